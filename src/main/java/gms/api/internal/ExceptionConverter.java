package gms.api.internal;

import com.google.android.gms.common.api.Status;

/** Turns a failed {@link Status} into an exception. */
public interface ExceptionConverter {
    Exception toException(Status status);
}
