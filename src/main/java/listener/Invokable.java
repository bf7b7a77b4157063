package listener;

/**
 * A callback that takes one value.
 */
public interface Invokable {
    void invoke(Object obj);
}
