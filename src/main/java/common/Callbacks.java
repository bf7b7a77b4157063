package common;

/**
 * Callback types shared by the app's dispatchers.
 */
public final class Callbacks {
    private Callbacks() {
    }

    /** A callback that takes one value. */
    public interface Listener {
        void invoke(Object obj);
    }
}
