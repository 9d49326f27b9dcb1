// Stand-in for the shrunk kotlin.text String functions; hands on to kotlin.text.StringsKt.
package z3;

import kotlin.text.StringsKt;

public final class m_2 {
    public static boolean D(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean F(int thisOffset, int otherOffset, int length, String text, String other, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    public static boolean I(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
