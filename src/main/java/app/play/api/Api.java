package app.play.api;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import support.IAccountAccessor;

/** A named api whose clients take options of type {@code O}. */
public class Api<O extends Api.ApiOptions> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Options given to an api's clients. */
    public interface ApiOptions {
    }

    /** A connection to the service behind an api. */
    public interface Client {
        void connect(IAccountAccessor accessor, Set<Scope> scopes);

        Set<Scope> getRequiredScopes();

        void disconnect(String reason);

        boolean requiresSignIn();
    }
}
