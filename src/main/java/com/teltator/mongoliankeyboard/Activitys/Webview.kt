/*
 * Shows one of two fixed web pages, depending on which string extra the launching intent carries.
 * A progress dialog stays up until a page finishes loading. Load errors appear as both a toast and
 * an alert. Links open inside the same WebView.
 */
package com.teltator.mongoliankeyboard.Activitys

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.teltator.mongoliankeyboard.R

class Webview : Activity() {
    private var webView: WebView? = null
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview)
        title = "Privacy/Policy"
        // Only whether each extra is present matters; its text is never read.
        val about = intent.getStringExtra("About")
        val privacy = intent.getStringExtra("Privacy")
        webView = findViewById<WebView>(R.id.webview)
        webView!!.settings.javaScriptEnabled = true
        webView!!.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        val alertDialog: AlertDialog
        alertDialog = AlertDialog.Builder(this).create()

        progressDialog = ProgressDialog.show(this, "Privacy/Policy", "Loading...")

        webView!!.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {

                // onPageFinished can fire more than once, for example after following a link, so
                // the dialog is dismissed only while it is still showing.
                if (progressDialog!!.isShowing()) {
                    progressDialog!!.dismiss()
                }
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Toast.makeText(applicationContext, "Oh no! $description", Toast.LENGTH_SHORT).show()
                alertDialog.setTitle("Error")
                alertDialog.setMessage(description)
                alertDialog.show()
            }

            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        })

        // When both extras are present, About wins. When neither is present, nothing loads and the
        // progress dialog stays up.
        if (about != null) {
            webView!!.loadUrl("http://www.keyboard-app.example")
        } else if (privacy != null) {
            webView!!.loadUrl("https://privacy-policy.example")
        }


    }

    override fun onDestroy() {
        // The dialog goes with this screen, and the page stops calling back into it.
        progressDialog!!.dismiss()
        webView!!.destroy()
        super.onDestroy()
    }

}
