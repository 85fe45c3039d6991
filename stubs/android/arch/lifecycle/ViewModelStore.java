/* Stand-in for android.arch.lifecycle.ViewModelStore (see Lifecycle). */
package android.arch.lifecycle;

public class ViewModelStore {
    public void clear() {
    }
}
