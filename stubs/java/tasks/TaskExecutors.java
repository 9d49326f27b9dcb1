// Stand-in for Play services' TaskExecutors.
package tasks;

import support.MainThreadExecutor;

public final class TaskExecutors {
    public static final MainThreadExecutor mainThread = new MainThreadExecutor();
}
