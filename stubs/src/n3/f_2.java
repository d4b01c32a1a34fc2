/*
 * Stand-in for the Anchors startup framework, under the obfuscated names the app uses: f_2 is a project, a task
 * whose graph runs from its start task [k] to its end task [j]; f_2.a_2 builds one from a TaskCreator:
 * a(id) adds the task of that id between start [c] and end [b]; [a] is the task last added, [d] whether it
 * still waits to be put behind the start task, [e] the project, [f] the priority given to start and end.
 */
package n3;

public final class f_2 extends Task {
    public Task k;
    public Task j;

    public f_2() {
        super("project", false);
    }

    @Override
    protected void run(String id) {
    }

    static Task empty(String id) {
        return new Task(id, false) {
            @Override
            protected void run(String id) {
            }
        };
    }

    public static final class a_2 {
        private final TaskCreator creator;
        public Task a;
        public Task b = empty("end");
        public Task c = empty("start");
        public boolean d;
        public f_2 e = new f_2();
        public int f;

        public a_2(TaskCreator creator) {
            this.creator = creator;
        }

        public a_2 a(String id) {
            Task task = creator.create(id);
            if (d && a != null) c.a(a);
            a = task;
            d = true;
            task.a(b);
            return this;
        }
    }
}
