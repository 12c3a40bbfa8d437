/*
 * Unchecked exception carrying the missing Feature, with its message built on each call.
 */
package app.play.api;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    private final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public String getMessage() {
        String prefix = "Missing ";
        String featureText = String.valueOf(feature);
        // The capacity of 8 matches the prefix length; a null feature prints as "Missing null".
        return new StringBuilder(featureText.length() + 8).append(prefix).append(featureText).toString();
    }
}
