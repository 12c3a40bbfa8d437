/*
 * Abstract holder typed to a Result, plus a callback that is handed a non-null Status.
 */
package app.play.api;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Result> {

    public interface StatusCallback {

        public void onStatusReceived(@RecentlyNonNull Status status);
    }
}
