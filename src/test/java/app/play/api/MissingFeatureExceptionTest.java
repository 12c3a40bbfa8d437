package app.play.api;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.Feature;

import org.junit.Test;

public class MissingFeatureExceptionTest {
    @Test
    public void messageNamesTheFeature() {
        assertEquals("Missing Feature{name=ink, version=2}", new MissingFeatureException(new Feature("ink", 2)).getMessage());
    }
}
