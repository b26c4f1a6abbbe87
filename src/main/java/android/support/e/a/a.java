package android.support.e.a;

import android.app.Fragment;
import android.os.Build;

/**
 * Forwards the user visible hint to a fragment, picking an implementation by platform version.
 */
@Deprecated
public class a {
    static final e a;

    static class d implements e {
        d() {
        }

        @Override
        public void a(Fragment f, boolean isVisible) {
        }
    }

    static class a_2 extends d {
        a_2() {
        }

        @Override
        public void a(Fragment f, boolean isVisible) {
            f.setUserVisibleHint(isVisible);
        }
    }

    static class b extends a_2 {
        b() {
        }
    }

    static class c extends b {
        c() {
        }

        @Override
        public void a(Fragment f, boolean isVisible) {
            f.setUserVisibleHint(isVisible);
        }
    }

    interface e {
        void a(Fragment fragment, boolean isVisible);
    }

    @Deprecated
    public static void a(Fragment f, boolean isVisibleToUser) {
        // Delegates to the implementation picked once when the class loads; the platform version
        // is not checked again per call.
        a.a(f, isVisibleToUser);
    }

    static {
        // The first matching branch wins, so the highest version is tested first. Below 15 the
        // no-op d is used and the hint is dropped.
        if (Build.VERSION.SDK_INT >= 24) {
            a = new c();
        } else if (Build.VERSION.SDK_INT >= 23) {
            a = new b();
        } else if (Build.VERSION.SDK_INT >= 15) {
            a = new a_2();
        } else {
            a = new d();
        }
    }
}
