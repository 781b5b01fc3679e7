package android.arch.lifecycle;

/**
 * Stand-in for android.arch.lifecycle:livedata-core 1.1.1 (not served): support 28's Fragment
 * keeps its view's lifecycle owner in one. It holds the value; nothing here observes it.
 */
public abstract class LiveData<T> {
    private T value;

    protected void setValue(T value) {
        this.value = value;
    }
}
