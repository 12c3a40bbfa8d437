package gms.api.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.Objects;

/**
 * Pairs an {@link ApiKey} with a {@link Feature}.
 */
final class FeatureKey {
  /** The {@link ApiKey} object. */
  final ApiKey<?> key;

  /** The {@link Feature} object. */
  final Feature feature;

  /**
   * The marker argument is unused; it only limits who can call the constructor.
   */
  FeatureKey(ApiKey<?> key, Feature feature, AccessMarker marker) {
    this.key = key;
    this.feature = feature;
  }

  @Override
  public final boolean equals(Object o) {
    if (o != null && o instanceof FeatureKey) {
      FeatureKey other = (FeatureKey) o;

      // Both fields are compared null-safely, matching the null-safe hash below, so the key works
      // in hash maps.
      return Objects.equal(key, other.key) && Objects.equal(feature, other.feature);
    }

    return false;
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(key, feature);
  }

  /**
   * Returns a string representation of this object.
   */
  @Override
  public final String toString() {
    return Objects.toStringHelper(this).add("key", key).add("feature", feature).toString();
  }
}
