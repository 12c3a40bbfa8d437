package gms.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import support.IAccountAccessor;

/** Receives the account of a signed-in client, or the failure of its sign-in. */
interface ResultDispatcher {
    void onSignInSuccess(IAccountAccessor accessor, Set<Scope> scopes);

    void reportFailure(ConnectionResult result);
}
