/*
 * Contract for any outcome that can report its Status.
 */
package app.play.api;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
