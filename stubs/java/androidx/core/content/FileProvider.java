// Stand-in for AndroidX's FileProvider.getUriForFile: a content Uri under <package>.fileprovider.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileProvider {
    public static Uri d(Context context, File file) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".fileprovider").path(file.getAbsolutePath()).build();
    }
}
