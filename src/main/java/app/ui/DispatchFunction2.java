/*
 * Packs several two-argument functions into one class, chosen by type, with data as the captured
 * object. Type 0 shows an update dialog on a MainActivity. Type 1 folds context elements into a
 * count while checking job ancestry. Type 2 looks for any character of a char array, and every
 * other type looks for the earliest string from a list. PageLoadClient builds a type 0 instance as
 * the update prompt, so UpdateCheckCoroutine's call to f lands in that case. Both search cases
 * return a pair of match index and match length, or null when nothing is found.
 */
package app.ui;

import B3.X_2;
import B3.f0_2;

import com.example.ggby.MainActivity;

import appcompat.AlertDialogBuilder;

import dialog.DialogBuilder;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class DispatchFunction2 implements s3.p_2 {
    public final int type;
    public final Object data;

    public DispatchFunction2(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Arguments are cast without checks, so an argument of the wrong type for the chosen case
     * fails with ClassCastException. result and index start at null and zero for the cases that
     * fall back on them.
     */
    @Override
    public final Object f(Object p0, Object p1) {
        Object result = null;
        int index = 0;
        Object data = this.data;
        switch (this.type) {
            case 0: {
                String url = (String) p0;
                String appVersion = (String) p1;
                // Both strings are checked before any dialog is built, so a null version throws
                // here and no dialog appears.
                Intrinsics.checkNotNullParameter(url, "url");
                Intrinsics.checkNotNullParameter(appVersion, "appVersion");
                int defaultMode = MainActivity.DEFAULT_MODE;
                MainActivity mainActivity = (MainActivity) data;
                DialogBuilder builder = new DialogBuilder(mainActivity);
                AlertDialogBuilder params = (AlertDialogBuilder) builder.params;
                // The dialog can't be cancelled, which leaves its two buttons as the only exits.
                // The positive button hands the activity and url to UpdateDownloadListener; the
                // negative one uses NoOpDialogListener.
                params.cancelable = false;
                params.title = "Обновление";
                StringBuilder sb = new StringBuilder();
                sb.append("Доступна новая версия приложения ");
                sb.append(appVersion);
                // The installed version in the message is the fixed text 1.0.7. So for appVersion
                // 1.0.8 the message offers 1.0.8 against 1.0.7.
                sb.append(" (ваша версия 1.0.7), хотите скачать и установить?");
                params.message = sb.toString();
                UpdateDownloadListener onUpdate = new UpdateDownloadListener(mainActivity, url);
                params.positiveButtonText = "Обновить";
                params.positiveButtonListener = onUpdate;
                NoOpDialogListener onCancel = new NoOpDialogListener();
                params.negativeButtonText = "Отмена";
                params.negativeButtonListener = onCancel;
                builder.create().show();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                // Counts context elements and verifies that emissions come from the collecting coroutine
                int count = (Integer) p0;
                j3.f_2 element = (j3.f_2) p1;
                j3.g_2 key = element.getKey();
                j3.f_2 collectElement = ((F3.k_2) data).t.j(key);
                // For this key, both the emitted element and the collector's element are treated
                // as X_2 jobs. The loop climbs from the emitting job through parent handles read
                // via f0_2.q while each job is a G3.q_2. It stops at expectedJob, at a job of
                // another type, or at null when no handle is found.
                if (key == B3.v_2.q) {
                    X_2 expectedJob = (X_2) collectElement;
                    X_2 job = (X_2) element;
                    while (job != null) {
                        if (job == expectedJob || !(job instanceof G3.q_2)) {
                            result = job;
                            break;
                        }
                        G3.q_2 scopedJob = (G3.q_2) job;
                        B3.k_2 parentHandle = (B3.k_2) f0_2.q.get(scopedJob);
                        if (parentHandle != null) {
                            job = parentHandle.getParent();
                            continue;
                        }
                        job = null;
                    }
                    // A climb that ends anywhere other than expectedJob throws, so an emission
                    // whose job chain doesn't lead back to the collecting job is never counted.
                    if (result != expectedJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + result + ", expected child of " + expectedJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // With a null expected job the walk can only pass by ending at null, and the
                    // count is left unchanged.
                    if (expectedJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // A differing element returns Integer.MIN_VALUE, far below any count reached
                    // by increments, so the mismatch stays recognisable. An equal element adds
                    // one.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
            }
            case 2: {
                CharSequence text = (CharSequence) p0;
                int startIndex = (Integer) p1;
                Intrinsics.checkNotNullParameter(text, "$this$DelimitedRangesSequence");
                // Matching is case-sensitive because ignoreCase is false. For text "a,b;c" with
                // chars ',' and ';' from index 2, the hit is at 3, giving the pair (3, 1), since
                // each delimiter is one character long.
                int found = StringsKt.indexOfAny(text, (char[]) data, startIndex, false);
                if (found >= 0) {
                    Integer foundIndex = found;
                    Integer length = 1;
                    result = new Pair(foundIndex, length);
                }
                return result;
            }
            default: {
                CharSequence text = (CharSequence) p0;
                int startIndex = (Integer) p1;
                Intrinsics.checkNotNullParameter(text, "$this$DelimitedRangesSequence");
                List list = (List) data;
                Pair match;
                search: {
                    // A single delimiter goes straight to indexOf, which gives the leftmost match
                    // at or after startIndex, or null when there is none.
                    if (list.size() == 1) {
                        int size = list.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (size != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }
                        String delimiter = (String) list.get(0);
                        int found = StringsKt.indexOf(text, delimiter, startIndex, false);
                        if (found >= 0) {
                            Integer foundIndex = found;
                            match = new Pair(foundIndex, delimiter);
                        } else {
                            match = null;
                        }
                    } else {
                        // A negative startIndex is clamped to zero. The scan then covers every
                        // position up to and including text.length(), so a start beyond the length
                        // leaves the range empty and the result null.
                        index = startIndex >= 0 ? startIndex : index;
                        IntRange range = new IntRange(index, text.length());
                        boolean isString = text instanceof String;
                        int step = range.getStep();
                        int last = range.getLast();
                        if (step > 0 && index <= last || step < 0 && last <= index) {
                            // Try every delimiter at each position of the range
                            while (true) {
                                // Delimiters are tried in list order, and the first one that
                                // matches at a position wins even if a longer one also fits. For
                                // ["a", "ab"] on "xab" from 0 the result is (1, 1), while ["ab",
                                // "a"] gives (1, 2). An empty list never matches and yields null.
                                Iterator iterator = list.iterator();
                                String delimiter = null;
                                while (iterator.hasNext()) {
                                    String candidate = (String) iterator.next();
                                    // A plain String uses String.regionMatches directly; any other
                                    // char sequence goes through the Kotlin helper with
                                    // case-sensitive comparison.
                                    boolean matches = isString
                                            ? candidate.regionMatches(0, (String) text, index, candidate.length())
                                            : StringsKt.regionMatches(candidate, 0, text, index, candidate.length(), false);
                                    if (matches) {
                                        delimiter = candidate;
                                        break;
                                    }
                                }
                                if (delimiter != null) {
                                    Integer foundIndex = index;
                                    match = new Pair(foundIndex, delimiter);
                                    break search;
                                }
                                if (index == last) {
                                    break;
                                }
                                index += step;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    }
                }
                // The matched delimiter string is swapped for its length, so both search cases
                // return (index, length) in the same shape.
                if (match != null) {
                    Integer length = ((String) match.getSecond()).length();
                    result = new Pair(match.getFirst(), length);
                }
                return result;
            }
        }
    }

}
