/*
 * Passes a fragment's user visible hint on through one implementation, chosen by platform version
 * when the class loads. The public static method only delegates to IMPL. The nested classes form a
 * chain: the base does nothing, and API 15 and up call Fragment.setUserVisibleHint directly.
 * Nothing changes after class loading, so every call on a device takes the same path.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.os.Build;

/**
 * Forwards the user visible hint to a fragment, picking an implementation by platform version.
 */
@Deprecated
public class FragmentCompat {
    /**
     * Assigned exactly once, in the static block, whose branches together cover every SDK level,
     * as a final field requires.
     */
    static final FragmentCompatImpl IMPL;

    static class BaseFragmentCompatImpl implements FragmentCompatImpl {
        BaseFragmentCompatImpl() {
        }

        @Override
        public void setUserVisibleHint(Fragment f, boolean isVisible) {
        }
    }

    /**
     * Used from ICE_CREAM_SANDWICH_MR1 (API 15) through API 22, where the call reaches the
     * fragment itself.
     */
    static class Api15FragmentCompatImpl extends BaseFragmentCompatImpl {
        Api15FragmentCompatImpl() {
        }

        @Override
        public void setUserVisibleHint(Fragment f, boolean isVisible) {
            f.setUserVisibleHint(isVisible);
        }
    }

    /**
     * Adds nothing of its own, so API 23 devices get the API 15 behaviour.
     */
    static class Api23FragmentCompatImpl extends Api15FragmentCompatImpl {
        Api23FragmentCompatImpl() {
        }
    }

    /**
     * Calls the fragment directly, with the same effect as the API 15 implementation.
     */
    static class Api24FragmentCompatImpl extends Api23FragmentCompatImpl {
        Api24FragmentCompatImpl() {
        }

        @Override
        public void setUserVisibleHint(Fragment f, boolean isVisible) {
            f.setUserVisibleHint(isVisible);
        }
    }

    interface FragmentCompatImpl {
        void setUserVisibleHint(Fragment fragment, boolean isVisible);
    }

    @Deprecated
    public static void setUserVisibleHint(Fragment f, boolean isVisibleToUser) {
        // Delegates to the implementation picked once when the class loads; the platform version
        // is not checked again per call.
        IMPL.setUserVisibleHint(f, isVisibleToUser);
    }

    static {
        // The first matching branch wins, so the highest version is tested first. Below 15 the
        // no-op base implementation is used and the hint is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IMPL = new Api24FragmentCompatImpl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            IMPL = new Api23FragmentCompatImpl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            IMPL = new Api15FragmentCompatImpl();
        } else {
            IMPL = new BaseFragmentCompatImpl();
        }
    }
}
