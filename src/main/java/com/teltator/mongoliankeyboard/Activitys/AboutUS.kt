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

import v1.NativeTemplateStyle
import w1.AdLoader
import w1.AdRequest
import w1.MobileAds

import z1.NativeAd

import c2.InitializationStatus
import c2.OnInitializationCompleteListener

class AboutUS : AppCompatActivity() {

    private var nativeAdLoaded = false

    lateinit var mAdView: AdView
    private var adLoader: AdLoader? = null
    var nativeTemplateView: TemplateView? = null
    private lateinit var privacyText: TextView
    private lateinit var hdWallpaperLayout: LinearLayout

    private fun loadAd() {
        val adRequest = AdRequest.Builder().c()
        adLoader!!.a(adRequest)
    }

    private fun openPrivacy(view: View) {
        val intent = Intent(applicationContext, Webview::class.java)
        // Webview receives this extra under the key "Privacy".
        intent.putExtra("Privacy", "Privacy")
        startActivity(intent)
    }

    private fun showNativeAdOrLoad() {
        if (nativeAdLoaded) {
            nativeTemplateView!!.visibility = View.VISIBLE
        } else {
            loadAd()
        }
    }

    /**
     * The parent call finishes this screen first, then MainActivity is started explicitly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aboutus)
        title = "About Us"
        MobileAds.b(this, InitListener())

        // The loader must be built before loadAd(), because loadAd() dereferences adLoader with
        // !!.
        adLoader = AdLoader.Builder(this, resources.getString(R.string.nativeid))
            .c(object : NativeAd.OnNativeAdLoadedListener {
                private var background: ColorDrawable? = null
                // This callback is the only place that sets nativeAdLoaded, and it keeps the
                // TemplateView for showNativeAdOrLoad().
                override fun a(nativeAd: NativeAd) {
                    val styles = NativeTemplateStyle.Builder().b(background)
                    styles.a()
                    val nativeAdView = findViewById<TemplateView>(R.id.nativeTemplateView)
                    nativeTemplateView = nativeAdView
                    nativeAdLoaded = true
                }
            }).a()

        // The banner ad gets its own request, separate from the native ad loader.
        mAdView = findViewById(R.id.adViewabout)
        val adRequest = AdRequest.Builder().c()
        mAdView.b(adRequest)

        loadAd()
        // This runs right after loadAd(). If the flag is still false, it asks the loader for
        // another ad.
        showNativeAdOrLoad()

        privacyText = findViewById(R.id.privacytxt)
        // Opens the privacy page in Webview.
        privacyText.setOnClickListener { openPrivacy(it) }

        hdWallpaperLayout = findViewById(R.id.hdwallpaperadd)
    }

    /**
     * Receives the completion callback from MobileAds initialisation.
     */
    class InitListener : OnInitializationCompleteListener {
        override fun a(initializationStatus: InitializationStatus) {
        }
    }
}
