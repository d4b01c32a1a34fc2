/*
 * Hands an upload result code to the task's listener; UploadTask posts it to its main-thread
 * handler, and when the task has no listener the code is dropped.
 */
package app.header;

import app.callback.UploadListener;

public final class PostResultRunnable implements Runnable {
    public final UploadTask task;
    public final int result;

    public PostResultRunnable(UploadTask task, int result) {
        this.task = task;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UploadTask uploadTask = this.task;
        int i = this.result;
        UploadListener listener = uploadTask.listener;
        if (listener != null) {
            ((DefaultUploadListener) listener).onResult(i);
        }
    }
}
