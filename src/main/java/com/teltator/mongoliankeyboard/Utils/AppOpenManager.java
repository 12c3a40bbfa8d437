/*
 * Loads a full-screen app-open ad and shows it when the app's process comes to the foreground.
 * Activity lifecycle callbacks keep currentActivity pointing at the latest started or resumed
 * activity, which is where the ad is shown. The process ON_START event calls showAdIfAvailable. A
 * loaded ad is cached with the time it arrived and counts as usable for four hours. A show is
 * skipped while another ad is on screen, and both a skipped attempt and a dismissal lead to loadAd
 * so an ad is ready for the next foreground.
 */
package com.teltator.mongoliankeyboard.Utils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {


    public static final Companion Companion = new Companion(null);
    private final AppController appController;
    private Activity currentActivity;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private long loadTime = 0;
    /**
     * Static, so the flag is shared by every instance. It is set when an ad is shown and cleared
     * when the ad is dismissed.
     */
    private static boolean isShowingAd = false;

    public AppOpenManager(AppController myApplication) {
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");
        this.appController = myApplication;
        // Activity callbacks keep currentActivity on every API level the app supports.
        myApplication.registerActivityLifecycleCallbacks(this);
        // Observing the process lifecycle makes onStart fire when the whole app enters the
        // foreground, not on every switch between activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private boolean wasLoadTimeLessThan(long hours) {
        // Compares elapsed milliseconds, e.g. hours 4 gives a limit of 14,400,000 ms.
        return new Date().getTime() - this.loadTime < hours * DateUtils.HOUR_IN_MILLIS;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final void setAppOpenAd(AppOpenManager manager, AppOpenAd appOpenAd) {
        manager.appOpenAd = appOpenAd;
    }

    public static final void setShowingAd(boolean showing) {
        AppOpenManager.isShowingAd = showing;
    }

    private AdRequest createAdRequest() {
        AdRequest adRequest=new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(adRequest,"Builder().build()");
        return adRequest;
    }

    public final boolean isAdAvailable() {
        // With no ad loaded, the check stops at the null test. With an ad loaded, the ad must be
        // under four hours old.
        return this.appOpenAd != null && wasLoadTimeLessThan(4);
    }

    public final void loadAd() {
        // Returning early keeps a fresh cached ad. An ad older than four hours falls through and
        // is replaced by a new request.
        if (isAdAvailable()) {
            return;
        }
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.setAppOpenAd(AppOpenManager.this, ad);
                // The time is stamped when the ad arrives, not when it was requested, so the
                // four-hour window starts at delivery.
                AppOpenManager.this.loadTime = new Date().getTime();
            }
        };

        // Loading is asynchronous. appOpenAd stays unchanged until onAdLoaded runs, so a show
        // attempted right after this call still finds no ad.
        AppOpenAd.load(this.appController, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", createAdRequest(), 1, this.loadCallback);
    }

    public final void showAdIfAvailable() {
        // A skipped show still calls loadAd so that a missing or expired ad is fetched for the
        // next time the app comes to the foreground.
        if (isShowingAd || !isAdAvailable()) {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
            return;
        }
        Log.d("AppOpenManager", "Will show ad.");
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing the ad before loadAd makes isAdAvailable false. Without that, loadAd
                // would return early on the ad just shown instead of requesting a new one.
                AppOpenManager.setAppOpenAd(AppOpenManager.this, null);
                AppOpenManager.setShowingAd(false);
                AppOpenManager.this.loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                AppOpenManager.setShowingAd(true);
            }
        };
        // The ad is non-null here because isAdAvailable passed above. checkNotNull throws a
        // NullPointerException if it is null.
        AppOpenAd ad = this.appOpenAd;
        Intrinsics.checkNotNull(ad);
        ad.setFullScreenContentCallback(fullScreenContentCallback);
        ad.show(this.currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Both started and resumed record the activity, so the most recently visible one becomes
        // the target of the ad.
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Cleared on the destruction of any activity, not only the one stored.
        this.currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Runs on every process ON_START. It either shows the cached ad or starts a load for the
        // next time.
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }

}
