package gms.api.internal;

import com.google.android.gms.common.ConnectionResult;

import app.play.api.Api;

/**
 * The manager's record of one client: the client, its request count and the last failure
 * delivered for it.
 */
final class ClientRecord<T> {
    private final Api.Client client;
    /** Requests counted against the client's max-requests limit. */
    int requests;
    ConnectionResult failure;

    ClientRecord(Api.Client client) {
        this.client = client;
    }

    Api.Client getClient() {
        return client;
    }

    int getRequestCount() {
        return requests;
    }

    void reportError(ConnectionResult result) {
        deliverResult(result, null);
    }

    void deliverResult(ConnectionResult result, Exception exception) {
        this.failure = result;
    }
}
