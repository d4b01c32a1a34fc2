/*
 * Stand-in for LoadSir as MvvmHelper bundles it, under the obfuscated names the app uses: c_2 is LoadSir
 * (a() the shared instance, field a its committed builder), c_2.a_2 its builder: a() sets the empty state,
 * b() the error state, c() the loading state, f the default (content) state; register() puts a view's
 * page states around it.
 */
package k7;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.hgj.mvvmhelper.loadsir.callback.Callback;
import me.hgj.mvvmhelper.loadsir.core.LoadService;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public a_2 a = new a_2();

    public static c_2 a() {
        return INSTANCE;
    }

    public LoadService register(View target) {
        List<Callback> states = new ArrayList<>();
        for (Callback state : new Callback[]{a.b, a.c, a.d}) if (state != null) states.add(state);
        LoadService service = new LoadService(target, states);
        if (a.f != null) service.a(a.f);
        return service;
    }

    public static final class a_2 {
        public Callback b;
        public Callback c;
        public Callback d;
        public Class<? extends Callback> f;

        public a_2 a(Callback empty) {
            b = empty;
            return this;
        }

        public a_2 b(Callback error) {
            c = error;
            return this;
        }

        public a_2 c(Callback loading) {
            d = loading;
            return this;
        }
    }
}
