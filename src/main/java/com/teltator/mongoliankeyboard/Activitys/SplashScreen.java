/*
 * Shows the splash layout, then after a fixed delay opens MainActivity and closes itself. onCreate
 * sets the content and schedules the handoff, and startMainActivity carries it out.
 */
package com.teltator.mongoliankeyboard.Activitys;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.teltator.mongoliankeyboard.R;

public final class SplashScreen extends androidx.appcompat.app.AppCompatActivity {

    public static final Companion Companion = new Companion(null);


    /**
     * Finishing right after starting MainActivity takes the splash off the back stack, so Back
     * from MainActivity does not come back here.
     */
    private static void startMainActivity(SplashScreen activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_splash);

        getSupportActionBar();


        // The delay is 3000 ms. The no-argument Handler posts to the looper of the current thread,
        // which is the main thread here because onCreate runs there.
        new Handler().postDelayed(() -> startMainActivity(this), 3000);
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}
