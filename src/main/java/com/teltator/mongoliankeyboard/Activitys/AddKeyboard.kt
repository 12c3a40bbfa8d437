/*
 * Shows keyboard setup instructions as two lists of resource strings, seven steps and two rows,
 * and loads a banner ad. Each list gets an ArrayAdapter over a fixed array, so the entries never
 * change after onCreate.
 */
package com.teltator.mongoliankeyboard.Activitys

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdView
import com.teltator.mongoliankeyboard.R

import com.google.android.gms.ads.AdRequest

class AddKeyboard : AppCompatActivity() {

    private var stepList: ListView? = null
    private var stepItems: Array<String>? = null
    private var rowItems: Array<String>? = null
    private var rowList: ListView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_keyboard)
        title = " Default Mongolian Keyboard"
        stepList = findViewById(R.id.listview)
        rowList = findViewById(R.id.listview2)
        // The array order is the order the steps appear in the list.
        stepItems = arrayOf(
            resources.getString(R.string.step1),
            resources.getString(R.string.step2),
            resources.getString(R.string.step3),
            resources.getString(R.string.step4),
            resources.getString(R.string.step5),
            resources.getString(R.string.step6),
            resources.getString(R.string.step7)
        )
        rowItems = arrayOf(resources.getString(R.string.row1), resources.getString(R.string.row2))
        // This ArrayAdapter constructor has no text view id, so the root of R.layout.mytextview
        // must itself be a TextView.
        stepList!!.adapter = ArrayAdapter(
            applicationContext,
            R.layout.mytextview, stepItems!!
        )
        rowList!!.adapter = ArrayAdapter(
            applicationContext,
            R.layout.mytextview, rowItems!!
        )
        // The banner ad request is independent of the lists above.
        val mAdView = findViewById<AdView>(R.id.adViewkeyboard)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)


    }
}
