package android.arch.lifecycle;

/** Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served). */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
