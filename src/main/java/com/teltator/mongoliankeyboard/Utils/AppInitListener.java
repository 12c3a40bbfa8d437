package com.teltator.mongoliankeyboard.Utils;

import initialization.InitializationStatus;
import initialization.OnInitializationCompleteListener;

/**
 * Initialization-complete callback; the result is ignored and nothing waits on it.
 */
public final class AppInitListener implements OnInitializationCompleteListener {
    AppInitListener() {
    }

    @Override

    public void a(InitializationStatus initializationStatus) {

    }
}
