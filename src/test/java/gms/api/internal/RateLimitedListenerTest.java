/*
 * Tests RateLimitedListener, which reports completed Tasks as events in the GoogleApiManager's
 * events list, with status and connection codes and sampling figures. A RootConfig on the
 * RootConfigProvider singleton supplies some figures, and it is cleared after each test because it
 * outlives the test. client registers a TestClient whose TelemetryConfig holds allowed and denied
 * method codes and a request limit. create returns null for a code that will not be reported.
 */
package gms.api.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Tasks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.play.api.Api;
import app.play.api.ApiStatusException;
import support.RootConfig;
import support.RootConfigProvider;
import support.TelemetryConfig;

@RunWith(RobolectricTestRunner.class)
public class RateLimitedListenerTest {
    private final GoogleApiManager manager = new GoogleApiManager(Looper.getMainLooper(), true);
    private final ApiKey<Api.ApiOptions> key = ApiKey.of(new Api<>("Drive"), null, null);

    @Before
    public void rootConfig() {
        RootConfigProvider.getInstance().setConfig(new RootConfig(true, true, 50, 20, 9));
    }

    @After
    public void noRootConfig() {
        RootConfigProvider.getInstance().setConfig(null);
    }

    private void client(int[] allowed, int[] denied, int maxRequests) {
        // Replaces the record for key, so a second call in one test swaps the config.
        manager.clients.put(key, new ClientRecord<>(new TestClient(new TelemetryConfig(true, true, allowed, denied, maxRequests))));
    }

    private void assertEvent(int index, int status, int connection) {
        GoogleApiManager.SentEvent sent = manager.events.get(index);
        assertEquals(status, sent.event.getStatusCode());
        assertEquals(connection, sent.event.getConnectionCode());
    }

    @Test
    public void reportsOneEventPerCompletedTaskWithItsCodes() {
        client(null, null, 10);
        RateLimitedListener<String> listener = RateLimitedListener.create(manager, 42, key);
        listener.onComplete(Tasks.forResult("ok"));
        listener.onComplete(Tasks.forException(new ApiStatusException(new Status(new ConnectionResult(7), "down", 17))));
        listener.onComplete(Tasks.forException(new ApiStatusException(new Status(8))));
        listener.onComplete(Tasks.forCanceled());
        listener.onComplete(Tasks.forException(new IllegalStateException()));

        assertEquals(5, manager.events.size());
        assertEvent(0, 0, 0);
        // The codes 17 and 7 come from the Status and its ConnectionResult. With no
        // ConnectionResult the connection code is -1, a cancel gives 100 and a non-API exception
        // gives 101.
        assertEvent(1, 17, 7);
        assertEvent(2, 8, -1);
        assertEvent(3, 100, -1);
        assertEvent(4, 101, -1);
        GoogleApiManager.SentEvent sent = manager.events.get(0);
        assertEquals(9, sent.maxAge);
        assertEquals(50, sent.sampleRate);
        // Sample rate 50 and max age 9 come from the RootConfig, while batch size 10 equals the
        // client's limit of 10, not a RootConfig figure.
        assertEquals(10, sent.batchSize);
    }

    @Test
    public void withoutRootConfigSendsDefaultFigures() {
        noRootConfig();
        client(null, null, 10);
        RateLimitedListener.create(manager, 1, key).onComplete(Tasks.forResult("ok"));
        GoogleApiManager.SentEvent sent = manager.events.get(0);
        assertEquals(0, sent.maxAge);
        assertEquals(5000, sent.sampleRate);
        // Without a RootConfig the batch size is 100, though the client's limit is still 10.
        assertEquals(100, sent.batchSize);
    }

    @Test
    public void onlyAllowedCodesAreReported() {
        client(new int[] {1, 2}, new int[] {2}, 10);
        assertNotNull(RateLimitedListener.create(manager, 2, key));
        // With an allowed list, code 2 gets a listener although it is also denied, and code 3, not
        // allowed, gets none.
        assertNull(RateLimitedListener.create(manager, 3, key));

        client(null, new int[] {2}, 10);
        assertNull(RateLimitedListener.create(manager, 2, key));
        RateLimitedListener<String> listener = RateLimitedListener.create(manager, 3, key);
        listener.onComplete(Tasks.forResult("ok"));
        // A listener built directly for denied code 2 still sends nothing, so the one event comes
        // from code 3.
        new RateLimitedListener<String>(manager, 2, key, 0, null, null).onComplete(Tasks.forResult("ok"));
        assertEquals(1, manager.events.size());
    }

    @Test
    public void nothingIsReportedAtTheRequestLimit() {
        client(null, null, 0);
        assertNull(RateLimitedListener.create(manager, 1, key));
        new RateLimitedListener<String>(manager, 1, key, 0, null, null).onComplete(Tasks.forResult("ok"));
        assertEquals(0, manager.events.size());
    }
}
