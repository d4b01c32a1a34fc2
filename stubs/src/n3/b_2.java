/*
 * Stand-in for the Anchors startup framework's runtime, under the obfuscated names the app uses: [a] debug
 * switch, [b] anchors not yet released, [d] main-thread work queued while the main thread waits;
 * e(start) checks the graph, c() tells whether an anchor is still pending, h() runs one queued piece of work.
 */
package n3;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class b_2 {
    public static boolean a;
    public static final Set<String> b = new HashSet<>();
    public static final Queue<Runnable> d = new ConcurrentLinkedQueue<>();

    /** Throws on a cycle, and drops the anchors that no task of the graph releases. */
    public static void e(Task start) {
        Set<String> ids = new HashSet<>();
        visit(start, new ArrayList<>(), new HashSet<>(), ids);
        synchronized (b) {
            b.retainAll(ids);
        }
    }

    private static void visit(Task task, List<Task> path, Set<Task> done, Set<String> ids) {
        if (path.contains(task)) throw new RuntimeException("anchors: cycle at task " + task.id);
        if (!done.add(task)) return;
        ids.add(task.id);
        path.add(task);
        for (Task next : task.next) visit(next, path, done, ids);
        path.remove(path.size() - 1);
    }

    public static boolean c() {
        synchronized (b) {
            return !b.isEmpty();
        }
    }

    public static void h() {
        Runnable work = d.poll();
        if (work != null) work.run();
    }

    static void release(String id) {
        synchronized (b) {
            b.remove(id);
        }
    }
}
