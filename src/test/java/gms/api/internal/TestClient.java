/*
 * A BaseClient for tests that keeps each connect call's accessor and scopes as a two-element
 * array. Plain fields let tests set whether sign-in is required, whether it is connecting and what
 * connect throws.
 */
package gms.api.internal;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import support.BaseClient;
import support.IAccountAccessor;
import support.TelemetryConfig;

/** A BaseClient that records its connects. */
class TestClient extends BaseClient {
    final List<Object[]> connects = new ArrayList<>();
    final Set<Scope> required = Collections.singleton(new Scope("required"));
    boolean signInRequired;
    boolean connecting;
    String disconnectReason;
    RuntimeException connectFailure;

    TestClient(TelemetryConfig config) {
        super(config, 7);
    }

    @Override public void connect(IAccountAccessor accessor, Set<Scope> scopes) {
        // Throws before recording, so a failed connect leaves connects unchanged.
        if (connectFailure != null) throw connectFailure;
        connects.add(new Object[] {accessor, scopes});
    }
    @Override public Set<Scope> getRequiredScopes() { return required; }
    @Override public void disconnect(String reason) { disconnectReason = reason; }
    @Override public boolean requiresSignIn() { return signInRequired; }
    @Override public boolean isConnecting() { return connecting; }
}
