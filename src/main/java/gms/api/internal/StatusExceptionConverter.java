package gms.api.internal;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

import support.StatusExceptionUtils;

/**
 * A converter implementation that uses {@link StatusExceptionUtils#createException(Status)} to
 * convert from a Status to Exception.
 */
public class StatusExceptionConverter implements ExceptionConverter {
  @Override
  public final @RecentlyNonNull Exception toException(@RecentlyNonNull Status status) {
    // Every Status is turned into an exception by the utility; this class adds no mapping of its
    // own.
    return StatusExceptionUtils.createException(status);
  }
}
