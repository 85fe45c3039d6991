/* Stand-in for android.arch.lifecycle.LifecycleOwner (see Lifecycle). */
package android.arch.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
