/*
 * Stand-in for the Anchors startup framework's manager, under the obfuscated names the app uses: [c] the
 * manager, [a] its debug switch, [b] the ids of the anchor tasks that the main thread waits for;
 * b() hands both to the runtime (b_2), a() tells whether it logs.
 */
package n3;

import java.util.LinkedHashSet;
import java.util.Set;

public final class a_2 {
    public static final a_2 c = new a_2();
    public static boolean a;
    public static final Set<String> b = new LinkedHashSet<>();

    public void b() {
        b_2.a = a;
        synchronized (b_2.b) {
            b_2.b.clear();
            b_2.b.addAll(b);
        }
        b_2.d.clear();
    }

    public boolean a() {
        return a;
    }
}
