/*
 * Declares two deprecated callback interfaces over connection and result listeners, plus a static
 * set of registry instances.
 */
package app.play.api;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

import gms.api.internal.ConnectionCallbacks;
import gms.api.internal.ResultListener;

@Deprecated
public abstract class ClientRegistry {


    /**
     * Backed by a WeakHashMap, so being in the set does not keep an instance alive; the annotation
     * requires holding the set's own lock.
     */
    @GuardedBy("clients")
    private static final Set<ClientRegistry> clients = Collections.newSetFromMap(new WeakHashMap<>());

    @Deprecated
    public interface ApiConnectionCallback extends ConnectionCallbacks {
    }

    @Deprecated
    public interface ApiResultCallback extends ResultListener {
    }
}
