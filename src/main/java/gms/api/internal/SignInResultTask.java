package gms.api.internal;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

/**
 * Handles a sign-in result for a {@link SignInCallbacks} on the manager's handler.
 */
final class SignInResultTask implements Runnable {
    final SignInCallbacks outer;
    final ConnectionResult result;

    SignInResultTask(SignInCallbacks paramSignInCallbacks, ConnectionResult result) {
        this.outer = paramSignInCallbacks;
        this.result = result;
    }

    @Override
    public final void run() {
        ClientRecord clientrecord = (ClientRecord) this.outer.manager.clients.get(this.outer.apiKey);

        // If the client record was already removed, the result is dropped without effect.
        if (clientrecord == null) {

        } else if (result.isSuccess()) {
            this.outer.signInComplete = true;

            // A client that requires sign-in waits in sendSignIn for its account accessor.
            if (this.outer.client.requiresSignIn()) {
                this.outer.sendSignIn();
            } else {
                try {
                    // A client that needs no sign-in connects at once, with only its required
                    // scopes.
                    this.outer.client.connect(null, this.outer.client.getRequiredScopes());
                } catch (SecurityException localSecurityException) {
                    Log.e("GoogleApiManager", "Failed to get service from broker. ", localSecurityException);
                    this.outer.client.disconnect("Failed to get service from broker.");
                    // Code 10 is reported to the record after the client has been disconnected.
                    clientrecord.deliverResult(new ConnectionResult(10), null);
                }
            }
        } else {
            clientrecord.deliverResult(result, null);
        }
    }
}
