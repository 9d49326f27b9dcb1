/*
 * Two static helpers that share no state. One starts a coroutine block in a given scope; the other
 * creates an empty, uniquely named image file in the activity's app-specific pictures directory.
 */
package a;

import android.os.Environment;

import com.example.ggby.MainActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * l launches a coroutine block in a scope; h creates the file a camera photo is written to.
 */
public final class a_2 {
    public static Job l(CoroutineScope scope, s3.p_2 block) {
        // CoroutineStart.DEFAULT schedules the block at once, and the empty context adds nothing,
        // so the job runs on the scope's own dispatcher.
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public static File h(MainActivity activity) throws IOException {
        // Locale.US keeps the timestamp digits ASCII on every device locale.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // createTempFile adds a random part before .jpg, so two photos taken in the same second
        // still get different files.
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }
}
