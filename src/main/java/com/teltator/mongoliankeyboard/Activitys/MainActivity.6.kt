package com.teltator.mongoliankeyboard.Activitys

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltator.mongoliankeyboard.R
import com.teltator.mongoliankeyboard.Utils.MyEditText
import app.settings.AppState
import app.settings.CustomTypefaceSpan
import app.settings.SoundFlag
import yuku.ambilwarna.AmbilWarnaDialog

class MainActivity : AppCompatActivity(), View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {

    private var hashKeyButton: Button? = null
    private var dollarKeyButton: Button? = null
    private var key14Button: Button? = null
    private var placeholderText: TextView? = null
    private var key15Button: Button? = null
    private var ampersandKeyButton: Button? = null
    private var key17Button: Button? = null
    private var closeParenKeyButton: Button? = null
    private var key19Button: Button? = null
    private var closeBraceKeyButton: Button? = null
    private var extraKey4: Button? = null
    private var emojiPopup: u5.h_2? = null
    private var extraKey3: Button? = null
    private var exclamationKeyButton: Button? = null
    private var doubleQuoteKeyButton: Button? = null
    private var singleQuoteKeyButton: Button? = null
    private var colonKeyButton: Button? = null
    private var keyboardLayout: LinearLayout? = null
    private var semicolonKeyButton: Button? = null
    private var degreeKeyButton: Button? = null
    private var firstButton: Button? = null
    private var clearButton: Button? = null
    private var deleteButton: Button? = null
    private var enterButton: Button? = null
    private var fifthButton: Button? = null
    private var extraKey5: Button? = null
    private var asteriskKeyButton: Button? = null
    private var selectionStart = 0
    private var eighthButton: Button? = null
    private var selectionEnd = 0
    private var key24Button: Button? = null
    private var actionButton: Button? = null
    private var eleventhButton: Button? = null
    private var equalsKeyButton: Button? = null
    private var colorPicker: AmbilWarnaDialog? = null
    private var buttonOne: Button? = null
    private var buttonTwo: Button? = null
    private var spannableText: Spannable? = null
    private var buttonThree: Button? = null
    private var buttonFour: Button? = null
    private var spaceKey: Button? = null
    private var buttonFive: Button? = null
    private var arrowImage: ImageView? = null
    private var buttonSix: Button? = null
    private var buttonSeven: Button? = null
    private var buttonEight: Button? = null
    private var buttonNine: Button? = null
    private var digitKey1: Button? = null
    private lateinit var row3_layout: LinearLayout
    private var digitKey2: Button? = null
    private var digitKey3: Button? = null
    private var interstitialAd: g2.a_2? = null
    private var digitFourButton: Button? = null
    private var digitFiveButton: Button? = null
    private var digitKey6: Button? = null
    private var digitKey7: Button? = null
    lateinit var containerLayout: LinearLayout
    private var digitEightButton: Button? = null
    lateinit var contentLayout: LinearLayout
    private var digitKey9: Button? = null
    private var digitKey0: Button? = null
    private lateinit var suggestionRecyclerView: RecyclerView
    private var extraKey1: Button? = null
    private var extraKey2: Button? = null
    lateinit var layoutManager: LinearLayoutManager
    private var atKeyButton: Button? = null
    private var enableMicVoice = ""
    private var wordPending = true
    private var currentTextValue = ""

    private fun onActionButtonClick(view: View) {
        getViewRectOnScreen(view)
        showFontListPopup(view)
    }

    private fun onSecondActionButtonClick(view2: View) {
        getViewRectOnScreen(view2)
        showFontSizePopup(view2)
    }

    private fun setupEmojiPopup() {
        emojiPopup = u5.h_2(keyboardLayout, this)
        emojiPopup!!.s()
        emojiPopup!!.t()
        emojiPopup!!.p(EmojiconClickListener())
        emojiPopup!!.o(BackspaceClickListener())
        emojiPopup!!.q(PopupStateListener())

    }
    inner class EmojiconClickListener : u5.b_2.b_3 {
        override fun a(emojicon: v5.a_2) {
            try {
                val inputConnection = getInputConnection()
                // Any failure while committing is logged and skipped, so a tap with no input
                // connection does nothing.
                inputConnection!!.commitText(emojicon.d(), 1)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    inner class BackspaceClickListener : u5.h_2.f_2 {
        override fun a(view: View) {
            val inputConnection = getInputConnection()
            // Down only, no up event: one delete is sent per press of the popup's backspace.
            inputConnection!!.sendKeyEvent(
                KeyEvent(
                    0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
                )
            )
        }
    }

    inner class PopupStateListener : u5.h_2.g_2 {
        override fun b() {
            keyboardView!!.isShowing
        }

        override fun a(i: Int) {

        }
    }

    private fun loadInterstitialAd() {

        val adRequest = w1.f_2.a_2().c()
        g2.a_2.a(this, resources.getString(R.string.interstitialAdId), adRequest,
            object : g2.b_2() {
                override fun a(adError: w1.l_2) {
                    Log.d(prefix, adError.c())
                    // On a failed load the stored ad is cleared through setSuggestionView, so the
                    // screens open directly.
                    setSuggestionView(null)
                }

                override fun b(interstitialAd: g2.a_2) {
                    Log.d(prefix, "Ad was loaded.")
                    // On success the ad is kept through setSuggestionView and shown at the next
                    // screen change.
                    setSuggestionView(interstitialAd)
                }

            }
        )
    }


    private fun applyCircularFont(mainActivity: MainActivity, view: View) {

        // The cast assumes the edit text holds a Spannable; the span is applied to that same
        // object, then set back so the view redraws with it.
        mainActivity.spannableText = inputEditText!!.text as Spannable

        val robotoBold = Typeface.createFromAsset(mainActivity.assets, "fonts/" + "Circular.ttf")

        val customTypefaceSpan = CustomTypefaceSpan("", robotoBold)
        // The range comes from selectionStart and selectionEnd saved earlier by the picker or the
        // long-press handler; if none was saved both are 0 and the span covers an empty range at
        // the start.
        mainActivity.spannableText!!.setSpan(
            customTypefaceSpan,
            mainActivity.selectionStart,
            mainActivity.selectionEnd,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )


        // Setting the text resets the selection, so the saved range is restored right after.
        inputEditText!!.setText(mainActivity.spannableText)
        // Both saved positions must still lie within the text, or setSelection throws.
        inputEditText!!.setSelection(mainActivity.selectionStart, mainActivity.selectionEnd)
    }


    private fun applyBangLiFont2(mainActivity: MainActivity, view: View) {

        mainActivity.spannableText = inputEditText!!.text as Spannable

        val robotoBold = Typeface.createFromAsset(mainActivity.assets, "fonts/" + "BangLi.ttf")

        val customTypefaceSpan = CustomTypefaceSpan("", robotoBold)
        // SPAN_INCLUSIVE_INCLUSIVE makes text typed at either edge of the range take this font
        // too.
        mainActivity.spannableText!!.setSpan(
            customTypefaceSpan,
            mainActivity.selectionStart,
            mainActivity.selectionEnd,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )


        // Setting the text resets the selection, so the saved range is restored right after.
        inputEditText!!.setText(mainActivity.spannableText)
        inputEditText!!.setSelection(mainActivity.selectionStart, mainActivity.selectionEnd)
    }


    private fun clearEditTextOnConfirm(dialog: DialogInterface, id: Int) {
        inputEditText!!.setText("")
    }


    /** Stores the text before the cursor, cut after the space found in it. */
    private fun updateCurrentWord() {


        val cursorPosition = inputEditText!!.selectionEnd
        var currentText = inputEditText!!.text.toString()
        if (cursorPosition >= 0) {
            // A negative selection end means no cursor, so the whole text is kept as the current
            // word.
            currentText = currentText.substring(0, cursorPosition)
        }
        // The returned index is -1 when no space is found; then the whole prefix stays the current
        // word. With "ab cd|", the index is 2 and the word becomes "cd".
        val textSplited = e6.d_2.u(currentText, " ", 0, false, 6, null)
        if (textSplited != -1) {
            currentText = currentText.substring(textSplited + 1)
        }
        this.currentTextValue = currentText


    }

    private fun dismissAlertDialog(alertDialog: AlertDialog?, dialog: DialogInterface, id: Int) {
        alertDialog!!.hide()
    }


    /** Switches the keys to digits and symbols. */
    private fun showSymbolKeyboard() {

        // Clearing this flag marks that the keys no longer show letters.
        this@MainActivity.wordPending = false

        // The arrow icon follows the theme: the white one is used when the keyboard theme is one
        // of the dark themes.
        if (x5.a_2.b(AppState.getDarkThemes(), sessionManager!!.getKeyboardTheme())) {
            arrowImage!!.setImageResource(R.drawable.ic_arrow_up_bold_outline_white)
        } else {

            arrowImage!!.setImageResource(R.drawable.ic_arrow_up_bold_outline)

        }


        // keys the symbol layout does not use
        extraKey1!!.visibility = View.GONE
        extraKey2!!.visibility = View.GONE
        extraKey3!!.visibility = View.GONE
        extraKey4!!.visibility = View.GONE
        extraKey5!!.visibility = View.GONE
        fifthButton!!.visibility = View.GONE
        buttonEight!!.visibility = View.GONE
        buttonSeven!!.visibility = View.GONE
        buttonNine!!.visibility = View.GONE



        // The digit row is shown only in symbol mode.
        row3_layout.visibility = View.VISIBLE
        digitKey1!!.setText(resources.getString(R.string.one))
        digitKey2!!.setText(resources.getString(R.string.two))
        digitKey3!!.setText(resources.getString(R.string.there))
        digitFourButton!!.setText(resources.getString(R.string.four))
        digitFiveButton!!.setText(resources.getString(R.string.five))
        digitKey6!!.setText(resources.getString(R.string.six))
        digitKey7!!.setText(resources.getString(R.string.seven))
        digitEightButton!!.setText(resources.getString(R.string.eight))
        digitKey9!!.setText(resources.getString(R.string.nine))
        digitKey0!!.setText(resources.getString(R.string.zero))
        atKeyButton!!.setText("@")
        hashKeyButton!!.setText("#")
        dollarKeyButton!!.setText("$")
        key14Button!!.setText("₹")
        key15Button!!.setText("?")
        ampersandKeyButton!!.setText("&")
        key17Button!!.setText("(")
        closeParenKeyButton!!.setText(")")
        key19Button!!.setText("{")
        closeBraceKeyButton!!.setText("}")
        exclamationKeyButton!!.setText("!")
        doubleQuoteKeyButton!!.setText("\"")
        singleQuoteKeyButton!!.setText("\'")
        colonKeyButton!!.setText(":")
        semicolonKeyButton!!.setText(";")
        degreeKeyButton!!.setText("°")
        firstButton!!.setText("<")
        clearButton!!.setText(">")
        deleteButton!!.setText("_")
        enterButton!!.setText("/")
        asteriskKeyButton!!.setText("*")
        eighthButton!!.setText("-")
        key24Button!!.setText("+")
        actionButton!!.setText("÷")
        eleventhButton!!.setText("%")
        equalsKeyButton!!.setText("=")
        buttonOne!!.setText("|")
        buttonTwo!!.setText("।।")
        buttonThree!!.setText(resources.getString(R.string.Mongolian))
        buttonFour!!.setText(resources.getString(R.string.coma))
        spaceKey!!.setText(" ")
        buttonSix!!.setText(".")

    }

    private fun dismissAlertDialogOnClick(alertDialog: AlertDialog?, dialog: DialogInterface, id: Int) {
        alertDialog!!.hide()
    }



    private fun openAboutScreen() {

        // When an ad is loaded it is shown in place of opening the screen; only without an ad does
        // the about screen open here.
        if (interstitialAd != null) {
            interstitialAd?.d(this@MainActivity)
        } else {
            val intent = Intent(this, AboutUS::class.java)
            startActivity(intent)
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
        }

    }


    private fun openTranslatorScreen() {
        // When an ad is loaded it is shown in place of opening the translator; only without an ad
        // does the translator open here.
        if (interstitialAd != null) {
            interstitialAd?.d(this@MainActivity)
        } else {
            val intent = Intent(this, Translator::class.java)
            startActivity(intent)
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
        }
    }

    private fun saveSelectionAndShowPicker(mainActivity: MainActivity, view: View) {
        // The selection is saved before the picker opens, because the picker result is applied to
        // this range after focus may have moved.
        mainActivity.selectionStart = inputEditText!!.selectionStart
        mainActivity.selectionEnd = inputEditText!!.selectionEnd
        mainActivity.colorPicker!!.u()
    }
    private fun saveSelectionAndHideLayout(mainActivity: MainActivity, view: View): Boolean {

        // The selection is saved before the key panel is hidden, so a later font or colour action
        // still knows the range.
        mainActivity.selectionStart = inputEditText!!.selectionStart
        mainActivity.selectionEnd = inputEditText!!.selectionEnd
        mainActivity.keyboardLayout!!.setVisibility(View.GONE)
        // Returning false leaves the long press unconsumed, so the edit text still runs its own
        // handling.
        return false

    }

    private fun onEditTextFocusClick(mainActivity: MainActivity, view: View) {
        mainActivity.hideKeyboardShowPanel()
    }

    private fun onEditTextTouch(mainActivity: MainActivity, view: View, motionEvent: MotionEvent): Boolean {
        // The event is passed on first so the edit text still moves the cursor and handles
        // selection, then the custom panel is shown in place of the system keyboard.
        view.onTouchEvent(motionEvent)
        mainActivity.hideKeyboardShowPanel()

        if (MotionEvent.ACTION_UP == motionEvent.action) {
            Log.d("Gujarati : ", if (inputEditText!!.didTouchFocusSelect()) "selectedup if" else "selectedup else")
        }
        Log.d("jorin", "editText setOnTouchListener")
        // Returning true marks the touch as handled, so no other listener sees it.
        return true


    }
    private fun hideSoftInputAndShowLayout(mainActivity: MainActivity, view: View?) {

        val inputManager = mainActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The system keyboard is hidden before the custom panel is shown, so the two are never on
        // screen together; the shared flag records this for other screens.
        inputManager.hideSoftInputFromWindow(view!!.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
        AppState.softKeyboardShown = false
        mainActivity.keyboardLayout!!.setVisibility(View.VISIBLE)
    }

    private fun hideSoftInputOnTouch(mainActivity: MainActivity, view: View): Boolean {
        val inputManager = mainActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
        AppState.softKeyboardShown = false
        // Returning false lets the touch continue to the view after the system keyboard is hidden.
        return false

    }


    private fun onTouchHideKeyboard(mainActivity: MainActivity, view: View, motionEvent: MotionEvent): Boolean {
        mainActivity.hideKeyboardShowPanel()
        // Returning true consumes the touch, so the view itself does not react to it.
        return true

    }

    private fun openKeyboardSettings2(mainActivity: MainActivity, view: View) {
        val intentSetting = Intent(mainActivity, KeyboardSetting::class.java)
        // The sound flag is turned on before the settings screen opens.
        SoundFlag.setEnabled(java.lang.Boolean.TRUE)
        // NEW_TASK starts the settings screen in its own task.
        intentSetting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mainActivity.startActivity(intentSetting)
    }




    private fun showPlaceholderAndHideSuggestions(mainActivity: MainActivity, view: View) {
        val view2 = mainActivity.suggestionRecyclerView
        view2.setVisibility(View.GONE)
        // The suggestions and settings are hidden and the placeholder shown before speech
        // recognition starts, so it shows in their place while listening.
        mainActivity.settingApp.setVisibility(View.GONE)
        mainActivity.placeholderText!!.setVisibility(View.VISIBLE)
        mainActivity.startSpeechRecognition()
    }



    companion object {

        /**
         * Kept in the companion object, so this one reference is shared by every instance and
         * outlives any single activity.
         */
        private var inputEditText: MyEditText? = null
    }
}
