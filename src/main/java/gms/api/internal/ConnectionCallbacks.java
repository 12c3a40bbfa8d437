package gms.api.internal;

import android.os.Bundle;

/**
 * Callbacks for when a connection to a service is established or suspended.
 */
public interface ConnectionCallbacks {

    /**
     * Called when the client is connected.
     *
     * @param connectionHint
     *            Bundle of data provided on connection.
     */
    public void onConnected(Bundle connectionHint);

    /**
     * Called when the connection of the client is suspended.
     *
     * @param cause The reason for the suspension.
     */
    public void onConnectionSuspended(int cause);
}
