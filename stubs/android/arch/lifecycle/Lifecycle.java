/*
 * Stand-in for android.arch.lifecycle.Lifecycle (Android Architecture Components 1.x, not served by
 * any registry here). The support library's FragmentActivity, which Glide 3 checks every context
 * against, is built on these types; only the members the support library calls are here.
 */
package android.arch.lifecycle;

public abstract class Lifecycle {

    public abstract State getCurrentState();

    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }
}
