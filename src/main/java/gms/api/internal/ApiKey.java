package gms.api.internal;

import androidx.annotation.RecentlyNonNull;

import app.play.api.Api;
import com.google.android.gms.common.internal.Objects;

/**
 * A key made of an {@link Api}, its options and a tag.
 * 
 * @param <O> type of options associated with the key.
 */

public final class ApiKey<O extends Api.ApiOptions> {
    // The keyed api.
    private final Api<O> api;

    // Options passed to the api.
    private final O options;

    // Tag that is part of the key.
    private final String tag;
    /**
     * The hash is computed once at construction, so the options must not change while the key is
     * used in a map.
     */
    private final int hash;

    /**
     * Convenience factory constructor for {@link ApiKey}.
     */
    @RecentlyNonNull
    public static <O extends Api.ApiOptions> ApiKey<O> of(@RecentlyNonNull Api<O> api, O options, String tag) {
        return new ApiKey<O>(api, options, tag);
    }

    private ApiKey(Api<O> api, O options, String tag) {
        this.api = api;
        this.options = options;
        this.tag = tag;
        // Options and tag may be null; Objects.hashCode accepts nulls.
        this.hash = Objects.hashCode(api, options, tag);
    }

    /**
     * Returns the name of the keyed {@link Api}.
     */
    @RecentlyNonNull
    public final String getApiName() {
        return this.api.getName();
    }

    /**
     * Tests for equality; first by reference, then by equality of the members. {@link Objects#equal} is used to test each member, even if nullable.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj == null) {

        } else if (obj == this) {
            result = true;
        } else if (!(obj instanceof ApiKey)) {

        } else {
            ApiKey<?> other = (ApiKey<?>) obj;
            // Two keys are equal only when the api, options and tag all match; null members are
            // compared safely.
            result = Objects.equal(this.api, other.api) && Objects.equal(this.options, other.options) && Objects.equal(this.tag, other.tag);
        }
        return result;
    }

    /**
     * Returns the hash computed from the members.
     */
    @Override
    public final int hashCode() {
        return this.hash;
    }
}
