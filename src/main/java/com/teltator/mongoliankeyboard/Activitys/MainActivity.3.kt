package com.teltator.mongoliankeyboard.Activitys

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.teltator.mongoliankeyboard.Utils.MyEditText
import emoji.EmojiPopup
import emoji.EmojiconsKeyboard
import emojicon.Emojicon
import mongolian.MongolianUtils
import app.settings.AppState
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import yuku.ambilwarna.AmbilWarnaDialog

@Suppress("DEPRECATION")
class MainActivity : AppCompatActivity(), View.OnClickListener,
    AmbilWarnaDialog.OnAmbilWarnaListener {


    private var enabled = true
    private var currentLanguage = "Mongolian"

    private var languageLabel = "Mongolian: "
    lateinit var iconView: ImageView

    private lateinit var keyboardToggleButton: Button
    private lateinit var degreeKeyButton: Button
    private lateinit var spaceKey: Button
    private lateinit var translatorButton: Button
    private lateinit var rateAppButton: Button
    private lateinit var developerPageButton: Button
    private lateinit var resetButton: Button
    private lateinit var translateButton: Button
    private lateinit var sendButton: Button
    private var currentLanguage2: String? = null

    private var emojiPopup: EmojiPopup? = null
    lateinit var buttonEmojiLayout: LinearLayout

    private var isEnabled: Boolean = true
    lateinit var button21Layout: LinearLayout
    lateinit var button36Layout: LinearLayout
    private val layoutResId: Int = 0
    private var keyboardLayout: LinearLayout? = null
    /**
     * Shared by every key that uses it: the view's tag holds the id of the pointer pressing it, or
     * INVALID_POINTER_ID once released, so multi-touch presses on different keys stay apart.
     */
    private val touchListener: View.OnTouchListener = View.OnTouchListener { view, event ->
        val pointerIndex = event.actionIndex
        // actionIndex is an index, not a pointer id, so this only guards against the sentinel
        // value; the id itself is read on the next line.
        if (pointerIndex != MotionEvent.INVALID_POINTER_ID) {
            val pointer = event.getPointerId(pointerIndex)
            // Masking strips the pointer-index bits that ACTION_POINTER_DOWN and ACTION_POINTER_UP
            // carry, so a second finger still matches these branches.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_DOWN -> {
                    view.isPressed = true
                    view.tag = pointer
                    true
                }
                MotionEvent.ACTION_OUTSIDE -> {
                    view.isPressed = false
                    view.tag = MotionEvent.INVALID_POINTER_ID
                    // Posted so the size change runs after the current touch dispatch ends instead
                    // of relaying out mid-event; the result is always a fixed 100 by 100 box with
                    // no margins.
                    button21Layout.post {
                        // Adjust the layout parameters dynamically
                        val layoutParams =
                            ConstraintLayout.LayoutParams(100, 100) // Set the desired width and height
                        layoutParams.setMargins(0, 0, 0, 0) // Set the desired margins

                        button21Layout.layoutParams = layoutParams
                    }
                    true
                }
                // The click fires on release, not on press, so a key only acts once the finger
                // lifts; returning true keeps later events for this gesture coming to this view.
                MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                    view.performClick()
                    view.isPressed = false
                    view.tag = MotionEvent.INVALID_POINTER_ID

                    button21Layout.post {
                        // Adjust the layout parameters dynamically
                        val layoutParams =
                            ConstraintLayout.LayoutParams(100, 100) // Set the desired width and height
                        layoutParams.setMargins(0, 0, 0, 0) // Set the desired margins

                        button21Layout.layoutParams = layoutParams
                    }
                    true
                }
                else -> false
            }
        } else {
            false
        }
    }

    private fun refreshSuggestions() {
        val latestSuggestions = AppState.suggestions
        showSuggestions(latestSuggestions)
    }

    inner class EmojiconClickListener : EmojiconsKeyboard.OnEmojiconClickedListener {
        override fun onEmojiconClicked(emojicon: Emojicon) {
            try {
                inputConnection!!.commitText(emojicon.emoji, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    inner class BackspaceClickListener() : EmojiPopup.OnBackspaceListener {
        override fun onKeyClick(v: View) {
            // Sends only a key-down for delete, with no matching key-up; each tap removes one
            // character.
            inputConnection!!.sendKeyEvent(
                KeyEvent(
                    0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.KEYCODE_ENDCALL
                )
            )
        }
    }

    private fun openKeyboardSettings() {
        startActivity(Intent(this, KeyboardSetting::class.java))

    }

    private fun openTranslator() {
        startActivity(Intent(this, Translator::class.java))

    }

    private fun openRateApp() {
        // Tries the store app first through its own scheme; if no app handles it, the catch opens
        // the same listing over http.
        val uri = Uri.parse("market://details?id=" + applicationContext.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)

        // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as its own recents entry each time.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )

        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            val intent1 = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + applicationContext.packageName)
            )
            startActivity(intent1)
        }

    }

    private fun openDeveloperPage() {
        val url = "https://play.google.com/store/apps/developer?id=EXAMPLE++STUDIO"

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        startActivity(intent)
    }

    private fun resetInput() {
        showAdThenOpenAboutUs()
        openAboutScreen()
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun onToggleKeyboardClick(v: View) {
        try {
            // Fails with a null-pointer exception if the emoji popup was never built; the catch
            // below swallows it and the panel is left unchanged.
            if (emojiPopup!!.isShowing) {
                emojiPopup!!.dismiss()
            }
            // AppState.panelHidden is the source of truth: the panel's visibility is flipped from
            // it and it is flipped with it, so the two must be kept in step everywhere.
            if (AppState.panelHidden) {
                keyboardLayout!!.visibility = View.VISIBLE
                AppState.panelHidden = false
            } else if (!AppState.panelHidden) {
                keyboardLayout!!.visibility = View.GONE
                AppState.panelHidden = true
            }
            // The panel and the system soft keyboard are kept mutually exclusive: showing one
            // hides the other.
            if (keyboardLayout!!.visibility == View.VISIBLE) {
                // Keyboard panel is visible, hide the soft keyboard
                keyboardLayout!!.visibility = View.VISIBLE
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
            } else {
                keyboardLayout!!.visibility = View.GONE
                // Keyboard panel is hidden, show the soft keyboard
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_FORCED keeps the soft keyboard up even if the user did not tap a text
                // field.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Two-state toggle: enabled true means shift is on, so a press switches to the normal layout,
     * and the reverse.
     */
    private fun onShiftClick(v: View) {
        if (enabled) {
            currentLanguage = "Mongolian"
            enabled = false
            applyNormalLayout()
        } else if (!enabled) {
            currentLanguage = "Mongolian_Shift"
            enabled = true
            applyShiftLayout()
        }
        isEnabled = true
    }

    private fun onVoiceButtonClick(v: View) {
        setupEmojiPopup()
    }

    private fun onTranslateClick(v: View) {
        val appState = AppState
        // Trims every character up to the space code, control characters included, and writes the
        // trimmed text back so the field matches what gets translated.
        appState.inputText = inputEditText!!.text.toString().trim { it <= ' ' }
        inputEditText!!.setText(AppState.inputText)
        if (AppState.inputText.length > 0) {
            try {
                // The URL-encoded form is kept in currentLanguage2; for example "a b" becomes
                // "a+b". If encoding fails the previous value is left in place.
                currentLanguage2 = URLEncoder.encode(AppState.inputText, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            // The field is cleared before the task starts, so the argument passed to execute is
            // always the empty string; the text travels only through AppState and
            // currentLanguage2.
            inputEditText!!.setText("")
            if (AppState.isNetworkAvailable(this)) {
                TranslateTask().execute(inputEditText!!.text.toString())
            }
            // Set even when no network is available and the task never starts.
            AppState.translating = true
        } else {
            Toast.makeText(applicationContext, "Please Enter the text", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onKeyboardButtonClick(v: View) {
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = currentFocus
            // Throws when nothing has focus; the catch then skips the steps after it, so the panel
            // stays as it was.
            imm.hideSoftInputFromWindow(view!!.windowToken, 0)
            AppState.panelHidden = false
            keyboardLayout!!.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onSendClick(v: View) {
        val inputText =
            inputEditText!!.text.toString().trim { it <= ' ' }
        if (inputText.length > 0) {
            showConfirmDialog()
        } else Toast.makeText(
            applicationContext, "Oops write Something", Toast.LENGTH_SHORT
        ).show()
    }

    private fun onSpeakClick(v: View) {
        commitSpace()
    }

    // Hides the soft keyboard and shows the keyboard panel instead.
    private fun showKeyboardPanel() {
        try {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = currentFocus
            inputMethodManager.hideSoftInputFromWindow(view!!.windowToken, 0)
            keyboardLayout!!.visibility = View.VISIBLE
            AppState.panelHidden = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startSpeechRecognition() {
        // A new recognizer is made on every call; onError destroys it, but a successful run leaves
        // it alive until the next call replaces it.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(applicationContext)
        val recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        recognizerIntent.putExtra("calling_package", packageName)
        recognizerIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form"
        )
        var sLanguage = "mn-MN"
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, sLanguage)
        // Partial results drive the live text in onPartialResults while the user is still
        // speaking.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        speechRecognizer.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {
                textSpeech!!.text = "Speak now"
            }

            override fun onBeginningOfSpeech() {
                textSpeech!!.text = "Listening..."
            }

            override fun onRmsChanged(rmsdB: Float) {
            }

            override fun onBufferReceived(buffer: ByteArray?) {
            }

            override fun onEndOfSpeech() {
                suggestionRecyclerView.visibility = View.VISIBLE
                settingApp.visibility = View.VISIBLE
                textSpeech!!.visibility = View.GONE
            }

            @SuppressLint("SwitchIntDef")
            override fun onError(errorCode: Int) {
                val errorMessage: String = when (errorCode) {
                    SpeechRecognizer.ERROR_AUDIO -> "Audio recording error."
                    SpeechRecognizer.ERROR_CLIENT -> " Other client side errors."
                    SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "Insufficient permissions"
                    SpeechRecognizer.ERROR_NETWORK -> "Other network related errors."
                    SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "Network operation timed out."
                    SpeechRecognizer.ERROR_NO_MATCH -> "No recognition result matched."
                    SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "RecognitionService busy."
                    SpeechRecognizer.ERROR_SERVER -> "Server sends error status"
                    SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "No speech input"
                    else -> "unknown!!"
                }
                Log.d("SpeechStatus", errorMessage)
                speechRecognizer.destroy()
                runAdActionTwo()
            }

            override fun onResults(results: Bundle) {
                // getting all the matches
                val matches =
                    results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

                // committing the first match
                if (matches != null) {
                    // Only the first, best-ranked match is committed; an empty list would throw
                    // here.
                    currentInputConnection!!.commitText(matches[0], 1)
                }
            }

            override fun onPartialResults(partialResults: Bundle) {
                // The loop builds txt by converting each hypothesis to Mongolian script, but only
                // the raw last hypothesis is shown below.
                val Text = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)!!
                var txt = ""
                for (string in Text) {
                    txt += MongolianUtils.toMongolian(" " + string)
                }
                val result = partialResults
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

                // The last entry of the list is the one displayed; an empty list would throw here.
                val newresult = result!![result.size - 1]
                Log.d("JOHNDOE", newresult.toString())
                Log.i("TEST", "partial_results: $newresult")
                textSpeech!!.text = newresult
            }

            override fun onEvent(eventType: Int, params: Bundle?) {
            }
        })
        speechRecognizer.startListening(recognizerIntent)
    }

    companion object {

        /**
         * Held in the companion, so the field reference outlives this activity instance and is
         * shared by every instance of it.
         */
        private var inputEditText: MyEditText? = null
        private var cursorRect: Rect? = null
    }
}
