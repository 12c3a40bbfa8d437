package app.play.api;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.api.Status;

import org.junit.Test;

public class ApiStatusExceptionTest {
    @Test
    public void messageIsCodeAndStatusMessage() {
        assertEquals("8: busy", new ApiStatusException(new Status(8, "busy")).getMessage());
        assertEquals("16: ", new ApiStatusException(new Status(16)).getMessage());
    }
}
