// Stand-in for Play services' TaskCompletionSource.
package tasks;

public final class CompletionSource {
    public final ResultTask task = new ResultTask();

    public void setResult(Object result) {
        task.complete(result);
    }
}
