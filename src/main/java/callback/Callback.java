package callback;

/**
 * Base type of the app's screen callback objects that carry a screen's state to its helpers.
 */
public abstract class Callback {
}
