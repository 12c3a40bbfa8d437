/*
 * Tests how SignInCallbacks connects the client registered under key once a ConnectionResult and
 * the sign-in account have come. A client that requires sign-in connects only after both have
 * arrived, with the account and its scopes. Otherwise a success result connects at once with a
 * null accessor and the client's required scopes. Failures are written to the ClientRecord as a
 * ConnectionResult.
 */
package gms.api.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;

import app.play.api.Api;
import support.IAccountAccessor;

@RunWith(RobolectricTestRunner.class)
public class SignInCallbacksTest {
    private final GoogleApiManager manager = new GoogleApiManager(Looper.getMainLooper(), true);
    private final ApiKey<Api.ApiOptions> key = ApiKey.of(new Api<>("Drive"), null, null);
    private final TestClient client = new TestClient(null);
    private final ClientRecord<?> record = new ClientRecord<>(client);
    private final SignInCallbacks callbacks = new SignInCallbacks(manager, client, key);
    private final IAccountAccessor account = new IAccountAccessor() {};
    private final Set<Scope> scopes = Collections.singleton(new Scope("email"));

    private void signInResult(int code) {
        callbacks.onConnectionFailed(new ConnectionResult(code));
        // Lets work queued on the main looper run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInClientConnectsOnlyOnceResultAndAccountHaveCome() {
        manager.clients.put(key, record);
        client.signInRequired = true;
        callbacks.onSignInSuccess(account, scopes);
        assertEquals(0, client.connects.size());
        signInResult(ConnectionResult.SUCCESS);
        assertEquals(1, client.connects.size());
        assertArrayEquals(new Object[] {account, scopes}, client.connects.get(0));
    }

    @Test
    public void clientWithoutSignInConnectsAtOnceWithItsRequiredScopes() {
        manager.clients.put(key, record);
        signInResult(ConnectionResult.SUCCESS);
        assertArrayEquals(new Object[] {null, client.required}, client.connects.get(0));
        callbacks.onSignInSuccess(account, scopes);
        assertArrayEquals(new Object[] {account, scopes}, client.connects.get(1));
    }

    @Test
    public void failuresReachTheClientRecord() {
        // With no record registered, a null account and a failed result must pass without
        // throwing.
        callbacks.onSignInSuccess(null, scopes);
        signInResult(ConnectionResult.SIGN_IN_FAILED);
        manager.clients.put(key, record);

        callbacks.onSignInSuccess(null, scopes);
        // A null account records code 4, ConnectionResult.SIGN_IN_REQUIRED.
        assertEquals(4, record.failure.getErrorCode());
        signInResult(ConnectionResult.SIGN_IN_FAILED);
        assertEquals(ConnectionResult.SIGN_IN_FAILED, record.failure.getErrorCode());

        client.connectFailure = new SecurityException();
        signInResult(ConnectionResult.SUCCESS);
        // A SecurityException from connect gives code 10, ConnectionResult.DEVELOPER_ERROR, and
        // disconnects the client. TestClient throws before recording, so no connect is listed.
        assertEquals(10, record.failure.getErrorCode());
        assertTrue(client.disconnectReason.startsWith("Failed"));
        assertEquals(0, client.connects.size());
    }
}
