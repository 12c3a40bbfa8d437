package gms.api.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import support.TelemetryEvent;

/**
 * Keeps the client record of each api key, runs client work on its handler and collects the
 * telemetry events reported for the calls.
 */
public class GoogleApiManager {
    final Map<ApiKey<?>, ClientRecord<?>> clients = new ConcurrentHashMap<>();
    final Handler handler;
    final List<SentEvent> events = new ArrayList<>();
    private final boolean telemetryEnabled;

    public GoogleApiManager(Looper looper, boolean telemetryEnabled) {
        this.handler = new Handler(looper);
        this.telemetryEnabled = telemetryEnabled;
    }

    boolean isEnabled() {
        return telemetryEnabled;
    }

    ClientRecord<?> getClientRecord(ApiKey<?> key) {
        return clients.get(key);
    }

    void sendEvent(TelemetryEvent event, int maxAge, int sampleRate, int batchSize) {
        synchronized (events) {
            events.add(new SentEvent(event, maxAge, sampleRate, batchSize));
        }
    }

    /** A telemetry event with the figures it was sent with. */
    static final class SentEvent {
        final TelemetryEvent event;
        final int maxAge;
        final int sampleRate;
        final int batchSize;

        SentEvent(TelemetryEvent event, int maxAge, int sampleRate, int batchSize) {
            this.event = event;
            this.maxAge = maxAge;
            this.sampleRate = sampleRate;
            this.batchSize = batchSize;
        }
    }
}
