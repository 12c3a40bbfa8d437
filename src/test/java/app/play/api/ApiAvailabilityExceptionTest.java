package app.play.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gms.api.internal.ApiKey;

@RunWith(RobolectricTestRunner.class)
public class ApiAvailabilityExceptionTest {
    private final ArrayMap<ApiKey<?>, ConnectionResult> results = new ArrayMap<>();

    private String message() {
        return new ApiAvailabilityException(results).getMessage();
    }

    @Test
    public void messageListsEachApiWithItsResult() {
        assertEquals("None of the queried APIs are available. ", message());
        results.put(ApiKey.of(new Api<>("Maps"), null, null), new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        assertEquals("None of the queried APIs are available. Maps: ConnectionResult{statusCode=SERVICE_MISSING, resolution=null, message=null}", message());
        results.put(ApiKey.of(new Api<>("Drive"), null, null), new ConnectionResult(ConnectionResult.SUCCESS));
        String m = message();
        assertTrue(m.startsWith("Some of the queried APIs are unavailable. "));
        assertTrue(m.contains("Drive: ConnectionResult{statusCode=SUCCESS, resolution=null, message=null}"));
        assertTrue(m.contains("message=null}; "));
    }

    @Test(expected = NullPointerException.class)
    public void aKeyWithoutResultFails() {
        results.put(ApiKey.of(new Api<>("Maps"), null, null), null);
        message();
    }
}
