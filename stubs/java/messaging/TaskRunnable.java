// Stand-in for Firebase's messaging task: kind 3 gets the registration token into the source.
package messaging;

import com.google.firebase.messaging.FirebaseMessaging;

import tasks.CompletionSource;

public final class TaskRunnable implements Runnable {
    public final FirebaseMessaging messaging;
    public final int kind;
    public final CompletionSource source;

    public TaskRunnable(FirebaseMessaging messaging, int kind, CompletionSource source) {
        this.messaging = messaging;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
        if (kind == 3) {
            source.setResult(messaging.blockingGetToken());
        }
    }
}
