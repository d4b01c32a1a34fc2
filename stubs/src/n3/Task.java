/*
 * Stand-in for the Anchors startup framework (com.effective.android:anchors, JitPack only): one task of the
 * start-up graph. Its successors start once all their predecessors are done, the higher priority [b] first.
 * An async task runs on a worker thread; any other runs on the main thread.
 */
package n3;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class Task {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "anchors");
        thread.setDaemon(true);
        return thread;
    });

    public final String id;
    public final boolean async;
    public int b;
    final List<Task> next = new ArrayList<>();
    private int waiting;

    protected Task(String id, boolean async) {
        this.id = id;
        this.async = async;
    }

    protected abstract void run(String id);

    /** [after] starts only once this task is done. */
    public void a(Task after) {
        next.add(after);
        synchronized (after) {
            after.waiting++;
        }
    }

    /** Starts this task on its thread. */
    public void e() {
        if (async) {
            POOL.execute(this::execute);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            execute();
        } else if (b_2.c()) {
            b_2.d.add(this::execute);
        } else {
            new Handler(Looper.getMainLooper()).post(this::execute);
        }
    }

    private void execute() {
        run(id);
        b_2.release(id);
        List<Task> ready = new ArrayList<>();
        for (Task task : next) {
            synchronized (task) {
                if (--task.waiting == 0) ready.add(task);
            }
        }
        ready.sort((x, y) -> Integer.compare(y.b, x.b));
        for (Task task : ready) task.e();
    }
}
