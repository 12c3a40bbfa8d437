/*
 * Checks ApiKey.of equality. Keys match when the api instance, options and tag match, nulls
 * included, and the tag is compared by value, so a new String still matches. A different Api
 * instance with the same name gives a different key.
 */
package gms.api.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import app.play.api.Api;

public class ApiKeyTest {
    private final Api<Api.ApiOptions> api = new Api<>("Drive");
    private final Api.ApiOptions options = new Api.ApiOptions() {};

    @Test
    public void keysOfSameApiOptionsAndTagAreEqualAndNamed() {
        ApiKey<Api.ApiOptions> a = ApiKey.of(api, options, "tag");
        ApiKey<Api.ApiOptions> b = ApiKey.of(api, options, new String("tag"));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(ApiKey.of(api, null, null), ApiKey.of(api, null, null));
        // getApiName gives the name the Api was built with.
        assertEquals("Drive", a.getApiName());
    }

    @Test
    public void keysDifferingInAnyMemberDiffer() {
        ApiKey<Api.ApiOptions> a = ApiKey.of(api, options, "tag");
        assertNotEquals(a, ApiKey.of(api, options, null));
        assertNotEquals(a, ApiKey.of(api, null, "tag"));
        assertNotEquals(a, ApiKey.of(new Api<>("Drive"), options, "tag"));
        assertNotEquals(a, null);
    }
}
