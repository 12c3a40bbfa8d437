/*
 * Shows the About Us screen with a banner ad, a native ad and a privacy link that opens Webview.
 * onCreate initializes MobileAds and builds an AdLoader whose callback styles and fills the
 * TemplateView, stores it and sets nativeAdLoaded. loadAd sends its request through that loader,
 * so it may run only after the builder has assigned adLoader. Pressing back runs the default back
 * handling and then starts MainActivity.
 */
package com.teltator.mongoliankeyboard.Activitys

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdView
import com.teltator.mongoliankeyboard.R

import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds

import com.google.android.gms.ads.nativead.NativeAd

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AboutUS : AppCompatActivity() {

    /**
     * Set only by the native ad callback. showNativeAdOrLoad reads it to choose between showing
     * the view and requesting another ad.
     */
    private var nativeAdLoaded = false

    lateinit var mAdView: AdView
    private var adLoader: AdLoader? = null
    /**
     * Stays null until the first native ad arrives. The callback assigns it.
     */
    var nativeTemplateView: TemplateView? = null
    private lateinit var privacyText: TextView
    private lateinit var hdWallpaperLayout: LinearLayout

    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        // The !! throws if this runs before onCreate has built adLoader.
        adLoader!!.loadAd(adRequest)
    }

    private fun openPrivacy(view: View) {
        val intent = Intent(applicationContext, Webview::class.java)
        // Webview receives the extra under the key "Privacy", with the same string as its value.
        intent.putExtra("Privacy", "Privacy")
        startActivity(intent)
    }

    private fun showNativeAdOrLoad() {
        if (nativeAdLoaded) {
            // This is reached only after the callback has assigned nativeTemplateView, because
            // that is the only place nativeAdLoaded is set to true.
            nativeTemplateView!!.visibility = View.VISIBLE
        } else {
            loadAd()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aboutus)
        title = "About Us"
        MobileAds.initialize(this, InitListener())

        adLoader = AdLoader.Builder(this, resources.getString(R.string.nativeid))
            .forNativeAd(object : NativeAd.OnNativeAdLoadedListener {
                // Nothing here assigns background, so withMainBackgroundColor receives null.
                private var background: ColorDrawable? = null
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    val styles = NativeTemplateStyle.Builder().withMainBackgroundColor(background)
                    // The TemplateView is looked up again each time an ad arrives.
                    val nativeAdView = findViewById<TemplateView>(R.id.nativeTemplateView)
                    nativeAdView.setStyles(styles.build())
                    nativeAdView.setNativeAd(nativeAd)
                    nativeTemplateView = nativeAdView
                    nativeAdLoaded = true
                }
            }).build()

        // The banner ad loads on its own request, separate from the native ad loader.
        mAdView = findViewById(R.id.adViewabout)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        loadAd()
        // Runs right after loadAd. While nativeAdLoaded is still false, it calls loadAd again.
        showNativeAdOrLoad()

        privacyText = findViewById(R.id.privacytxt)
        privacyText.setOnClickListener { openPrivacy(it) }

        hdWallpaperLayout = findViewById(R.id.hdwallpaperadd)
    }

    /**
     * The completion callback ignores the status and does nothing.
     */
    class InitListener : OnInitializationCompleteListener {
        override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        }
    }
}
