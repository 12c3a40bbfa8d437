package com.teltator.mongoliankeyboard.Activitys

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.teltator.mongoliankeyboard.R
import com.teltator.mongoliankeyboard.Utils.MyEditText
import app.settings.CustomTypefaceSpan
import u5.h_2
import yuku.ambilwarna.AmbilWarnaDialog

class MainActivity : AppCompatActivity(), View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {
    private var popupWindow: PopupWindow? = null
    private var inputConnection: InputConnection? = null
    private var equalsKeyButton: Button? = null
    private var asteriskKeyButton: Button? = null
    private var deleteButton: Button? = null
    private var firstButton: Button? = null
    private var buttonTwo: Button? = null
    private var buttonFive: Button? = null
    private var eighthButton: Button? = null
    private var fifthButton: Button? = null
    private var enterButton: Button? = null
    private var eleventhButton: Button? = null
    private var clearButton: Button? = null
    private var suggestionRecyclerView: RecyclerView? = null

    lateinit var layoutManager: LinearLayoutManager
    private var interstitialAd: InterstitialAd? = null

    private var spannableText: Spannable? = null
    private var keyButtonW0: Button? = null
    private var key24Button: Button? = null
    private var actionButton: Button? = null
    private var keyboardLayout: LinearLayout? = null
    private var prefixText = ""
    private val layoutResId: Int

    companion object {

        /**
         * Shared through the companion so other classes can reach the editor with getEditText().
         * It stays null until assigned, and every !! on it throws before then.
         */
        private var inputEditText: MyEditText? = null
        /**
         * Screen bounds used to place the popups; setEditorBounds must supply a non-null Rect
         * before a popup is shown.
         */
        private var cursorRect: Rect? = null

        fun getEditText() = inputEditText
        fun getEditorBounds() = cursorRect
        fun setEditorBounds(rect: Rect?) { cursorRect = rect }

        /**
         * Each apply*Font helper wraps the selection captured by showFontListPopup in a
         * CustomTypefaceSpan loaded from assets. The cast to Spannable requires the editor to hold
         * editable text. The span is INCLUSIVE_INCLUSIVE, so characters typed at either edge of
         * the range also take the font.
         */
        private fun applyNorasiFont(activity: MainActivity, view: View) {
            MainActivity.getEditText()!!.text.also { activity.spannableText = it as Spannable }
            // Typeface.createFromAsset throws if the file is missing from assets/fonts; the click
            // listener does not catch it.
            val type = Typeface.createFromAsset(activity.assets,"fonts/Norasi.ttf")
            val customTypefaceSpan = CustomTypefaceSpan("",type)
            // When selectionStart equals selectionEnd, the span is zero-length and only affects
            // text later typed at that point.
            activity.spannableText!!.setSpan(customTypefaceSpan, activity.selectionStart,activity.selectionEnd,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            MainActivity.getEditText()!!.setText(activity.spannableText)
            MainActivity.getEditText()!!.setSelection(activity.selectionStart,activity.selectionEnd)
        }

        private fun applyBangLiFont(activity: MainActivity, view: View) {
            MainActivity.getEditText()!!.text.also { activity.spannableText = it as Spannable }
            val type = Typeface.createFromAsset(activity.assets,"fonts/BangLi.ttf")
            val customTypefaceSpan = CustomTypefaceSpan("",type)
            activity.spannableText!!.setSpan(customTypefaceSpan, activity.selectionStart,activity.selectionEnd,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            MainActivity.getEditText()!!.setText(activity.spannableText)
            MainActivity.getEditText()!!.setSelection(activity.selectionStart,activity.selectionEnd)
        }

        private fun applyUniverseFont(activity: MainActivity, view: View) {
            MainActivity.getEditText()!!.text.also { activity.spannableText = it as Spannable }
            val type = Typeface.createFromAsset(activity.assets,"fonts/universe.ttf")
            val customTypefaceSpan = CustomTypefaceSpan("",type)
            activity.spannableText!!.setSpan(customTypefaceSpan, activity.selectionStart,activity.selectionEnd,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            MainActivity.getEditText()!!.setText(activity.spannableText)
            MainActivity.getEditText()!!.setSelection(activity.selectionStart,activity.selectionEnd)
        }

        private fun applySiamFont(activity: MainActivity, view: View) {
            MainActivity.getEditText()!!.text.also { activity.spannableText = it as Spannable }
            val type = Typeface.createFromAsset(activity.assets,"fonts/Siam.ttf")
            val customTypefaceSpan = CustomTypefaceSpan("",type)
            activity.spannableText!!.setSpan(customTypefaceSpan, activity.selectionStart,activity.selectionEnd,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            MainActivity.getEditText()!!.setText(activity.spannableText)
            MainActivity.getEditText()!!.setSelection(activity.selectionStart,activity.selectionEnd)
        }

        private fun applyWadkhenFont(activity: MainActivity, view: View) {
            MainActivity.getEditText()!!.text.also { activity.spannableText = it as Spannable }
            val type = Typeface.createFromAsset(activity.assets,"fonts/wadkhen.ttf")
            val customTypefaceSpan = CustomTypefaceSpan("",type)
            activity.spannableText!!.setSpan(customTypefaceSpan, activity.selectionStart,activity.selectionEnd,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            MainActivity.getEditText()!!.setText(activity.spannableText)
            MainActivity.getEditText()!!.setSelection(activity.selectionStart,activity.selectionEnd)
        }

        private fun applySuphanburiFont(activity: MainActivity, view: View) {
                Log.d("abc","Suphanburi")
                MainActivity.getEditText()!!.text.also { activity.spannableText = it as Spannable }
                val type = Typeface.createFromAsset(activity.assets,"fonts/Suphanburi.ttf")
                val customTypefaceSpan = CustomTypefaceSpan("",type)
                // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, the same as the named constant the other
                // font helpers use.
                activity.spannableText!!.setSpan(customTypefaceSpan, activity.selectionStart,activity.selectionEnd,18)
                MainActivity.getEditText()!!.setText(activity.spannableText)
                MainActivity.getEditText()!!.setSelection(activity.selectionStart,activity.selectionEnd)
            }

        private fun applyManorahFont(activity: MainActivity, view: View) {
            MainActivity.getEditText()!!.text.also { activity.spannableText = it as Spannable }
            val type = Typeface.createFromAsset(activity.assets,"fonts/Manorah.ttf")
            val customTypefaceSpan = CustomTypefaceSpan("",type)
            activity.spannableText!!.setSpan(customTypefaceSpan, activity.selectionStart,activity.selectionEnd,18)
            MainActivity.getEditText()!!.setText(activity.spannableText)
            MainActivity.getEditText()!!.setSelection(activity.selectionStart,activity.selectionEnd)
        }

        private fun applySabuyDeeFont(activity: MainActivity, view: View) {
            MainActivity.getEditText()!!.text.also { activity.spannableText = it as Spannable }
            val type = Typeface.createFromAsset(activity.assets,"fonts/SabuyDee.ttf")
            val customTypefaceSpan = CustomTypefaceSpan("",type)
            activity.spannableText!!.setSpan(customTypefaceSpan, activity.selectionStart,activity.selectionEnd,18)
            MainActivity.getEditText()!!.setText(activity.spannableText)
            MainActivity.getEditText()!!.setSelection(activity.selectionStart,activity.selectionEnd)
        }

    }

    inner class PopupStateListener : h_2.g_2 {
        override fun a(value: Int) {}
        /**
         * The property is read and the result is discarded. Calling getKeyboardView() with !!
         * still throws if that method returns null.
         */
        override fun b() { getKeyboardView()!!.isShowing }
    }

    inner class EmojiconClickListener : u5.b_2.b_3 {
        override fun a(emojicon: v5.a_2) {
            // The emoji is committed through the current InputConnection with cursor position 1,
            // which places the cursor after it. A null connection throws here and the exception is
            // only logged.
            try { getInputConnection()!!.commitText(emojicon.d(), 1) }
            catch (e: Exception) { e.printStackTrace() }
        }
    }

    private fun openDeveloperPage(activity: MainActivity, view: View) {
        // The in-app keyboard is hidden and the system soft input is toggled instead. SHOW_FORCED
        // keeps that keyboard up until it is explicitly hidden.
        keyboardLayout!!.visibility = View.GONE
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun deleteSurroundingOnLongClick(activity: MainActivity, view: View): Boolean {
        // Deletes one character before the cursor and none after. Returning true consumes the long
        // click, so no normal click follows it.
        inputConnection!!.deleteSurroundingText(1, 0)
        return true
    }

    private var selectionStart: Int = 0
    private var selectionEnd: Int = 0

    @SuppressLint("WrongViewCast")
    private fun showFontSizePopup(view: View) {
        try {
            @SuppressLint("WrongViewCast")
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.LayoutInflater")
            val popupView = inflater.inflate(R.layout.tack_fontsize_dialog, null)
            popupWindow = PopupWindow(popupView, -2, -2, true)
            // The popup is anchored at the stored editor bounds, 200 px above its top; if
            // setEditorBounds was never called with a non-null Rect, the !! throws and the catch
            // below swallows it, so no popup appears.
            popupWindow!!.showAtLocation(view, Gravity.TOP or Gravity.LEFT, MainActivity.getEditorBounds()?.left!!, MainActivity.getEditorBounds()?.top?.minus(200)!!)
            // The selection is captured once when the popup opens; every seek-bar change
            // re-applies the size to this same range, even if the user moves the cursor meanwhile.
            selectionStart = getEditText()!!.selectionStart
            selectionEnd = getEditText()!!.selectionEnd
            val seekBar = popupView.findViewById<SeekBar?>(R.id.seekBar)
                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.SeekBar")
            // The bar starts at 18 regardless of the current size of the selected text; no span is
            // added until the user moves it.
            seekBar.progress = 18
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    getEditText()!!.text as Spannable
                    Log.d("Seekbar", progress.toString() + "")
                    (getEditText()!!.text as Spannable).also {
                        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of the
                        // range does not take the new size. Each progress step adds another
                        // AbsoluteSizeSpan over the range; the latest one added wins on overlap.
                        // The size is in dp because the second argument is true.
                        it.setSpan(AbsoluteSizeSpan(progress, true), selectionStart, selectionEnd, 33)
                        // setText replaces the content and resets the cursor, so the selection is
                        // restored on the next line to keep later changes aimed at the same range.
                        getEditText()!!.setText(it)
                        getEditText()!!.setSelection(selectionStart, selectionEnd)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        } catch (e: Exception) { e.printStackTrace() }
    }

    @SuppressLint("WrongViewCast")
    private fun showFontListPopup(view: View) {
        try {
            @SuppressLint("WrongViewCast")
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.LayoutInflater")
            val popupView = inflater.inflate(R.layout.fontlist, null)
            popupWindow = PopupWindow(popupView, -2, -2, true)
            // The font list is taller than the size popup, so it is placed 550 px above the editor
            // top instead of 200.
            popupWindow!!.showAtLocation(view, Gravity.TOP or Gravity.LEFT, MainActivity.getEditorBounds()?.left!!, MainActivity.getEditorBounds()?.top?.minus(550)!!)
            selectionStart = getEditText()!!.selectionStart
            selectionEnd = getEditText()!!.selectionEnd
            getEditText()!!.setSelection(selectionStart, selectionEnd)
            val universe = popupView.findViewById<TextView?>(R.id.universetxt)
                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.TextView")
            universe.typeface = Typeface.createFromAsset(assets,"fonts/universe.ttf")
            val bangLi = popupView.findViewById<TextView?>(R.id.BangLitxt)
                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.TextView")
            bangLi.typeface = Typeface.createFromAsset(assets,"fonts/BangLi.ttf")
            val norasi = popupView.findViewById<TextView?>(R.id.Norasitxt)
                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.TextView")
            norasi.typeface = Typeface.createFromAsset(assets,"fonts/Norasi.ttf")
            norasi.setOnClickListener { applyNorasiFont(this, it) }
            bangLi.setOnClickListener { applyBangLiFont(this, it) }
            universe.setOnClickListener { applyUniverseFont(this, it) }
            val circular = popupView.findViewById<TextView?>(R.id.Circulartxt)
                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.TextView")
            circular.typeface = Typeface.createFromAsset(assets,"fonts/Circular.ttf")
            val sabuyDee = popupView.findViewById<TextView?>(R.id.SabuyDeetxt)
                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.TextView")
            sabuyDee.typeface = Typeface.createFromAsset(assets,"fonts/SabuyDee.ttf")
            val manorah = popupView.findViewById<TextView?>(R.id.Manorahtxt)
                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.TextView")
            manorah.typeface = Typeface.createFromAsset(assets,"fonts/Manorah.ttf")
            val suphanburi = popupView.findViewById<TextView?>(R.id.Suphanburi)
                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.TextView")
            suphanburi.typeface = Typeface.createFromAsset(assets,"fonts/Suphanburi.ttf")
            val wadkhen = popupView.findViewById<TextView?>(R.id.wadkhen)
                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.TextView")
            wadkhen.typeface = Typeface.createFromAsset(assets,"fonts/wadkhen.ttf")
            val siam = popupView.findViewById<TextView?>(R.id.Siam)
                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.TextView")
            siam.typeface = Typeface.createFromAsset(assets,"fonts/Siam.ttf")
            siam.setOnClickListener { applySiamFont(this, it) }
            wadkhen.setOnClickListener { applyWadkhenFont(this, it) }
            suphanburi.setOnClickListener { applySuphanburiFont(this, it) }
            manorah.setOnClickListener { applyManorahFont(this, it) }
            sabuyDee.setOnClickListener { applySabuyDeeFont(this, it) }
            circular.setOnClickListener { applyCircularFont(this, it) }
            // This replaces the listener set a few lines above; only the last setOnClickListener
            // on a view is kept, so tapping BangLi calls applyBangLiFont2, not applyBangLiFont.
            bangLi.setOnClickListener { applyBangLiFont2(this, it) }
            // Re-applying the stored selection keeps the highlighted range visible while the popup
            // has focus.
            getEditText()!!.setSelection(selectionStart, selectionEnd)
        } catch (e: Exception) { e.printStackTrace() }
    }


    private fun requestRecordAudioPermission() {
        // Request the RECORD_AUDIO permission
        if (Build.VERSION.SDK_INT >= 23) {
            // The request code passed here is layoutResId, so the permission result has to be
            // matched against that value.
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.RECORD_AUDIO"), layoutResId)
        }
    }


    private fun loadAdAndOpenAboutUs() {
        // The callback is set only when an ad is already held; with interstitialAd null this
        // assignment is skipped, and loadInterstitialAd runs with no navigation callback attached.
        interstitialAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d(getPrefix(), "Ad was dismissed.")
                // About Us opens whether the ad is dismissed or fails to show, so the user reaches
                // the page either way.
                startActivity(Intent(this@MainActivity, AboutUS::class.java))
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(getPrefix(), "Ad failed to show.")
                startActivity(Intent(this@MainActivity, AboutUS::class.java))
            }
            override fun onAdShowedFullScreenContent() {
                Log.d(getPrefix(), "Ad showed fullscreen content.")
                // The suggestion view is cleared while the full-screen ad is on top.
                setSuggestionView(null)
            }
        }
        loadInterstitialAd()
    }

    private fun showAdThenOpenTranslator() {
        interstitialAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d(getPrefix(), "Ad was dismissed.")
                startActivity(Intent(this@MainActivity, Translator::class.java))
                // Only the dismiss path finishes this activity; when the ad fails to show,
                // Translator opens with MainActivity still on the back stack.
                finish()
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(getPrefix(), "Ad failed to show.")
                startActivity(Intent(this@MainActivity, Translator::class.java))
            }
            override fun onAdShowedFullScreenContent() {
                Log.d(getPrefix(), "Ad showed fullscreen content.")
                setSuggestionView(null)
            }
        }
        loadInterstitialAd()
    }


}
