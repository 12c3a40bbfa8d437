/*
 * Application subclass that runs once per process, before any activity. It stores itself in a
 * static field, starts Mobile Ads initialization and creates the app-open ad manager.
 */
package com.teltator.mongoliankeyboard.Utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public final class AppController extends Application {


    private AppOpenManager appOpenManager;


    public static final Companion Companion = new Companion(null);

    private static final String TAG = AppController.class.getSimpleName();


    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        MobileAds.initialize(this, new AppInitListener());
        // AppOpenManager registers its own activity and process lifecycle observers in its
        // constructor, so building it here is enough to turn it on. The field only keeps the
        // reference.
        appOpenManager = new AppOpenManager(this);
    }


    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }


}
