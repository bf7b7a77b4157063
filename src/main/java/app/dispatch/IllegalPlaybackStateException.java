/*
 * Unchecked IllegalStateException subtype with only the implicit no-argument constructor, so it
 * carries no message.
 */
package app.dispatch;

public final class IllegalPlaybackStateException extends IllegalStateException {
}
