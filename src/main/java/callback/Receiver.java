package callback;

/**
 * A listener that is handed one event object when a ListenerSet runs its event.
 */
public interface Receiver {
    void handle(Event event);

    /** The event passed to {@link #handle}. */
    interface Event {
    }
}
