/* Stand-in for android.arch.lifecycle.LiveData (see Lifecycle): holds the last value set. */
package android.arch.lifecycle;

public abstract class LiveData<T> {

    private T value;

    public T getValue() {
        return value;
    }

    protected void setValue(T value) {
        this.value = value;
    }
}
