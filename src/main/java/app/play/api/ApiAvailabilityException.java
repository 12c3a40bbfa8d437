/*
 * Builds an exception from a map of API keys to connection results. It renders the map, on demand,
 * as one message that names each API with its result and says whether any of them succeeded.
 */
package app.play.api;

import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;
import java.util.List;

import androidx.collection.ArrayMap;
import gms.api.internal.ApiKey;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public class ApiAvailabilityException extends Exception {
    private final ArrayMap<ApiKey<?>, ConnectionResult> results;

    public ApiAvailabilityException(@RecentlyNonNull ArrayMap<ApiKey<?>, ConnectionResult> results) {
        this.results = results;
    }

    @Override
    public String getMessage() {
        // Stays true only while every result fails. If one of two entries succeeds, the message
        // uses the "Some … unavailable" wording. An empty map keeps it true and yields the "None"
        // wording with nothing after it.
        boolean noneAvailable = true;
        List<String> parts = new ArrayList<>();
        for (ApiKey<?> apiKey : this.results.keySet()) {
            ConnectionResult connectionResult = Preconditions.checkNotNull(this.results.get(apiKey));
            noneAvailable &= !connectionResult.isSuccess();
            String apiName = apiKey.getApiName();
            String resultText = String.valueOf(connectionResult);
            parts.add(new StringBuilder(String.valueOf(apiName).length() + 2 + resultText.length()).append(apiName).append(": ").append(resultText).toString());
        }
        StringBuilder sb = new StringBuilder();
        return sb.append(noneAvailable ? "None of the queried APIs are available. " : "Some of the queried APIs are unavailable. ").append(TextUtils.join("; ", parts)).toString();
    }
}
