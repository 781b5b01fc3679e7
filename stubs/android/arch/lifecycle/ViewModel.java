package android.arch.lifecycle;

/** Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served): what support 28's FragmentActivity loads. */
public abstract class ViewModel {
    protected void onCleared() {}
}
