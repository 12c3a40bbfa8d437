package gms.api.internal;

/** Marker for callbacks that receive api results. */
public interface ResultListener {
}
