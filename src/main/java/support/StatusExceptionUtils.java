package support;

import com.google.android.gms.common.api.Status;

import app.play.api.ApiStatusException;

/** Makes the exception for a failed {@link Status}. */
public final class StatusExceptionUtils {
    private StatusExceptionUtils() {
    }

    public static Exception createException(Status status) {
        return new ApiStatusException(status);
    }
}
