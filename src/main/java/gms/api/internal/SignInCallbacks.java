/*
 * Takes a client's sign-in result and connects the client once both parts have arrived.
 * onSignInSuccess stores the account accessor and scopes. onConnectionFailed posts a
 * SignInResultTask to the manager's handler, and that task sets signInComplete. Each path then
 * calls sendSignIn. Failures go to the ClientRecord that the manager keeps under the same apiKey.
 */
package gms.api.internal;

import android.util.Log;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import app.play.api.Api;
import com.google.android.gms.common.ConnectionResult;
import support.BaseClient;
import support.IAccountAccessor;

/**
 * Receives the sign-in result of a client and connects the client once it is signed in.
 */
final class SignInCallbacks implements BaseClient.SignInCallbacks, ResultDispatcher {
    final GoogleApiManager manager;
    /**
     * Stays null until onSignInSuccess gets a non-null accessor.
     */
    private IAccountAccessor signInResponse;
    private Set<Scope> scopes;
    boolean signInComplete;
    final Api.Client client;
    final ApiKey<?> apiKey;

    public SignInCallbacks(GoogleApiManager manager, Api.Client client, ApiKey<?> apiKey) {
        this.manager = manager;
        this.signInResponse = null;
        this.scopes = null;
        this.signInComplete = false;

        this.client = client;
        this.apiKey = apiKey;
    }

    final void sendSignIn() {
        // Connects only when both signInComplete and an accessor are set, so whichever of the two
        // arrives second triggers the connect.
        if (this.signInComplete && this.signInResponse != null) {
            this.client.connect(this.signInResponse, this.scopes);
        }
    }

    @Override
    public final void onSignInSuccess(IAccountAccessor accessor, Set<Scope> scopes) {
        if (accessor == null || scopes == null) {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            reportFailure(new ConnectionResult(4));
            return;
        }

        this.signInResponse = accessor;
        this.scopes = scopes;
        sendSignIn();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // The result is handled later on the manager's handler thread rather than on the calling
        // thread.
        this.manager.handler.post(new SignInResultTask(this, result));
    }

    @Override
    public final void reportFailure(ConnectionResult result) {
        // With no record for this key there is nothing to notify, so the failure is dropped.
        ClientRecord<?> record = this.manager.clients.get(this.apiKey);
        if (record != null)
            record.reportError(result);
    }
}
