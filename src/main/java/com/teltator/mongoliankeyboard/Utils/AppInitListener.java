/*
 * Completion callback passed to MobileAds.initialize. Its handler ignores the status, so nothing
 * in the app waits for initialization to finish.
 */
package com.teltator.mongoliankeyboard.Utils;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AppInitListener implements OnInitializationCompleteListener {
    AppInitListener() {
    }

    @Override

    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
