package app.callback;

/** Host of keyed actions dispatched through a ListenerSet: each event names its action key. */
public interface Host {

    /** Identifies the action an event belongs to. */
    final class Key {
    }

    void handleAction(Key key);

    void setFlag(Key key, boolean flag);

    void setValue(Key key, int value);

    void handleText(Key key, String text);

    void handleError(Key key, Exception error);

    void bindData(Key key, Object data);

    void applyState(Key key, Object option);

    void applyLayout(Key key, Object layout);
}
