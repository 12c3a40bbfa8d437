package ads.error;

import androidx.annotation.RecentlyNonNull;

/**
 * The codes that correspond to the various request errors.
 */
public enum AdRequestError {

    /** Invalid Ad request. */
    @RecentlyNonNull INVALID_REQUEST("Invalid Ad request."),

    /**
     * Ad request successful, but no ad returned due to lack of ad inventory.
     */
    @RecentlyNonNull NO_FILL("Ad request successful, but no ad returned due to lack of ad inventory."),

    /** A network error occurred. */
    @RecentlyNonNull NETWORK_ERROR("A network error occurred."),

    /** There was an internal error. */
    @RecentlyNonNull INTERNAL_ERROR("There was an internal error.");

    /**
     * Text returned by toString, so printing a constant yields this sentence instead of its name.
     */
    private final String message;

    private AdRequestError(String message) {
        this.message = message;
    }

    /** @return A textual representation of the error. */
    @Override
    public @RecentlyNonNull String toString() {
        return message;
    }
}
