/*
 * Wraps a Status in a checked exception whose message is the status code, a colon and the status
 * text, built once in the constructor.
 */
package app.play.api;

import com.google.android.gms.common.api.Status;

public class ApiStatusException extends Exception {
    @Deprecated
    protected final Status status;

    public ApiStatusException(Status status) {
        super(messageFor(status));
        this.status = status;
    }

    private static String messageFor(Status status) {
        int statusCode = status.getStatusCode();
        String statusMessage;
        if (status.getStatusMessage() != null) {
            statusMessage = status.getStatusMessage();
        } else {
            statusMessage = "";
        }
        int length = String.valueOf(statusMessage).length();
        // Capacity 13 covers the longest int, which is 11 characters, plus ": ". A code of 8 with
        // no message gives "8: ".
        return new StringBuilder(length + 13).append(statusCode).append(": ").append(statusMessage).toString();
    }

    public Status getStatus() {
        return this.status;
    }

    public int getStatusCode() {
        return this.status.getStatusCode();
    }
}
