package android.arch.lifecycle;

import java.util.HashMap;

/** Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served): the store that support 28's activities and fragments clear. */
public class ViewModelStore {
    private final HashMap<String, ViewModel> map = new HashMap<>();

    public final void clear() {
        for (ViewModel vm : map.values()) vm.onCleared();
        map.clear();
    }
}
