/* Stand-in for android.arch.lifecycle.ViewModelStoreOwner (see Lifecycle). */
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
