package app.dispatch;

/** Marker interface without members. */
public interface Marker {

}
