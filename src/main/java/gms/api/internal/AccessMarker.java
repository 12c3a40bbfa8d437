package gms.api.internal;

/** Marker argument that limits who can make a {@link FeatureKey}. */
final class AccessMarker {
}
