package gms.api.internal;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

/**
 * Handles a sign-in result for a {@link SignInCallbacks} on the manager's handler.
 */
final class SignInResultTask implements Runnable {
    final SignInCallbacks callbacks;
    final ConnectionResult result;

    SignInResultTask(SignInCallbacks callbacks, ConnectionResult result) {
        this.callbacks = callbacks;
        this.result = result;
    }

    @Override
    public final void run() {
        ClientRecord<?> record = this.callbacks.manager.clients.get(this.callbacks.apiKey);

        // If the client record was already removed, the result is dropped without effect.
        if (record == null) {

        } else if (result.isSuccess()) {
            this.callbacks.signInComplete = true;

            // A client that requires sign-in waits in sendSignIn for its account accessor.
            if (this.callbacks.client.requiresSignIn()) {
                this.callbacks.sendSignIn();
            } else {
                try {
                    // A client that needs no sign-in connects at once, with only its required
                    // scopes.
                    this.callbacks.client.connect(null, this.callbacks.client.getRequiredScopes());
                } catch (SecurityException e) {
                    Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                    this.callbacks.client.disconnect("Failed to get service from broker.");
                    // Code 10 is reported to the record after the client has been disconnected.
                    record.deliverResult(new ConnectionResult(10), null);
                }
            }
        } else {
            record.deliverResult(result, null);
        }
    }
}
