/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.callback;

public interface EventMarker {}
