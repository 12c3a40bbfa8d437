/*
 * Checks that toException wraps the very Status instance, not a copy, in an ApiStatusException;
 * any other exception type fails the cast.
 */
package gms.api.internal;

import static org.junit.Assert.assertSame;

import com.google.android.gms.common.api.Status;

import org.junit.Test;

import app.play.api.ApiStatusException;

public class StatusExceptionConverterTest {
    @Test
    public void givesApiStatusExceptionOfTheStatus() {
        Status status = new Status(13, "failed");
        ApiStatusException e = (ApiStatusException) new StatusExceptionConverter().toException(status);
        assertSame(status, e.getStatus());
    }
}
