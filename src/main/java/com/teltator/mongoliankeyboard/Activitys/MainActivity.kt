/*
 * Runs a Mongolian typing screen in which an in-app key panel types into a rich edit field through
 * an InputConnection taken from that field. Most keys share onClick, which reads the text to
 * commit from one of three label tables keyed by view id, chosen by currentLanguage, asks the word
 * database for prefix matches and commits the text. The shift and symbol switches rewrite button
 * labels and change currentLanguage together, so the labels shown and the table read by onClick
 * stay in step. onCreate fills fields in a fixed order, because later steps read views and objects
 * set by earlier ones.
 */
package com.teltator.mongoliankeyboard.Activitys

import adapters.SuggestionAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.SQLException
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Spannable
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.teltator.mongoliankeyboard.R
import com.teltator.mongoliankeyboard.Utils.MyEditText
import keyboard.database.MongolianDatabase
import emoji.EmojiPopup
import emoji.EmojiconsKeyboard
import emojicon.Emojicon
import app.text.MongolianUtils
import app.settings.AppState
import app.settings.CustomTypefaceSpan
import app.settings.SessionManager
import app.settings.ShowDialogPrefs
import app.settings.SoundFlag
import app.settings.SoundPrefs
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import org.apache.http.client.methods.HttpPost
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.CoreConnectionPNames
import org.apache.http.params.CoreProtocolPNames
import org.apache.http.params.HttpProtocolParams
import org.json.JSONException
import org.json.JSONObject
import rate.RateThisApp
import yuku.ambilwarna.AmbilWarnaDialog

/**
 * Receives clicks on its own views and the result callbacks of the colour picker dialog, so both
 * kinds of event arrive on this activity.
 *
 * Keyboard screen whose key labels are swapped between a normal set and a shift set by rewriting
 * each Button's text in place; layout changes also toggle row and key visibility.
 *
 * Activity that wires the keyboard's key views and fills three label tables (plain, shift and
 * symbol), each keyed by view id. Most keys share this activity as their click listener, so the
 * tables are the only link between a key view and the text it produces.
 */
@Suppress("DEPRECATION")
class MainActivity : AppCompatActivity(), View.OnClickListener,
    AmbilWarnaDialog.OnAmbilWarnaListener {
    /**
     * Word database used by onClick for prefix lookups. It is created and opened in onCreate. If
     * construction fails it stays null, and each lookup's !! then throws inside the try around it,
     * so no suggestions are searched.
     */
    private var databaseHelper: MongolianDatabase? = null

    /**
     * The top row of ten keys. Their labels switch between the key_, shiftkey_ and digit strings
     * in the three layout methods, and each key's id has an entry in all three label tables.
     */
    private lateinit var digitKey1: Button
    private lateinit var digitKey2: Button
    private lateinit var digitKey3: Button
    private lateinit var digitKey4: Button
    private lateinit var digitKey5: Button
    private lateinit var digitKey6: Button
    private lateinit var digitKey7: Button
    private lateinit var digitKey8: Button
    private lateinit var digitKey9: Button
    private lateinit var digitKey0: Button

    private lateinit var lessThanKeyButton: Button
    private lateinit var dandaKeyButton: Button
    /**
     * Switches between the letter and symbol layouts through its own lambda. Its label is
     * R.string.number on both letter layouts and R.string.Mongolian on the symbol layout.
     */
    private lateinit var symbolToggleButton: Button
    private lateinit var commaKeyButton: Button
    /**
     * Hands typing back to the system keyboard. Its id has no entry in any label table, and its
     * own lambda never reaches onClick, so a tap never commits text.
     */
    private lateinit var systemKeyboardButton: Button
    private lateinit var periodKeyButton: Button
    /**
     * keyRow31Button, keyRow32Button and keyRow33Button are the third-row letter keys. The letter
     * layouts show them one by one, and the symbol layout hides them and shows row3_layout
     * instead.
     */
    private lateinit var keyRow31Button: Button
    private lateinit var keyRow32Button: Button
    private lateinit var keyRow33Button: Button
    private lateinit var doubleQuoteKeyButton: Button
    private lateinit var colonKeyButton: Button
    private lateinit var exclamationKeyButton: Button

    private lateinit var percentKeyButton: Button
    private lateinit var keyRow21Button: Button
    private lateinit var minusKeyButton: Button
    private lateinit var pipeKeyButton: Button
    private lateinit var atKeyButton: Button
    private lateinit var ampersandKeyButton: Button
    private lateinit var row3EndButton: Button

    private lateinit var row3ExtraButton: Button
    /**
     * Toggles between the in-app key panel and the system keyboard through onToggleKeyboardClick.
     */
    private lateinit var openKeyboardImage:ImageView
    /**
     * currentLanguage and languageLabel start in Mongolian and must stay in step with each other,
     * because the label is the display prefix for the current language.
     * The label is only used as the log tag for suggestion lookups.
     */
    var languageLabel = "Mongolian: " // default label
    /**
     * Selects the table onClick reads: Mongolian reads keyLabels, Mongolian_Shift reads
     * shiftLabels and Mongolian_No reads symbolLabels. Any other value leaves pressedKey holding
     * the previous key's text.
     */
    var currentLanguage = "Mongolian" // default language
    /**
     * URL-encoded copy of the text last sent for translation, set in onTranslateClick. For example
     * "a b" is stored as "a+b".
     */
    var encodedInputText: String? = null
    private lateinit var row4StartButton: Button
    private lateinit var row4SecondButton: Button
    private lateinit var row4ThirdButton: Button
    private lateinit var row4FourthButton: Button
    private lateinit var rupeeKeyButton: Button
    private lateinit var questionKeyButton: Button
    private lateinit var plusKeyButton:Button
    private lateinit var openParenKeyButton: Button
    private lateinit var row4EndButton: Button

    private lateinit var enterIcon: ImageView
    private lateinit var backspaceIcon: ImageView
    /**
     * Opens the colour picker. After a colour is chosen its background is tinted with that colour
     * in onOk.
     */
    private lateinit var textColorIcon: ImageView
    private lateinit var fontStyleIcon: ImageView
    lateinit var micIcon: ImageView
    private lateinit var openBraceKeyButton: Button

    private lateinit var arrowImage: ImageView
    private lateinit var slashKeyButton: Button
    private lateinit var greaterThanKeyButton: Button
    private lateinit var underscoreKeyButton: Button
    /**
     * Strip behind the suggestion bar. applyKeyTheme colours it, image themes give it the default
     * key background, and setKeyboardSettings makes it visible.
     */
    private lateinit var backgroundLayout: LinearLayout
    private lateinit var moreAppLayout: LinearLayout
    private lateinit var rateUsLayout: LinearLayout
    private lateinit var aboutUsLayout: LinearLayout
    private lateinit var drawerLayout: DrawerLayout
    private  var inputText: String = ""
    /**
     * selectionStart and selectionEnd hold the editor selection captured when a styling tool
     * opens. The colour picker, the size slider and the font list apply their spans to this saved
     * range, not to the live selection, which may have moved by the time the user picks.
     */
    private  var selectionStart = 0
    private  var selectionEnd = 0
    /**
     * The in-app key panel. Most show and hide paths also write AppState.panelHidden, so the flag
     * mirrors this view's visibility.
     */
    private lateinit var keyboardLayout: LinearLayout
    private lateinit var placeholderText: TextView
    private lateinit var spaceKey: Button
    private lateinit var iconView: ImageView
    private lateinit var button21Layout : LinearLayout
    /**
     * Holds the editor text while a font span is added to it; every font applier reassigns it
     * before use.
     */
    private var spannableText : Spannable? = null
    /**
     * Row shown only on the symbol layout; both letter layouts hide it and show the third-row keys
     * one by one.
     */
    private lateinit var row3_layout: LinearLayout
    private lateinit var rowLayoutI : LinearLayout
    private lateinit var button33Layout : LinearLayout
    private lateinit var button36Layout : LinearLayout
    lateinit var buttonEmojiLayout : LinearLayout
    lateinit var buttonDeleteLayout : LinearLayout
    lateinit var settingLayout : LinearLayout
    lateinit var buttonEmojiImage: ImageView
    private lateinit var equalsKeyButton : Button
    private lateinit var degreeKeyButton : Button
    private lateinit var hashKeyButton : Button
    private lateinit var closeParenKeyButton : Button
    private lateinit var asteriskKeyButton : Button
    private lateinit var key18 : Button
    private lateinit var closeBraceKeyButton : Button
    private lateinit var extraSymbolButton : Button
    lateinit var defaultMongolianLayout : LinearLayout
    lateinit var editLayout : LinearLayout
    private lateinit var homeLayout : LinearLayout
    // false: the normal labels are shown; shift switches to the shift labels.
    private var shiftOn = false
    /**
     * modeTwo is fixed at 1 and never changes.
     */
    private val modeTwo = 1
    /**
     * Connection built from the edit field in onCreate; getInputConnection returns it to the emoji
     * picker.
     */
    private  var editTextConnection: InputConnection? = null
    /**
     * Connection that key presses, suggestions, speech results and the emoji backspace write
     * through. onCreate sets it to the same object as editTextConnection.
     */
    private  var inputConnection: InputConnection? = null
    private var languageCode: String? = null
    /**
     * The word before the cursor as last computed by updateCurrentWord. onClick reads it before
     * computing it again, and a suggestion tap deletes exactly this many characters before the
     * cursor.
     */
    private var currentTextValue: String = ""
    /**
     * The size or font popup opened last. Each popup opening replaces it.
     */
    private  var popupWindow: PopupWindow? = null
    /**
     * Emoji panel over the key panel. onCreate builds the first one and setupEmojiPopup replaces
     * it on every emoji tap.
     */
    private  var emojiPopup: EmojiPopup? = null
    lateinit var speechRecognizer: SpeechRecognizer
    /**
     * True while a letter layout, normal or shift, is on screen, and false on the symbol layout.
     * onShiftClick always sets it true and onSymbolToggleClick flips it.
     */
    private  var lettersShown = true
    private lateinit var fontSizeImage: ImageView;
    private lateinit var colorImage: ImageView;
    /**
     * Colour dialog built once in onCreate and shown again for each tap on the colour icon; its
     * result comes back to onOk.
     */
    private lateinit var colorPicker: AmbilWarnaDialog
    /**
     * Horizontal suggestion bar. showSuggestions gives it a new adapter on every call, and speech
     * recognition hides it while listening.
     */
    private lateinit var suggestionRecyclerView: RecyclerView
    lateinit var layoutManager: LinearLayoutManager
    /**
     * The interstitial ad ready to show, or null. Load callbacks set it through setInterstitialAd,
     * and it is cleared once an ad has shown.
     */
    private var interstitialAd: InterstitialAd? = null
    private lateinit var dollarKeyButton: Button
    private lateinit var apostropheKeyButton: Button
    private lateinit var semicolonKeyButton: Button
    private lateinit var divideKeyButton: Button
    lateinit var row2Layout: LinearLayout
    private lateinit var keysPanelLayout: LinearLayout
    lateinit var deleteButtonImage: ImageView
    private lateinit var key36Image: ImageView
    private lateinit var keyboardToggleButton: Button
    private lateinit var translatorButton: Button
    private lateinit var rateAppButton: Button
    private lateinit var developerPageButton: Button
    private lateinit var resetButton: Button
    private lateinit var translateButton: Button
    private lateinit var sendButton: Button
    private val touchListener: View.OnTouchListener = View.OnTouchListener { view, event ->
        val pointerIndex = event.actionIndex
        if (pointerIndex != MotionEvent.INVALID_POINTER_ID) {
            val pointer = event.getPointerId(pointerIndex)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_DOWN -> {
                    view.isPressed = true
                    view.tag = pointer
                    true
                }
                MotionEvent.ACTION_OUTSIDE -> {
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
    /**
     * Letter keys held as nullable fields and read with !! in every layout method, so initViews
     * must have run before any of those methods.
     */
    private var keyRow2Button: Button? = null
    private var keyRow1Button: Button? = null
    private var keyRow22Button: Button? = null
    private var keyRow12Button: Button? = null
    private var keyRow11Button: Button? = null
    private var keyButtonW0: Button? = null
    private var prefixText = ""
    lateinit var containerLayout: LinearLayout
    lateinit var contentLayout: LinearLayout
    private var enableMicVoice = ""
    private var wordPending = true
    private var translatorLayout: LinearLayout? = null
    private var translateImage: ImageView? = null
    private var clearImage: ImageView? = null
    private var pendingText = ""
    lateinit var editIcon: ImageView
    /**
     * Created in onCreate after initSuggestionBar and before applyTheme. Every theme and layout
     * method reads it, so none of them may run earlier.
     */
    lateinit var sessionManager: SessionManager
    /**
     * Text of the last key resolved in onClick. It is committed and is also appended to the
     * current word for the prefix search.
     */
    var pressedKey: String? = ""
    lateinit var settingApp: ImageView
    /**
     * Log tag used by the ad callbacks and the translation task.
     */
    private var prefix = "Mongolian: "
    lateinit var speakImageView: ImageView
    /**
     * Copied from the restrict-languages preference in setKeyboardSettings.
     */
    private var restrictToSupportedLanguages = true
    /**
     * Replaced by every showSuggestions call; the mic handler clears the current one before
     * listening.
     */
    lateinit var suggestionListAdapter: SuggestionAdapter
    private var mImp = ""
    /**
     * Request code for the audio permission; onRequestPermissionsResult matches results against
     * it.
     */
    private val recordAudioRequestCode = 0

    // Commits the clicked emoji at the cursor
    inner class EmojicnsKeyboard : EmojiconsKeyboard.OnEmojiconClickedListener {
        override fun onEmojiconClicked(emojicon: Emojicon) {
            try {
                val inputConnection = getInputConnection()
                inputConnection!!.commitText(emojicon.emoji, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Opens the add-keyboard screen from the drawer's default-keyboard row. The view argument is
     * not read.
     */
    private fun openAddKeyboard(
        mainActivity: MainActivity,
        view: View
    ) {
        val intent = Intent(mainActivity, AddKeyboard::class.java)
        mainActivity.startActivity(intent)
    }

    /**
     * The drawer's home row only closes the drawer, since this activity is the screen behind it.
     */
    private fun closeDrawers(mainActivity: MainActivity, view: View) {
        mainActivity.drawerLayout.closeDrawers();
    }


    // Applies key backgrounds, icons and label colours for the current keyboard font.
    @SuppressLint("UseCompatLoadingForDrawables")
    @TargetApi(16)
    private fun applyKeyTheme(keyboardColor: Int, keyDrawable: Int, altDrawable: Int, layoutColorRes: Int) {
        // keyDrawable goes to the letter, digit and symbol keys and to the space container.
        // altDrawable goes to the symbol toggle, comma, system keyboard and period keys and to the
        // shift, delete, emoji and enter containers. Each view gets its own getDrawable call.
        digitKey1.background = resources.getDrawable(keyDrawable)
        digitKey2.background = resources.getDrawable(keyDrawable)
        digitKey3.background = resources.getDrawable(keyDrawable)
        digitKey4.background = resources.getDrawable(keyDrawable)
        digitKey5.background = resources.getDrawable(keyDrawable)
        digitKey6.background = resources.getDrawable(keyDrawable)
        digitKey7.background = resources.getDrawable(keyDrawable)
        digitKey8.background = resources.getDrawable(keyDrawable)
        digitKey9.background = resources.getDrawable(keyDrawable)
        digitKey0.background = resources.getDrawable(keyDrawable)

        atKeyButton.background = resources.getDrawable(keyDrawable)
        hashKeyButton.background = resources.getDrawable(keyDrawable)
        dollarKeyButton.background = resources.getDrawable(keyDrawable)
        rupeeKeyButton.background = resources.getDrawable(keyDrawable)
        questionKeyButton.background = resources.getDrawable(keyDrawable)
        ampersandKeyButton.background = resources.getDrawable(keyDrawable)
        openParenKeyButton.background = resources.getDrawable(keyDrawable)
        closeParenKeyButton.background = resources.getDrawable(keyDrawable)
        openBraceKeyButton.background = resources.getDrawable(keyDrawable)
        closeBraceKeyButton.background = resources.getDrawable(keyDrawable)

        exclamationKeyButton.background = resources.getDrawable(keyDrawable)
        doubleQuoteKeyButton.background = resources.getDrawable(keyDrawable)

        apostropheKeyButton.background = resources.getDrawable(keyDrawable)
        colonKeyButton.background = resources.getDrawable(keyDrawable)

        semicolonKeyButton.background = resources.getDrawable(keyDrawable)
        degreeKeyButton.background = resources.getDrawable(keyDrawable)
        lessThanKeyButton.background = resources.getDrawable(keyDrawable)

        greaterThanKeyButton.background = resources.getDrawable(keyDrawable)
        underscoreKeyButton.background = resources.getDrawable(keyDrawable)
        slashKeyButton.background = resources.getDrawable(keyDrawable)
        asteriskKeyButton.background = resources.getDrawable(keyDrawable)
        minusKeyButton.background = resources.getDrawable(keyDrawable)
        plusKeyButton.background = resources.getDrawable(keyDrawable)
        divideKeyButton.background = resources.getDrawable(keyDrawable)
        percentKeyButton.background = resources.getDrawable(keyDrawable)
        equalsKeyButton.background = resources.getDrawable(keyDrawable)

        pipeKeyButton.background = resources.getDrawable(keyDrawable)
        dandaKeyButton.background = resources.getDrawable(keyDrawable)
        keyRow31Button.background = resources.getDrawable(keyDrawable)
        keyRow32Button.background = resources.getDrawable(keyDrawable)
        keyRow33Button.background = resources.getDrawable(keyDrawable)

        symbolToggleButton.background = resources.getDrawable(altDrawable)
        commaKeyButton.background = resources.getDrawable(altDrawable)
        systemKeyboardButton.background = resources.getDrawable(altDrawable)
        periodKeyButton.background = resources.getDrawable(altDrawable)
        keyRow1Button!!.background = resources.getDrawable(keyDrawable)
        keyRow11Button!!.background = resources.getDrawable(keyDrawable)
        keyRow21Button.background = resources.getDrawable(keyDrawable)
        button21Layout.background = resources.getDrawable(altDrawable)
        buttonDeleteLayout.background = resources.getDrawable(altDrawable)
        buttonEmojiLayout.background = resources.getDrawable(altDrawable)
        button33Layout.background = resources.getDrawable(keyDrawable)
        button36Layout.background = resources.getDrawable(altDrawable)

        // The panel and candidate strip colours change only when the saved font name is in
        // AppState.currentFont; otherwise they keep their colours. keyboardColor arrives as a
        // resolved colour, while layoutColorRes is a resource id resolved here.
        if (sessionManager.getFontName() in AppState.currentFont) {
            keyboardLayout.setBackgroundColor(keyboardColor)
            backgroundLayout.setBackgroundColor(resources.getColor(layoutColorRes))
        }

        // The saved font name picks the icon and label set. Fonts in firstFontList get black icons
        // and labels, and fonts in secondFontList get white ones. A font in neither list leaves
        // icons, label colours and the space key background as they were.
        if (sessionManager!!.getFontName() in AppState.firstFontList) {
            // View.foreground exists only from API 23, so the settings and mic icons, and the
            // placeholder colour set in this block, change only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                settingApp.foreground =
                    resources.getDrawable(R.drawable.ic_setting_black)

                speakImageView.foreground = resources.getDrawable(R.drawable.ic_mic_black)
                placeholderText.setTextColor(resources.getColor(R.color.black))

            }
            // The space key's own background is replaced with the space image here, because the
            // key loop above set a drawable only on its container.
            spaceKey.background =
                resources.getDrawable(R.drawable.ic_keyboard_space) // Spacebar Image

            key36Image.setImageResource(R.drawable.ic_keyboard_return) // Enter Key Image
            arrowImage.setImageResource(R.drawable.ic_arrow_up_bold_outline) //  Arrow Key Image
            buttonEmojiImage.setImageResource(R.drawable.ic_emoticon_outline) //  Emoji Key Image
            backspaceIcon.setImageResource(R.drawable.ic_backspace) // Backspace Key Image
            digitKey1.setTextColor(Color.BLACK)
            digitKey2.setTextColor(Color.BLACK)
            digitKey3.setTextColor(Color.BLACK)
            digitKey4.setTextColor(Color.BLACK)
            digitKey5.setTextColor(Color.BLACK)
            digitKey6.setTextColor(Color.BLACK)
            digitKey7.setTextColor(Color.BLACK)
            digitKey8.setTextColor(Color.BLACK)
            digitKey9.setTextColor(Color.BLACK)
            digitKey0.setTextColor(Color.BLACK)

            atKeyButton.setTextColor(Color.BLACK)
            hashKeyButton.setTextColor(Color.BLACK)
            dollarKeyButton.setTextColor(Color.BLACK)
            rupeeKeyButton.setTextColor(Color.BLACK)
            questionKeyButton.setTextColor(Color.BLACK)
            ampersandKeyButton.setTextColor(Color.BLACK)
            openParenKeyButton.setTextColor(Color.BLACK)
            closeParenKeyButton.setTextColor(Color.BLACK)
            openBraceKeyButton.setTextColor(Color.BLACK)
            closeBraceKeyButton.setTextColor(Color.BLACK)

            exclamationKeyButton.setTextColor(Color.BLACK)
            doubleQuoteKeyButton.setTextColor(Color.BLACK)

            apostropheKeyButton.setTextColor(Color.BLACK)
            colonKeyButton.setTextColor(Color.BLACK)

            semicolonKeyButton.setTextColor(Color.BLACK)
            degreeKeyButton.setTextColor(Color.BLACK)
            lessThanKeyButton.setTextColor(Color.BLACK)

            greaterThanKeyButton.setTextColor(Color.BLACK)
            underscoreKeyButton.setTextColor(Color.BLACK)
            slashKeyButton.setTextColor(Color.BLACK)
            asteriskKeyButton.setTextColor(Color.BLACK)

            minusKeyButton.setTextColor(Color.BLACK)
            plusKeyButton.setTextColor(Color.BLACK)
            divideKeyButton.setTextColor(Color.BLACK)
            percentKeyButton.setTextColor(Color.BLACK)
            equalsKeyButton.setTextColor(Color.BLACK)

            pipeKeyButton.setTextColor(Color.BLACK)
            dandaKeyButton.setTextColor(Color.BLACK)
            symbolToggleButton.setTextColor(Color.BLACK)
            commaKeyButton.setTextColor(Color.BLACK)
            spaceKey.setTextColor(Color.BLACK)
            systemKeyboardButton.setTextColor(Color.BLACK)
            periodKeyButton.setTextColor(Color.BLACK)

            keyRow1Button!!.setTextColor(Color.BLACK)
            keyRow11Button!!.setTextColor(Color.BLACK)
            keyRow21Button.setTextColor(Color.BLACK)
            keyRow31Button.setTextColor(Color.BLACK)
            keyRow32Button.setTextColor(Color.BLACK)
            keyRow33Button.setTextColor(Color.BLACK)

        } else if (sessionManager!!.getFontName() in AppState.secondFontList) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                settingApp.foreground = resources.getDrawable(R.drawable.ic_setting_white)
                speakImageView.foreground = resources.getDrawable(R.drawable.ic_mic_white)
                placeholderText.setTextColor(resources.getColor(R.color.white))
            }
            spaceKey.background =
                resources.getDrawable(R.drawable.ic_keyboard_space_white) // Spacebar Image

            key36Image.setImageResource(R.drawable.ic_keyboard_return_white) // Enter Key Image
            arrowImage.setImageResource(R.drawable.ic_arrow_up_bold_outline_white) //  Arrow Key Image
            buttonEmojiImage.setImageResource(R.drawable.ic_emoticon_outline_white) //  Emoji Key Image
            backspaceIcon.setImageResource(R.drawable.ic_backspace_white) // Backspace Key Image

            digitKey1.setTextColor(Color.WHITE)
            digitKey2.setTextColor(Color.WHITE)
            digitKey3.setTextColor(Color.WHITE)
            digitKey4.setTextColor(Color.WHITE)
            digitKey5.setTextColor(Color.WHITE)
            digitKey6.setTextColor(Color.WHITE)
            digitKey7.setTextColor(Color.WHITE)
            digitKey8.setTextColor(Color.WHITE)
            digitKey9.setTextColor(Color.WHITE)
            digitKey0.setTextColor(Color.WHITE)

            atKeyButton.setTextColor(Color.WHITE)
            hashKeyButton.setTextColor(Color.WHITE)
            dollarKeyButton.setTextColor(Color.WHITE)
            rupeeKeyButton.setTextColor(Color.WHITE)
            questionKeyButton.setTextColor(Color.WHITE)
            ampersandKeyButton.setTextColor(Color.WHITE)
            openParenKeyButton.setTextColor(Color.WHITE)
            closeParenKeyButton.setTextColor(Color.WHITE)
            openBraceKeyButton.setTextColor(Color.WHITE)
            closeBraceKeyButton.setTextColor(Color.WHITE)

            exclamationKeyButton.setTextColor(Color.WHITE)
            doubleQuoteKeyButton.setTextColor(Color.WHITE)

            apostropheKeyButton.setTextColor(Color.WHITE)
            colonKeyButton.setTextColor(Color.WHITE)

            semicolonKeyButton.setTextColor(Color.WHITE)
            degreeKeyButton.setTextColor(Color.WHITE)
            lessThanKeyButton.setTextColor(Color.WHITE)

            greaterThanKeyButton.setTextColor(Color.WHITE)
            underscoreKeyButton.setTextColor(Color.WHITE)
            slashKeyButton.setTextColor(Color.WHITE)
            asteriskKeyButton.setTextColor(Color.WHITE)

            minusKeyButton.setTextColor(Color.WHITE)
            plusKeyButton.setTextColor(Color.WHITE)
            divideKeyButton.setTextColor(Color.WHITE)
            percentKeyButton.setTextColor(Color.WHITE)
            equalsKeyButton.setTextColor(Color.WHITE)

            pipeKeyButton.setTextColor(Color.WHITE)
            dandaKeyButton.setTextColor(Color.WHITE)
            symbolToggleButton.setTextColor(Color.WHITE)
            commaKeyButton.setTextColor(Color.WHITE)
            spaceKey.setTextColor(Color.WHITE)
            systemKeyboardButton.setTextColor(Color.WHITE)
            periodKeyButton.setTextColor(Color.WHITE)

            keyRow1Button!!.setTextColor(Color.WHITE)
            keyRow11Button!!.setTextColor(Color.WHITE)
            keyRow21Button.setTextColor(Color.WHITE)
            keyRow31Button.setTextColor(Color.WHITE)
            keyRow32Button.setTextColor(Color.WHITE)
            keyRow33Button.setTextColor(Color.WHITE)

            // The malachite font tints the key labels (all but pipeKeyButton) with the Malachite colour.
            if (sessionManager!!.getFontName() == "malachite_font") {
                // Only keyRow33Button uses this local; the other keys look the colour up again, which
                // gives the same value.
                val malachiteColor = resources.getColor(R.color.Malachite)

                // This block runs after the white colours above, so for malachite_font each listed
                // key ends up in the Malachite colour while pipeKeyButton stays white.
                digitKey1.setTextColor(resources.getColor(R.color.Malachite))
                digitKey2.setTextColor(resources.getColor(R.color.Malachite))
                digitKey3.setTextColor(resources.getColor(R.color.Malachite))
                digitKey4.setTextColor(resources.getColor(R.color.Malachite))
                digitKey5.setTextColor(resources.getColor(R.color.Malachite))
                digitKey6.setTextColor(resources.getColor(R.color.Malachite))
                digitKey7.setTextColor(resources.getColor(R.color.Malachite))
                digitKey8.setTextColor(resources.getColor(R.color.Malachite))
                digitKey9.setTextColor(resources.getColor(R.color.Malachite))
                digitKey0.setTextColor(resources.getColor(R.color.Malachite))

                atKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                hashKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                dollarKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                rupeeKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                questionKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                ampersandKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                openParenKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                closeParenKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                openBraceKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                closeBraceKeyButton.setTextColor(resources.getColor(R.color.Malachite))

                exclamationKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                doubleQuoteKeyButton.setTextColor(resources.getColor(R.color.Malachite))

                apostropheKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                colonKeyButton.setTextColor(resources.getColor(R.color.Malachite))

                semicolonKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                degreeKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                lessThanKeyButton.setTextColor(resources.getColor(R.color.Malachite))

                greaterThanKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                underscoreKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                slashKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                asteriskKeyButton.setTextColor(resources.getColor(R.color.Malachite))

                minusKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                plusKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                divideKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                percentKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                equalsKeyButton.setTextColor(resources.getColor(R.color.Malachite))

                dandaKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                symbolToggleButton.setTextColor(resources.getColor(R.color.Malachite))
                commaKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                spaceKey.setTextColor(resources.getColor(R.color.Malachite))
                systemKeyboardButton.setTextColor(resources.getColor(R.color.Malachite))
                periodKeyButton.setTextColor(resources.getColor(R.color.Malachite))

                keyRow1Button!!.setTextColor(resources.getColor(R.color.Malachite))
                keyRow11Button!!.setTextColor(resources.getColor(R.color.Malachite))
                keyRow21Button.setTextColor(resources.getColor(R.color.Malachite))
                keyRow31Button.setTextColor(resources.getColor(R.color.Malachite))
                keyRow32Button.setTextColor(resources.getColor(R.color.Malachite))
                keyRow33Button.setTextColor(malachiteColor)


            }

        }


    }

    /**
     * Redraws the bar from the shared AppState.words list. The delete path calls it last, so the
     * bar shows whatever that list holds after the lookup.
     */
    private fun refreshSuggestions() {
        val latestSuggestions = AppState.words
        showSuggestions(latestSuggestions)
    }

    /**
     * The drawer's translator row opens Translator at once. Unlike the translate button, it does
     * not go through the interstitial ad.
     */
    private fun openTranslator() {
        startActivity(Intent(this, Translator::class.java))

    }

    private fun openRateApp() {
        // Tries the store app's own scheme first. If no activity handles it,
        // ActivityNotFoundException leads to the store web page for the same package id.
        val uri = Uri.parse("market://details?id=" + applicationContext.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)

        // NO_HISTORY keeps the store page out of the back stack once the user leaves it.
        // NEW_DOCUMENT together with MULTIPLE_TASK opens it as a separate task.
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

    private fun openDeveloperPage(activity: MainActivity, view: View) {
        // Opens the developer listing with ACTION_VIEW. Neither argument is read.
        val url = "https://play.google.com/store/apps/developer?id=EXAMPLE++STUDIO"

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        startActivity(intent)
    }

    /**
     * Order matters here. loadAdAndOpenAboutUs attaches the about-screen callbacks to the ad held
     * now and starts loading the next one. openAboutScreen then shows that held ad, or opens the
     * about screen directly when there is none.
     */
    private fun onAboutUsClick() {
        loadAdAndOpenAboutUs()
        openAboutScreen()
        // Leaves full-screen mode, which an ad may have set, for when the activity comes back.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Flips the panel between shown and hidden and puts the system keyboard in the opposite state.
     * An open emoji popup closes first. Example: with panelHidden true, the panel becomes visible,
     * panelHidden becomes false and the system keyboard is hidden. Any exception, such as a null
     * emoji popup, is printed and the flip stops where it was.
     */
    private fun onToggleKeyboardClick(v: View) {
        try {
            if (emojiPopup!!.isShowing) {
                emojiPopup!!.dismiss()
            }
            if (AppState.panelHidden) {
                keyboardLayout!!.visibility = View.VISIBLE
                AppState.panelHidden = false
            } else if (!AppState.panelHidden) {
                keyboardLayout!!.visibility = View.GONE
                AppState.panelHidden = true
            }
            // The visibility read back after the flip decides which system call runs.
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
                // SHOW_FORCED opens the system keyboard even though no field asked for it.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Two-state toggle: while shiftOn, a press switches to the normal layout, and the reverse.
     */
    private fun onShiftClick(v: View) {
        if (shiftOn) {
            currentLanguage = "Mongolian"
            shiftOn = false
            applyNormalLayout()
        } else if (!shiftOn) {
            currentLanguage = "Mongolian_Shift"
            shiftOn = true
            applyShiftLayout()
        }
        // Shift always lands on a letter layout, so lettersShown becomes true. Example: from the
        // symbol layout with shiftOn false, a press shows the shift letters, and the next symbol
        // tap shows symbols again rather than the normal letters.
        lettersShown = true
    }

    /**
     * Builds and shows a new emoji popup on each tap.
     */
    private fun onEmojiButtonClick(v: View) {
        setupEmojiPopup()
    }

    private fun onTranslateClick(v: View) {
        // Drops characters up to and including space from both ends, so "  hello  " becomes
        // "hello". The trimmed text is written back so that the field and AppState.inputText
        // agree.
        AppState.inputText = inputEditText!!.text.toString().trim { it <= ' ' }
        inputEditText!!.setText(AppState.inputText)
        if (AppState.inputText.length > 0) {
            try {
                // The URL-encoded form is kept in encodedInputText; for example "a b" becomes
                // "a+b". If encoding fails the previous value is left in place.
                encodedInputText = URLEncoder.encode(AppState.inputText, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            // The field is cleared before the task starts, so the task is handed the trimmed
            // text kept in AppState.
            inputEditText!!.setText("")
            // Constructing TranslateTask already opens the translator screen, or the ad in front
            // of it, in its init block. With no network no task is built, so no screen opens and
            // only the translating flag is set.
            if (AppState.isNetworkAvailable(this)) {
                TranslateTask().execute(AppState.inputText)
            }
            AppState.translating = true
        } else {
            Toast.makeText(applicationContext, "Please Enter the text", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onKeyboardButtonClick(v: View) {
        try {
            // If nothing has focus, currentFocus is null and the !! throws into the catch, so
            // neither the panel nor panelHidden change. initViews binds this to editLayout, and
            // onCreate later replaces that listener.
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = currentFocus
            imm.hideSoftInputFromWindow(view!!.windowToken, 0)
            AppState.panelHidden = false
            keyboardLayout!!.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onClearClick(v: View) {
        // Empty or blank text gets a toast. Otherwise clearing waits for the confirmation dialog.
        val inputText =
            inputEditText!!.text.toString().trim { it <= ' ' }
        if (inputText.length > 0) {
            showConfirmDialog()
        } else Toast.makeText(
            applicationContext, "Oops write Something", Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * A tap on the padding around the space key ends the word through commitSpace.
     */
    private fun onSpaceLayoutClick(v: View) {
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

    /**
     * Creates a new SpeechRecognizer on every call and stores it in speechRecognizer, replacing
     * the earlier one. The request asks for free-form recognition with partial results.
     * onPartialResults therefore updates the placeholder while the user speaks, and onResults
     * commits the final text.
     */
    private fun startSpeechRecognition() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(applicationContext)
        val recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName)
        recognizerIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        // The recognition language is fixed to Mongolian (Mongolia), whatever the session language
        // is.
        var sLanguage = "mn-MN"
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, sLanguage)
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        speechRecognizer.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {
                // The placeholder TextView doubles as the status line: "Speak now" when ready,
                // "Listening..." once speech begins, then the live hypothesis.
                getTextSpeech()!!.text = "Speak now"
            }

            override fun onBeginningOfSpeech() {
                getTextSpeech()!!.text = "Listening..."
            }

            override fun onRmsChanged(rmsdB: Float) {
            }

            override fun onBufferReceived(buffer: ByteArray?) {
            }

            // When speech ends, the placeholder gives way to the suggestion bar and settings icon
            // again, the same swap restoreSuggestionBar does after an error.
            override fun onEndOfSpeech() {
                suggestionRecyclerView.visibility = View.VISIBLE
                settingApp.visibility = View.VISIBLE
                getTextSpeech()!!.visibility = View.GONE
            }

            @SuppressLint("SwitchIntDef")
            override fun onError(errorCode: Int) {
                // Each error code is turned only into a log message. The user sees the bar come
                // back, and this recognizer is destroyed, so the next mic tap builds a new one.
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
                restoreSuggestionBar()
            }

            override fun onResults(results: Bundle) {
                // getting all the matches
                val matches =
                    results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

                // committing the first match
                if (matches != null) {
                    // Only the first match is committed, with the cursor after it. It goes through
                    // inputConnection, the same path key presses use, so it lands at the editor's
                    // cursor.
                    getCurrentInputConnection()!!.commitText(matches[0], 1)
                }
            }

            override fun onPartialResults(partialResults: Bundle) {
                // The loop builds mongolianText by converting each hypothesis to Mongolian script, but only
                // the raw last hypothesis is shown below.
                val hypotheses = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)!!
                var mongolianText = ""
                for (string in hypotheses) {
                    mongolianText += MongolianUtils.toMongolian(" " + string)
                }
                val result = partialResults
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

                // The last entry of the partial list is shown. The mongolianText built above is
                // not displayed.
                val lastHypothesis = result!![result.size - 1]
                Log.d("JOHNDOE", lastHypothesis.toString())
                Log.i("TEST", "partial_results: $lastHypothesis")
                getTextSpeech()!!.text = lastHypothesis
            }

            override fun onEvent(eventType: Int, params: Bundle?) {
            }
        })
        speechRecognizer.startListening(recognizerIntent)
    }

    /**
     * Rewrites every key label to its shiftkey_ string. onClick commits from AppState.shiftLabels
     * by view id, not from the button text, so each string here must match the entry initViews
     * stores for the same id. For example digitKey1 shows shiftkey_1 and shiftLabels maps button_1
     * to shiftkey_1.
     */
    private fun applyShiftLayout() {
        // The filled arrow is white when the session language is in AppState.languages() and dark
        // otherwise; applyNormalLayout uses the outline arrows on the same rule.
        val shiftIconRes = if (AppState.languages().contains(sessionManager.language))
            R.drawable.ic_arrow_up_bold_white
        else
            R.drawable.ic_arrow_up_bold
        arrowImage!!.setImageResource(shiftIconRes)

        // Unlike applyNormalLayout, keyRow1, keyRow2, keyRow11, keyRow12 and keyRow21Button keep
        // whatever visibility they already had, and keyRow2Button and keyRow12Button get no shift
        // label. Their state therefore carries over from the previous layout.
        keyRow22Button!!.visibility = View.GONE
        row3_layout.visibility = View.GONE
        keyRow32Button!!.visibility = View.VISIBLE
        keyRow31Button!!.visibility = View.VISIBLE
        keyRow33Button!!.visibility = View.VISIBLE

        digitKey1!!.text              = resources.getString(R.string.shiftkey_1)
        digitKey2!!.text              = resources.getString(R.string.shiftkey_2)
        digitKey3!!.text              = resources.getString(R.string.shiftkey_3)
        digitKey4!!.text        = resources.getString(R.string.shiftkey_4)
        digitKey5!!.text        = resources.getString(R.string.shiftkey_5)
        digitKey6!!.text              = resources.getString(R.string.shiftkey_6)
        digitKey7!!.text              = resources.getString(R.string.shiftkey_7)
        digitKey8!!.text       = resources.getString(R.string.shiftkey_8)
        digitKey9!!.text              = resources.getString(R.string.shiftkey_9)
        digitKey0!!.text              = resources.getString(R.string.shiftkey_0)
        keyRow1Button!!.text          = resources.getString(R.string.shiftkey_row1)
        atKeyButton!!.text            = resources.getString(R.string.shiftkey_11)
        hashKeyButton!!.text          = resources.getString(R.string.shiftkey_12)
        dollarKeyButton!!.text        = resources.getString(R.string.shiftkey_13)
        rupeeKeyButton!!.text            = resources.getString(R.string.shiftkey_14)
        questionKeyButton!!.text            = resources.getString(R.string.shiftkey_15)
        ampersandKeyButton!!.text     = resources.getString(R.string.shiftkey_16)
        openParenKeyButton!!.text            = resources.getString(R.string.shiftkey_17)
        closeParenKeyButton!!.text    = resources.getString(R.string.shiftkey_18)
        openBraceKeyButton!!.text            = resources.getString(R.string.shiftkey_19)
        closeBraceKeyButton!!.text    = resources.getString(R.string.shiftkey_20)
        keyRow11Button!!.text         = resources.getString(R.string.shiftkey_row11)
        exclamationKeyButton!!.text   = resources.getString(R.string.shiftkey_21)
        doubleQuoteKeyButton!!.text   = resources.getString(R.string.shiftkey_22)
        apostropheKeyButton!!.text            = resources.getString(R.string.shiftkey_23)
        colonKeyButton!!.text         = resources.getString(R.string.shiftkey_24)
        semicolonKeyButton!!.text            = resources.getString(R.string.shiftkey_25)
        degreeKeyButton!!.text        = resources.getString(R.string.shiftkey_26)
        lessThanKeyButton!!.text            = resources.getString(R.string.shiftkey_27)
        greaterThanKeyButton!!.text            = resources.getString(R.string.shiftkey_28)
        underscoreKeyButton!!.text           = resources.getString(R.string.shiftkey_29)
        slashKeyButton!!.text            = resources.getString(R.string.shiftkey_30)
        keyRow21Button!!.text            = resources.getString(R.string.shiftkey_row21)
        asteriskKeyButton!!.text      = resources.getString(R.string.shiftkey_32)
        minusKeyButton!!.text           = resources.getString(R.string.shiftkey_33)
        plusKeyButton!!.text            = resources.getString(R.string.shiftkey_34)
        divideKeyButton!!.text           = resources.getString(R.string.shiftkey_35)
        percentKeyButton!!.text         = resources.getString(R.string.shiftkey_36)
        equalsKeyButton!!.text        = resources.getString(R.string.shiftkey_37)
        pipeKeyButton!!.text              = resources.getString(R.string.shiftkey_38)
        dandaKeyButton!!.text              = resources.getString(R.string.shiftkey_39)
        keyRow31Button!!.text            = resources.getString(R.string.shiftkey_40)
        keyRow32Button!!.text            = resources.getString(R.string.shiftkey_41)
        keyRow33Button!!.text             = resources.getString(R.string.shiftkey_42)
        // Both letter layouts label the toggle with R.string.number; only the symbol layout
        // changes it.
        symbolToggleButton!!.text            = resources.getString(R.string.number)
        commaKeyButton!!.text             = resources.getString(R.string.coma)
        spaceKey!!.text               = " "
        periodKeyButton!!.text              = "."
    }

    // Toggles between the normal Mongolian layout and the symbol keyboard.
    private fun onSymbolToggleClick(activity: MainActivity, view: View) {
        // The old value is read once so that each click takes exactly one branch; flipping
        // lettersShown inside the first branch cannot make the second branch run on the same click.
        val lettersWereShown = activity.lettersShown
        // lettersShown false means the symbol keyboard is showing, so this click returns to the
        // normal layout and marks it as showing again.
        if (!lettersWereShown) {
            activity.currentLanguage = "Mongolian"
            // Only this branch writes shiftOn; the other branch leaves it as it was.
            activity.shiftOn = false
            activity.lettersShown = true
            activity.applyNormalLayout()
        } else if (lettersWereShown) {
            activity.currentLanguage = "Mongolian_No"
            activity.showSymbolKeyboard()
            // The flag is cleared after showSymbolKeyboard runs, so that call still sees lettersShown
            // as true.
            activity.lettersShown = false
        }
    }

    /**
     * Restores the plain labels and shows every letter key except keyRow2Button and
     * keyRow12Button. As on the shift layout, each label must equal the keyLabels entry for the
     * same id, because onClick commits from that table.
     */
    private fun applyNormalLayout() {
        val shiftIconRes =
            if (AppState.languages().contains(sessionManager.language))
                R.drawable.ic_arrow_up_bold_outline_white
            else
            R.drawable.ic_arrow_up_bold_outline
        arrowImage!!.setImageResource(shiftIconRes)

        keyRow1Button!!.visibility = View.VISIBLE
        keyRow2Button!!.visibility = View.GONE
        keyRow11Button!!.visibility = View.VISIBLE
        keyRow12Button!!.visibility = View.GONE
        keyRow21Button!!.visibility = View.VISIBLE
        keyRow22Button!!.visibility = View.VISIBLE
        // row3_layout is hidden in both layouts. The third-row keys keyRow31Button, keyRow32Button and
        // keyRow33Button are shown one by one instead.
        row3_layout.visibility = View.GONE
        keyRow32Button!!.visibility = View.VISIBLE
        keyRow31Button!!.visibility = View.VISIBLE
        keyRow33Button!!.visibility = View.VISIBLE

        digitKey1!!.text              = resources.getString(R.string.key_1)
        digitKey2!!.text              = resources.getString(R.string.key_2)
        digitKey3!!.text              = resources.getString(R.string.key_3)
        digitKey4!!.text        = resources.getString(R.string.key_4)
        digitKey5!!.text        = resources.getString(R.string.key_5)
        digitKey6!!.text              = resources.getString(R.string.key_6)
        digitKey7!!.text              = resources.getString(R.string.key_7)
        digitKey8!!.text       = resources.getString(R.string.key_8)
        digitKey9!!.text              = resources.getString(R.string.key_9)
        digitKey0!!.text              = resources.getString(R.string.key_0)
        keyRow1Button!!.text          = resources.getString(R.string.key_row1)
        keyRow2Button!!.text          = resources.getString(R.string.key_row2)
        atKeyButton!!.text            = resources.getString(R.string.key_11)
        hashKeyButton!!.text          = resources.getString(R.string.key_12)
        dollarKeyButton!!.text        = resources.getString(R.string.key_13)
        rupeeKeyButton!!.text            = resources.getString(R.string.key_14)
        questionKeyButton!!.text            = resources.getString(R.string.key_15)
        ampersandKeyButton!!.text     = resources.getString(R.string.key_16)
        openParenKeyButton!!.text            = resources.getString(R.string.key_17)
        closeParenKeyButton!!.text    = resources.getString(R.string.key_18)
        openBraceKeyButton!!.text            = resources.getString(R.string.key_19)
        closeBraceKeyButton!!.text    = resources.getString(R.string.key_20)
        keyRow11Button!!.text         = resources.getString(R.string.key_row11)
        keyRow12Button!!.text         = resources.getString(R.string.key_row12)
        exclamationKeyButton!!.text   = resources.getString(R.string.key_21)
        doubleQuoteKeyButton!!.text   = resources.getString(R.string.key_22)
        apostropheKeyButton!!.text            = resources.getString(R.string.key_23)
        colonKeyButton!!.text         = resources.getString(R.string.key_24)
        semicolonKeyButton!!.text            = resources.getString(R.string.key_25)
        degreeKeyButton!!.text        = resources.getString(R.string.key_26)
        lessThanKeyButton!!.text            = resources.getString(R.string.key_27)
        greaterThanKeyButton!!.text            = resources.getString(R.string.key_28)
        underscoreKeyButton!!.text           = resources.getString(R.string.key_29)
        slashKeyButton!!.text            = resources.getString(R.string.key_30)
        keyRow21Button!!.text            = resources.getString(R.string.key_row21)
        keyRow22Button!!.text         = resources.getString(R.string.key_row22)
        asteriskKeyButton!!.text      = resources.getString(R.string.key_32)
        minusKeyButton!!.text           = resources.getString(R.string.key_33)
        plusKeyButton!!.text            = resources.getString(R.string.key_34)
        divideKeyButton!!.text           = resources.getString(R.string.key_35)
        percentKeyButton!!.text         = resources.getString(R.string.key_36)
        equalsKeyButton!!.text        = resources.getString(R.string.key_37)
        pipeKeyButton!!.text              = resources.getString(R.string.key_38)
        dandaKeyButton!!.text              = resources.getString(R.string.key_39)
        keyRow31Button!!.text            = resources.getString(R.string.key_row31)
        keyRow32Button!!.text            = resources.getString(R.string.key_row32)
        keyRow33Button!!.text             = resources.getString(R.string.key_row33)
        commaKeyButton!!.text             = resources.getString(R.string.coma)
        spaceKey!!.text               = " "
        periodKeyButton!!.text              = "."
        symbolToggleButton!!.text            = resources.getString(R.string.number)
    }

    /**
     * Hides the key panel and forces the system keyboard open. Neither argument is read.
     */
    private fun hidePanelAndToggleKeyboard(activity: MainActivity, view: View) {
        keyboardLayout!!.visibility = View.GONE
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Deletes one character before the cursor and returns true. This consumes the long press, so
     * the click that would otherwise follow does not delete a second character.
     */
    private fun deleteSurroundingOnLongClick(activity: MainActivity, view: View): Boolean {
        inputConnection!!.deleteSurroundingText(1, 0)
        return true
    }

    @SuppressLint("WrongViewCast")
    private fun showFontSizePopup(view: View) {
        try {
            @SuppressLint("WrongViewCast")
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.LayoutInflater")
            val popupView = inflater.inflate(R.layout.tack_fontsize_dialog, null)
            popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow!!.showAtLocation(view, Gravity.TOP or Gravity.LEFT, MainActivity.getEditorBounds()?.left!!, MainActivity.getEditorBounds()?.top?.minus(200)!!)
            // The selection is read once, when the popup opens. Every slider step styles this same
            // range, even after setText has reset the cursor.
            selectionStart = getEditText()!!.selectionStart
            selectionEnd = getEditText()!!.selectionEnd
            val seekBar = popupView.findViewById<SeekBar?>(R.id.seekBar)
                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.SeekBar")
            // The slider always starts at 18, whatever size the selected text has now.
            seekBar.progress = 18
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    getEditText()!!.text as Spannable
                    Log.d("Seekbar", progress.toString() + "")
                    (getEditText()!!.text as Spannable).also {
                        // SPAN_EXCLUSIVE_EXCLUSIVE: text typed at either edge of the range does not
                        // take the new size. Each progress step adds another
                        // AbsoluteSizeSpan over the range; the latest one added wins on overlap.
                        // The size is in dp because the second argument is true.
                        it.setSpan(AbsoluteSizeSpan(progress, true), selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // setText resets the cursor, so the saved range is selected again right
                        // after, keeping the next slider step on the same text.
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
            popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow!!.showAtLocation(view, Gravity.TOP or Gravity.LEFT, MainActivity.getEditorBounds()?.left!!, MainActivity.getEditorBounds()?.top?.minus(550)!!)
            selectionStart = getEditText()!!.selectionStart
            selectionEnd = getEditText()!!.selectionEnd
            // The saved range is selected again here and after the listeners are set, so the
            // highlight stays visible while the popup is open.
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
            // Norasi and Universe are wired here for good. The BangLi listener on the next line is
            // replaced further down.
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
            // This replaces the BangLi listener set earlier, so a tap runs applyBangLiFont2. Both
            // put BangLi.ttf on the same saved range of the same edit field.
            bangLi.setOnClickListener { applyBangLiFont2(this, it) }
            getEditText()!!.setSelection(selectionStart, selectionEnd)
        } catch (e: Exception) { e.printStackTrace() }
    }


    private fun requestRecordAudioPermission() {
        // Request the RECORD_AUDIO permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission requests exist only from API 23. Below that the permission comes
            // with the install and nothing is asked. The answer arrives in
            // onRequestPermissionsResult with request code 0.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), recordAudioRequestCode)
        }
    }


    /**
     * Attaches callbacks to the ad held now, so they act only if that ad is shown. Dismissal or a
     * failure to show opens the about screen. The load started at the end replaces interstitialAd
     * when it arrives, and that new ad gets its callbacks from the next call.
     */
    private fun loadAdAndOpenAboutUs() {
        interstitialAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d(getPrefix(), "Ad was dismissed.")
                startActivity(Intent(this@MainActivity, AboutUS::class.java))
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(getPrefix(), "Ad failed to show.")
                startActivity(Intent(this@MainActivity, AboutUS::class.java))
            }
            override fun onAdShowedFullScreenContent() {
                Log.d(getPrefix(), "Ad showed fullscreen content.")
                // The shown ad is dropped, since one ad is shown once.
                setInterstitialAd(null)
            }
        }
        loadInterstitialAd()
    }

    /**
     * Same pattern as the about path, but dismissal also finishes this activity, while a failure
     * to show opens Translator and keeps this activity.
     */
    private fun showAdThenOpenTranslator() {
        interstitialAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d(getPrefix(), "Ad was dismissed.")
                startActivity(Intent(this@MainActivity, Translator::class.java))
                finish()
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(getPrefix(), "Ad failed to show.")
                startActivity(Intent(this@MainActivity, Translator::class.java))
            }
            override fun onAdShowedFullScreenContent() {
                Log.d(getPrefix(), "Ad showed fullscreen content.")
                setInterstitialAd(null)
            }
        }
        loadInterstitialAd()
    }

    /**
     * The icon's screen rectangle is stored first, because the popup reads it to place itself.
     */
    private fun onFontStyleClick(view: View) {
        getViewRectOnScreen(view)
        showFontListPopup(view)
    }

    private fun onFontSizeClick(view2: View) {
        getViewRectOnScreen(view2)
        showFontSizePopup(view2)
    }

    /**
     * Builds a new popup over the key panel on every call, replacing the earlier one, sizes it to
     * the soft-keyboard height and shows it at the bottom. Picks commit through
     * getInputConnection, and its backspace sends a DEL key event through inputConnection.
     */
    private fun setupEmojiPopup() {
        emojiPopup = EmojiPopup(keyboardLayout, this)
        emojiPopup!!.setSizeForSoftKeyboard()
        emojiPopup!!.showAtBottom()
        emojiPopup!!.setOnEmojiconClickedListener(EmojiconClickListener())
        emojiPopup!!.setOnEmojiconBackspaceClickedListener(BackspaceClickListener())
        emojiPopup!!.setOnSoftKeyboardOpenCloseListener(PopupStateListener())

    }
    /**
     * Loading is asynchronous: this only asks for an ad with the unit id from resources, and the
     * result reaches interstitialAd later through the callbacks below.
     */
    private fun loadInterstitialAd() {

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, resources.getString(R.string.interstitialAdId), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(prefix, adError.message)
                    // On a failed load the stored ad is cleared through setInterstitialAd, so the
                    // screens open directly.
                    setInterstitialAd(null)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(prefix, "Ad was loaded.")
                    // On success the ad is kept through setInterstitialAd and shown at the next
                    // screen change.
                    setInterstitialAd(interstitialAd)
                }

            }
        )
    }


    /**
     * Casts the live editor text to Spannable and adds a typeface span over the saved range.
     * SPAN_INCLUSIVE_INCLUSIVE lets text typed at either edge take the font as well, unlike the
     * exclusive size span. Example: saved range 2..5 in "abcdefg" styles "cde", and a letter typed
     * right after "e" is styled too.
     */
    private fun applyCircularFont(mainActivity: MainActivity, view: View) {

        mainActivity.spannableText = inputEditText!!.text as Spannable

        val typeface = Typeface.createFromAsset(mainActivity.assets, "fonts/" + "Circular.ttf")

        val customTypefaceSpan = CustomTypefaceSpan("", typeface)
        mainActivity.spannableText!!.setSpan(
            customTypefaceSpan,
            mainActivity.selectionStart,
            mainActivity.selectionEnd,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )


        // The text goes back in with setText, and the saved range is selected again because
        // setText moves the cursor.
        inputEditText!!.setText(mainActivity.spannableText)
        inputEditText!!.setSelection(mainActivity.selectionStart, mainActivity.selectionEnd)
    }


    /**
     * Works like applyCircularFont with BangLi.ttf; the font list's BangLi entry ends up here.
     */
    private fun applyBangLiFont2(mainActivity: MainActivity, view: View) {

        mainActivity.spannableText = inputEditText!!.text as Spannable

        val typeface = Typeface.createFromAsset(mainActivity.assets, "fonts/" + "BangLi.ttf")

        val customTypefaceSpan = CustomTypefaceSpan("", typeface)
        mainActivity.spannableText!!.setSpan(
            customTypefaceSpan,
            mainActivity.selectionStart,
            mainActivity.selectionEnd,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )


        inputEditText!!.setText(mainActivity.spannableText)
        inputEditText!!.setSelection(mainActivity.selectionStart, mainActivity.selectionEnd)
    }


    /**
     * Yes empties the editor. Both arguments come from the dialog and are not read.
     */
    private fun clearEditTextOnConfirm(dialog: DialogInterface, id: Int) {
        inputEditText!!.setText("")
    }


    /** Stores the text before the cursor, cut after the space found in it. */
    private fun updateCurrentWord() {


        // Example: text "hello world" with the cursor after "wor" (position 9) gives the prefix
        // "hello wor", the last space at 5, and the word "wor". Only " " separates words, so a
        // newline before the cursor stays inside the word.
        val cursorPosition = inputEditText!!.selectionEnd
        var currentText = inputEditText!!.text.toString()
        // A negative selectionEnd means there is no cursor, and the whole text is taken as the
        // prefix.
        if (cursorPosition >= 0) {
            currentText = currentText.substring(0, cursorPosition)
        }
        val lastSpaceIndex = currentText.lastIndexOf(" ")
        if (lastSpaceIndex != -1) {
            currentText = currentText.substring(lastSpaceIndex + 1)
        }
        this.currentTextValue = currentText


    }

    /**
     * Cancel hides the dialog. The lambda reaches the dialog through the Ref that
     * showConfirmDialog fills after create, since the lambda is built before the dialog exists.
     */
    private fun dismissAlertDialog(alertDialog: AlertDialog?, dialog: DialogInterface, id: Int) {
        alertDialog!!.hide()
    }


    /** Switches the keys to digits and symbols. */
    private fun showSymbolKeyboard() {

        this@MainActivity.wordPending = false

        // Here the arrow icon follows whether the keyboard theme is dark. The two letter layouts
        // choose it by session language instead.
        if (sessionManager!!.getKeyboardTheme() in AppState.getDarkThemes()) {
            arrowImage!!.setImageResource(R.drawable.ic_arrow_up_bold_outline_white)
        } else {

            arrowImage!!.setImageResource(R.drawable.ic_arrow_up_bold_outline)

        }


        // keys the symbol layout does not use
        keyRow1Button!!.visibility = View.GONE
        keyRow2Button!!.visibility = View.GONE
        keyRow11Button!!.visibility = View.GONE
        keyRow12Button!!.visibility = View.GONE
        keyRow22Button!!.visibility = View.GONE
        keyRow21Button!!.visibility = View.GONE
        keyRow32Button!!.visibility = View.GONE
        keyRow31Button!!.visibility = View.GONE
        keyRow33Button!!.visibility = View.GONE



        row3_layout.visibility = View.VISIBLE
        digitKey1!!.setText(resources.getString(R.string.one))
        digitKey2!!.setText(resources.getString(R.string.two))
        digitKey3!!.setText(resources.getString(R.string.there))
        digitKey4!!.setText(resources.getString(R.string.four))
        digitKey5!!.setText(resources.getString(R.string.five))
        digitKey6!!.setText(resources.getString(R.string.six))
        digitKey7!!.setText(resources.getString(R.string.seven))
        digitKey8!!.setText(resources.getString(R.string.eight))
        digitKey9!!.setText(resources.getString(R.string.nine))
        digitKey0!!.setText(resources.getString(R.string.zero))
        atKeyButton!!.setText("@")
        hashKeyButton!!.setText("#")
        dollarKeyButton!!.setText("$")
        rupeeKeyButton!!.setText("₹")
        questionKeyButton!!.setText("?")
        ampersandKeyButton!!.setText("&")
        openParenKeyButton!!.setText("(")
        closeParenKeyButton!!.setText(")")
        openBraceKeyButton!!.setText("{")
        closeBraceKeyButton!!.setText("}")
        exclamationKeyButton!!.setText("!")
        doubleQuoteKeyButton!!.setText("\"")
        apostropheKeyButton!!.setText("\'")
        colonKeyButton!!.setText(":")
        semicolonKeyButton!!.setText(";")
        degreeKeyButton!!.setText("°")
        lessThanKeyButton!!.setText("<")
        greaterThanKeyButton!!.setText(">")
        underscoreKeyButton!!.setText("_")
        slashKeyButton!!.setText("/")
        asteriskKeyButton!!.setText("*")
        minusKeyButton!!.setText("-")
        plusKeyButton!!.setText("+")
        divideKeyButton!!.setText("÷")
        percentKeyButton!!.setText("%")
        equalsKeyButton!!.setText("=")
        pipeKeyButton!!.setText("|")
        dandaKeyButton!!.setText("।।")
        // The toggle's label becomes R.string.Mongolian, the layout the next tap returns to.
        symbolToggleButton!!.setText(resources.getString(R.string.Mongolian))
        commaKeyButton!!.setText(resources.getString(R.string.coma))
        spaceKey!!.setText(" ")
        periodKeyButton!!.setText(".")

    }

    /**
     * The No button works like Cancel: it hides the dialog through the Ref filled after create.
     */
    private fun dismissAlertDialogOnClick(alertDialog: AlertDialog?, dialog: DialogInterface, id: Int) {
        alertDialog!!.hide()
    }



    /**
     * With an ad held, only the ad is shown here; the about screen then opens from the callbacks
     * loadAdAndOpenAboutUs attached. With no ad, the screen opens at once.
     */
    private fun openAboutScreen() {

        if (interstitialAd != null) {
            interstitialAd?.show(this@MainActivity)
        } else {
            val intent = Intent(this, AboutUS::class.java)
            startActivity(intent)
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
        }

    }


    /**
     * Same as openAboutScreen for Translator. The callbacks from showAdThenOpenTranslator open the
     * screen after the ad.
     */
    private fun openTranslatorScreen() {
        if (interstitialAd != null) {
            interstitialAd?.show(this@MainActivity)
        } else {
            val intent = Intent(this, Translator::class.java)
            startActivity(intent)
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
        }
    }

    /**
     * Saves the selection the picker will colour, then shows the dialog built in onCreate. The
     * view argument is not read.
     */
    private fun saveSelectionAndShowPicker(mainActivity: MainActivity, view: View) {
        mainActivity.selectionStart = inputEditText!!.selectionStart
        mainActivity.selectionEnd = inputEditText!!.selectionEnd
        mainActivity.colorPicker!!.show()
    }
    /**
     * Saves the selection and hides the key panel, then returns false. The field's own long-press
     * handling, such as selecting text, therefore still runs.
     */
    private fun saveSelectionAndHideLayout(mainActivity: MainActivity, view: View): Boolean {

        mainActivity.selectionStart = inputEditText!!.selectionStart
        mainActivity.selectionEnd = inputEditText!!.selectionEnd
        mainActivity.keyboardLayout!!.setVisibility(View.GONE)
        return false

    }

    /**
     * A click on the editor brings the key panel back in place of the system keyboard.
     */
    private fun onEditTextFocusClick(mainActivity: MainActivity, view: View) {
        mainActivity.showKeyboardPanel()
    }

    /**
     * Feeds the event to the view's own onTouchEvent, then returns true. The true return consumes
     * the event, so only this explicit call still moves the cursor. Every touch event, not only a
     * tap, shows the key panel.
     */
    private fun onEditTextTouch(mainActivity: MainActivity, view: View, motionEvent: MotionEvent): Boolean {
        view.onTouchEvent(motionEvent)
        mainActivity.showKeyboardPanel()

        if (MotionEvent.ACTION_UP == motionEvent.action) {
            Log.d("Gujarati : ", if (inputEditText!!.didTouchFocusSelect()) "selectedup if" else "selectedup else")
        }
        Log.d("jorin", "editText setOnTouchListener")
        return true


    }
    /**
     * Hides the system keyboard for the tapped view's window and shows the key panel. A null view
     * makes the !! throw.
     */
    private fun hideSoftInputAndShowLayout(mainActivity: MainActivity, view: View?) {

        val inputManager = mainActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view!!.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
        AppState.panelHidden = false
        mainActivity.keyboardLayout!!.setVisibility(View.VISIBLE)
    }

    /**
     * Hides the system keyboard and marks the panel as not hidden, but leaves its visibility
     * alone. It returns false, so the long press is not consumed.
     */
    private fun hideSoftInputOnTouch(mainActivity: MainActivity, view: View): Boolean {
        val inputManager = mainActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
        AppState.panelHidden = false
        return false

    }


    private fun onTouchHideKeyboard(mainActivity: MainActivity, view: View, motionEvent: MotionEvent): Boolean {
        mainActivity.showKeyboardPanel()
        return true

    }

    /**
     * SoundFlag is switched on before the settings screen opens. NEW_TASK starts that screen in
     * its own task.
     */
    private fun openKeyboardSettings(mainActivity: MainActivity, view: View) {
        val intentSetting = Intent(mainActivity, KeyboardSetting::class.java)
        SoundFlag.instance.setEnabled(java.lang.Boolean.TRUE)
        intentSetting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mainActivity.startActivity(intentSetting)
    }




    private fun showPlaceholderAndHideSuggestions(mainActivity: MainActivity, view: View) {
        val view2 = mainActivity.suggestionRecyclerView
        view2.setVisibility(View.GONE)
        mainActivity.settingApp.setVisibility(View.GONE)
        mainActivity.placeholderText!!.setVisibility(View.VISIBLE)
        mainActivity.startSpeechRecognition()
    }

    /**
     * Every view must exist in the inflated layout, because each lookup is dereferenced with "!!"
     * or stored in a non-null field. A missing id throws here rather than failing later on a tap.
     */
    fun initViews() {
        // Drawer rows are wired first. Each row's view argument goes unread by the handlers that
        // receive it.
        homeLayout = findViewById<LinearLayout>(R.id.home)
        defaultMongolianLayout = findViewById<LinearLayout>(R.id.defaultMongolian)

        homeLayout!!.setOnClickListener { view -> closeDrawers(this, view) }
        defaultMongolianLayout!!.setOnClickListener { view -> openAddKeyboard(this, view) }

        translatorLayout = findViewById<LinearLayout>(R.id.translator)
        translatorLayout!!.setOnClickListener { view -> openTranslator() }

        rateUsLayout = findViewById<LinearLayout>(R.id.rate_us)
        rateUsLayout!!.setOnClickListener { view -> openRateApp() }

        moreAppLayout = findViewById<LinearLayout>(R.id.moreapp)
        moreAppLayout!!.setOnClickListener { view -> openDeveloperPage(this, view) }

        aboutUsLayout = findViewById<LinearLayout>(R.id.aboutus)
        aboutUsLayout!!.setOnClickListener { view -> onAboutUsClick() }
        settingLayout = findViewById<LinearLayout>(R.id.setting)
        settingLayout!!.setOnClickListener { view -> openKeyboardSettings(this, view) }

        buttonEmojiImage = findViewById<ImageView>(R.id.buttonEmoji)
        buttonEmojiImage!!.setOnClickListener { view -> onEmojiButtonClick(view) }
        translateImage = findViewById<ImageView>(R.id.transalate_img)
        clearImage = findViewById<ImageView>(R.id.clear_img)

        translateImage!!.setOnClickListener { view -> onTranslateClick(view) }
        // editLayout is found in onCreate before initViews runs, so it already exists here.
        // onCreate later replaces this listener with hideSoftInputAndShowLayout.
        editLayout!!.setOnClickListener { view -> onKeyboardButtonClick(view) }
        clearImage!!.setOnClickListener { view -> onClearClick(view) }

        //2nd row........

        digitKey1 = findViewById<Button>(R.id.button_1)
        digitKey2 = findViewById<Button>(R.id.button_2)
        digitKey3 = findViewById<Button>(R.id.button_3)
        digitKey4 = findViewById<Button>(R.id.button_4)
        digitKey5 = findViewById<Button>(R.id.button_5)
        digitKey6 = findViewById<Button>(R.id.button_6)
        digitKey7 = findViewById<Button>(R.id.button_7)
        digitKey8 = findViewById<Button>(R.id.button_8)
        digitKey9 = findViewById<Button>(R.id.button_9)
        digitKey0 = findViewById<Button>(R.id.button_0)

        keyRow1Button = findViewById<Button>(R.id.button_row1)
        keyRow2Button = findViewById<Button>(R.id.button_row2)
        digitKey0 = findViewById<Button>(R.id.button_0)

        //3rd row.........

        atKeyButton = findViewById<Button>(R.id.button_11) //@
        hashKeyButton = findViewById<Button>(R.id.button_12)
        dollarKeyButton = findViewById<Button>(R.id.button_13)
        rupeeKeyButton = findViewById<Button>(R.id.button_14)
        questionKeyButton = findViewById<Button>(R.id.button_15)
        ampersandKeyButton = findViewById<Button>(R.id.button_16)
        openParenKeyButton = findViewById<Button>(R.id.button_17)
        closeParenKeyButton = findViewById<Button>(R.id.button_18)
        openBraceKeyButton = findViewById<Button>(R.id.button_19)
        closeBraceKeyButton = findViewById<Button>(R.id.button_20)

        keyRow11Button = findViewById<Button>(R.id.button_row11)
        keyRow12Button = findViewById<Button>(R.id.button_row12)

        //4th row.........

        exclamationKeyButton = findViewById<Button>(R.id.mbutton_11) //More Buttons
        doubleQuoteKeyButton = findViewById<Button>(R.id.mbutton_12)
        apostropheKeyButton = findViewById<Button>(R.id.mbutton_13)
        colonKeyButton = findViewById<Button>(R.id.mbutton_14)
        semicolonKeyButton = findViewById<Button>(R.id.mbutton_15)
        degreeKeyButton = findViewById<Button>(R.id.mbutton_16)
        lessThanKeyButton = findViewById<Button>(R.id.mbutton_17)
        greaterThanKeyButton = findViewById<Button>(R.id.mbutton_18)
        underscoreKeyButton = findViewById<Button>(R.id.mbutton_19)
        slashKeyButton = findViewById<Button>(R.id.mbutton_20)

        //5th row...........

        keyRow21Button = findViewById<Button>(R.id.button_row21) //2nd last rows Buttons
        keyRow22Button = findViewById<Button>(R.id.button_row22)
        // The shift key is an ImageView with its own lambda below, so its id has no label-table
        // entry.
        arrowImage = findViewById<ImageView>(R.id.button_21)
        asteriskKeyButton = findViewById<Button>(R.id.button_22)
        minusKeyButton = findViewById<Button>(R.id.button_23)
        plusKeyButton = findViewById<Button>(R.id.button_24)
        divideKeyButton = findViewById<Button>(R.id.button_25)
        percentKeyButton = findViewById<Button>(R.id.button_26)

        //Last row....................
        equalsKeyButton = findViewById<Button>(R.id.button_27)
        pipeKeyButton = findViewById<Button>(R.id.button_28)
        dandaKeyButton = findViewById<Button>(R.id.button_29)
        keyRow31Button = findViewById<Button>(R.id.button_row31)
        keyRow32Button = findViewById<Button>(R.id.button_row32)
        keyRow33Button = findViewById<Button>(R.id.button_row33)
        // These setters store the row layouts that button33Layout and the other row fields rely
        // on. button33Layout is read on the next line, so bindButton33Layout must run before it.
        bindButton21Layout(findViewById<LinearLayout>(R.id.button_21_layout))
        bindButtonDeleteLayout(findViewById<LinearLayout>(R.id.button_delete_layout))
        bindButtonEmojiLayout(findViewById<LinearLayout>(R.id.buttonEmoji_layout))
        bindButton33Layout(findViewById<LinearLayout>(R.id.button_33_layout))
        // The surrounding layout of button_33 commits a space directly, while button_33 itself, the
        // space key, is a normal character key. A tap on the padding and a tap on the key therefore act
        // differently.
        button33Layout.setOnClickListener { view -> onSpaceLayoutClick(view) }
        bindButton36Layout(findViewById<LinearLayout>(R.id.button_36_layout))
        // Found here so the three layout methods can switch its visibility.
        row3_layout = findViewById<LinearLayout>(R.id.row3_layout)
        symbolToggleButton = findViewById<Button>(R.id.button_31)
        commaKeyButton = findViewById<Button>(R.id.button_32)
        spaceKey = findViewById<Button>(R.id.button_33)
        systemKeyboardButton = findViewById<Button>(R.id.button_34)
        periodKeyButton = findViewById<Button>(R.id.button_35)
        key36Image = findViewById<ImageView>(R.id.button_36)
        backspaceIcon = findViewById<ImageView>(R.id.button_delete)
        openKeyboardImage = findViewById<ImageView>(R.id.open_keyboard)
        // Panel toggle, handled by its own lambda.
        openKeyboardImage!!.setOnClickListener { view -> onToggleKeyboardClick(view) }

        // Keys passed "this" are resolved through onClick by view id, so each of them needs an
        // entry in the label tables below. Keys given their own lambda (arrowImage, symbolToggleButton,
        // systemKeyboardButton, openKeyboardImage) need no entry.
        digitKey1!!.setOnClickListener(this)
        digitKey2!!.setOnClickListener(this)
        digitKey3!!.setOnClickListener(this)
        digitKey4!!.setOnClickListener(this)
        digitKey5!!.setOnClickListener(this)
        digitKey6!!.setOnClickListener(this)
        digitKey7!!.setOnClickListener(this)
        digitKey8!!.setOnClickListener(this)
        digitKey9!!.setOnClickListener(this)
        digitKey0!!.setOnClickListener(this)
        keyRow1Button!!.setOnClickListener(this)
        keyRow2Button!!.setOnClickListener(this)
        atKeyButton!!.setOnClickListener(this)
        rupeeKeyButton!!.setOnClickListener(this)
        hashKeyButton!!.setOnClickListener(this)
        dollarKeyButton!!.setOnClickListener(this)
        questionKeyButton!!.setOnClickListener(this)
        ampersandKeyButton!!.setOnClickListener(this)
        openParenKeyButton!!.setOnClickListener(this)
        closeParenKeyButton!!.setOnClickListener(this)
        openBraceKeyButton!!.setOnClickListener(this)
        closeBraceKeyButton!!.setOnClickListener(this)
        keyRow11Button!!.setOnClickListener(this)
        keyRow12Button!!.setOnClickListener(this)
        exclamationKeyButton!!.setOnClickListener(this)
        doubleQuoteKeyButton!!.setOnClickListener(this)
        apostropheKeyButton!!.setOnClickListener(this)
        colonKeyButton!!.setOnClickListener(this)
        semicolonKeyButton!!.setOnClickListener(this)
        degreeKeyButton!!.setOnClickListener(this)
        lessThanKeyButton!!.setOnClickListener(this)
        greaterThanKeyButton!!.setOnClickListener(this)
        underscoreKeyButton!!.setOnClickListener(this)
        slashKeyButton!!.setOnClickListener(this)
        keyRow21Button!!.setOnClickListener(this)
        keyRow22Button!!.setOnClickListener(this)
        asteriskKeyButton!!.setOnClickListener(this)
        arrowImage!!.setOnClickListener { view -> onShiftClick(view) }
        minusKeyButton!!.setOnClickListener(this)
        plusKeyButton!!.setOnClickListener(this)
        divideKeyButton!!.setOnClickListener(this)
        percentKeyButton!!.setOnClickListener(this)
        equalsKeyButton!!.setOnClickListener(this)
        pipeKeyButton!!.setOnClickListener(this)
        dandaKeyButton!!.setOnClickListener(this)
        symbolToggleButton!!.setOnClickListener(this)
        // This replaces the onClick listener set on the line before, so a tap on the toggle never
        // reaches onClick.
        symbolToggleButton!!.setOnClickListener { view -> onSymbolToggleClick(this, view) }
        commaKeyButton!!.setOnClickListener(this)
        spaceKey!!.setOnClickListener(this)
        systemKeyboardButton!!.setOnClickListener { view -> hidePanelAndToggleKeyboard(this, view) }
        periodKeyButton!!.setOnClickListener(this)
        // The enter key's id maps to a newline in all three tables, so onClick commits "\n" for
        // it.
        key36Image!!.setOnClickListener(this)
        keyRow31Button!!.setOnClickListener(this)
        keyRow32Button!!.setOnClickListener(this)
        keyRow33Button!!.setOnClickListener(this)
        backspaceIcon!!.setOnLongClickListener { view -> deleteSurroundingOnLongClick(this, view) }
        // The delete key's id is handled by its own branch in onClick, so it needs no table entry.
        // A long press deletes one character through deleteSurroundingOnLongClick.
        backspaceIcon!!.setOnClickListener(this)

        // Normal-layout table mapping view id to the text committed in Mongolian mode. Each id
        // gets the same string applyNormalLayout shows on that key; for example button_1 maps to
        // key_1. The comma, space, period and enter ids map to the same text in all three tables.
        AppState.keyLabels().put(
            R.id.button_1,
            resources.getString(R.string.key_1)
        )
        AppState.keyLabels().put(
            R.id.button_2,
            resources.getString(R.string.key_2)
        )
        AppState.keyLabels().put(
            R.id.button_3,
            resources.getString(R.string.key_3)
        )

        AppState.keyLabels().put(
            R.id.button_4,
            resources.getString(R.string.key_4)
        )
        AppState.keyLabels().put(
            R.id.button_5,
            resources.getString(R.string.key_5)
        )
        AppState.keyLabels().put(
            R.id.button_6,
            resources.getString(R.string.key_6)
        )

        AppState.keyLabels().put(
            R.id.button_7,
            resources.getString(R.string.key_7)
        )
        AppState.keyLabels().put(
            R.id.button_8,
            resources.getString(R.string.key_8)
        )
        AppState.keyLabels().put(
            R.id.button_9,
            resources.getString(R.string.key_9)
        )

        AppState.keyLabels().put(
            R.id.button_0,
            resources.getString(R.string.key_0)
        )
        AppState.keyLabels().put(
            R.id.button_row1,
            resources.getString(R.string.key_row1)
        )
        AppState.keyLabels().put(
            R.id.button_row2,
            resources.getString(R.string.key_row2)
        )

        AppState.keyLabels().put(
            R.id.button_11,
            resources.getString(R.string.key_11)
        )
        AppState.keyLabels().put(
            R.id.button_12,
            resources.getString(R.string.key_12)
        )
        AppState.keyLabels().put(
            R.id.button_13,
            resources.getString(R.string.key_13)
        )

        AppState.keyLabels().put(
            R.id.button_14,
            resources.getString(R.string.key_14)
        )
        AppState.keyLabels().put(
            R.id.button_15,
            resources.getString(R.string.key_15)
        )
        AppState.keyLabels().put(
            R.id.button_16,
            resources.getString(R.string.key_16)
        )

        AppState.keyLabels().put(
            R.id.button_17,
            resources.getString(R.string.key_17)
        )
        AppState.keyLabels().put(
            R.id.button_18,
            resources.getString(R.string.key_18)
        )
        AppState.keyLabels().put(
            R.id.button_19,
            resources.getString(R.string.key_19)
        )

        AppState.keyLabels().put(
            R.id.button_20,
            resources.getString(R.string.key_20)
        )
        AppState.keyLabels().put(
            R.id.button_row11,
            resources.getString(R.string.key_row11)
        )

        AppState.keyLabels().put(
            R.id.button_row12,
            resources.getString(R.string.key_row12)
        )

        AppState.keyLabels().put(
            R.id.mbutton_11,
            resources.getString(R.string.key_21)
        )
        AppState.keyLabels().put(
            R.id.mbutton_12,
            resources.getString(R.string.key_22)
        )
        AppState.keyLabels().put(
            R.id.mbutton_13,
            resources.getString(R.string.key_23)
        )

        AppState.keyLabels().put(
            R.id.mbutton_14,
            resources.getString(R.string.key_24)
        )
        AppState.keyLabels().put(
            R.id.mbutton_15,
            resources.getString(R.string.key_25)
        )
        AppState.keyLabels().put(
            R.id.mbutton_16,
            resources.getString(R.string.key_26)
        )

        AppState.keyLabels().put(
            R.id.mbutton_17,
            resources.getString(R.string.key_27)
        )
        AppState.keyLabels().put(
            R.id.mbutton_18,
            resources.getString(R.string.key_28)
        )
        AppState.keyLabels().put(
            R.id.mbutton_19,
            resources.getString(R.string.key_29)
        )

        AppState.keyLabels().put(
            R.id.mbutton_20,
            resources.getString(R.string.key_30)
        )
        AppState.keyLabels().put(
            R.id.button_row21,
            resources.getString(R.string.key_row21)
        )

        AppState.keyLabels().put(
            R.id.button_row22,
            resources.getString(R.string.key_row22)
        )

        AppState.keyLabels().put(
            R.id.button_22,
            resources.getString(R.string.key_32)
        )

        AppState.keyLabels().put(
            R.id.button_23,
            resources.getString(R.string.key_33)
        )

        AppState.keyLabels().put(
            R.id.button_24,
            resources.getString(R.string.key_34)
        )

        AppState.keyLabels().put(
            R.id.button_25,
            resources.getString(R.string.key_35)
        )

        AppState.keyLabels().put(
            R.id.button_26,
            resources.getString(R.string.key_36)
        )

        AppState.keyLabels().put(
            R.id.button_27,
            resources.getString(R.string.key_37)
        )

        AppState.keyLabels().put(
            R.id.button_28,
            resources.getString(R.string.key_38)
        )

        AppState.keyLabels().put(
            R.id.button_29,
            resources.getString(R.string.key_39)
        )

        AppState.keyLabels().put(
            R.id.button_row31,
            resources.getString(R.string.key_row31)
        )

        AppState.keyLabels().put(
            R.id.button_row32,
            resources.getString(R.string.key_row32)
        )
        AppState.keyLabels().put(
            R.id.button_row33,
            resources.getString(R.string.key_row33)
        )

        AppState.keyLabels().put(
            R.id.button_32,
            resources.getString(R.string.coma)
        )
        // The space key commits " " from the table. onClick then clears the suggestions, because
        // the text starts with a space.
        AppState.keyLabels().put(
            R.id.button_33,
            " "
        )

        AppState.keyLabels().put(
            R.id.button_35,
            "."
        )

        AppState.keyLabels().put(
            R.id.button_36,
            "\n"
        )

        //shift key


        AppState.shiftLabels().put(
            R.id.button_1,
            resources.getString(R.string.shiftkey_1)
        )
        // Shift table: it has no entries for button_row2, button_row12 and button_row22, which
        // applyShiftLayout gives no shift label either.
        AppState.shiftLabels().put(
            R.id.button_2,
            resources.getString(R.string.shiftkey_2)
        )
        AppState.shiftLabels().put(
            R.id.button_3,
            resources.getString(R.string.shiftkey_3)
        )

        AppState.shiftLabels().put(
            R.id.button_4,
            resources.getString(R.string.shiftkey_4)
        )
        AppState.shiftLabels().put(
            R.id.button_5,
            resources.getString(R.string.shiftkey_5)
        )
        AppState.shiftLabels().put(
            R.id.button_6,
            resources.getString(R.string.shiftkey_6)
        )

        AppState.shiftLabels().put(
            R.id.button_7,
            resources.getString(R.string.shiftkey_7)
        )
        AppState.shiftLabels().put(
            R.id.button_8,
            resources.getString(R.string.shiftkey_8)
        )
        AppState.shiftLabels().put(
            R.id.button_9,
            resources.getString(R.string.shiftkey_9)
        )

        AppState.shiftLabels().put(
            R.id.button_0,
            resources.getString(R.string.shiftkey_0)
        )

        AppState.shiftLabels().put(
            R.id.button_row1,
            resources.getString(R.string.shiftkey_row1)
        )

        AppState.shiftLabels().put(
            R.id.button_11,
            resources.getString(R.string.shiftkey_11)
        )
        AppState.shiftLabels().put(
            R.id.button_12,
            resources.getString(R.string.shiftkey_12)
        )
        AppState.shiftLabels().put(
            R.id.button_13,
            resources.getString(R.string.shiftkey_13)
        )

        AppState.shiftLabels().put(
            R.id.button_14,
            resources.getString(R.string.shiftkey_14)
        )
        AppState.shiftLabels().put(
            R.id.button_15,
            resources.getString(R.string.shiftkey_15)
        )
        AppState.shiftLabels().put(
            R.id.button_16,
            resources.getString(R.string.shiftkey_16)
        )

        AppState.shiftLabels().put(
            R.id.button_17,
            resources.getString(R.string.shiftkey_17)
        )
        AppState.shiftLabels().put(
            R.id.button_18,
            resources.getString(R.string.shiftkey_18)
        )
        AppState.shiftLabels().put(
            R.id.button_19,
            resources.getString(R.string.shiftkey_19)
        )

        AppState.shiftLabels().put(
            R.id.button_20,
            resources.getString(R.string.shiftkey_20)
        )
        AppState.shiftLabels().put(
            R.id.button_row11,
            resources.getString(R.string.shiftkey_row11)
        )


        AppState.shiftLabels().put(
            R.id.mbutton_11,
            resources.getString(R.string.shiftkey_21)
        )
        AppState.shiftLabels().put(
            R.id.mbutton_12,
            resources.getString(R.string.shiftkey_22)
        )
        AppState.shiftLabels().put(
            R.id.mbutton_13,
            resources.getString(R.string.shiftkey_23)
        )

        AppState.shiftLabels().put(
            R.id.mbutton_14,
            resources.getString(R.string.shiftkey_24)
        )
        AppState.shiftLabels().put(
            R.id.mbutton_15,
            resources.getString(R.string.shiftkey_25)
        )
        AppState.shiftLabels().put(
            R.id.mbutton_16,
            resources.getString(R.string.shiftkey_26)
        )

        AppState.shiftLabels().put(
            R.id.mbutton_17,
            resources.getString(R.string.shiftkey_27)
        )
        AppState.shiftLabels().put(
            R.id.mbutton_18,
            resources.getString(R.string.shiftkey_28)
        )
        AppState.shiftLabels().put(
            R.id.mbutton_19,
            resources.getString(R.string.shiftkey_29)
        )

        AppState.shiftLabels().put(
            R.id.mbutton_20,
            resources.getString(R.string.shiftkey_30)
        )
        AppState.shiftLabels().put(
            R.id.button_row21,
            resources.getString(R.string.shiftkey_row21)
        )


        AppState.shiftLabels().put(
            R.id.button_22,
            resources.getString(R.string.shiftkey_32)
        )

        AppState.shiftLabels().put(
            R.id.button_23,
            resources.getString(R.string.shiftkey_33)
        )

        AppState.shiftLabels().put(
            R.id.button_24,
            resources.getString(R.string.shiftkey_34)
        )

        AppState.shiftLabels().put(
            R.id.button_25,
            resources.getString(R.string.shiftkey_35)
        )

        AppState.shiftLabels().put(
            R.id.button_26,
            resources.getString(R.string.shiftkey_36)
        )

        AppState.shiftLabels().put(
            R.id.button_27,
            resources.getString(R.string.shiftkey_37)
        )

        AppState.shiftLabels().put(
            R.id.button_28,
            resources.getString(R.string.shiftkey_38)
        )

        AppState.shiftLabels().put(
            R.id.button_29,
            resources.getString(R.string.shiftkey_39)
        )
        // The third-row keys map to shiftkey_40, shiftkey_41 and shiftkey_42, the same strings
        // applyShiftLayout writes on them.
        AppState.shiftLabels().put(
            R.id.button_row31,
            resources.getString(R.string.shiftkey_40)
        )
        AppState.shiftLabels().put(
            R.id.button_row32,
            resources.getString(R.string.shiftkey_41)
        )
        AppState.shiftLabels().put(
            R.id.button_row33,
            resources.getString(R.string.shiftkey_42)
        )


        AppState.shiftLabels().put(
            R.id.button_32,
            resources.getString(R.string.coma)
        )
        AppState.shiftLabels().put(
            R.id.button_33,
            " "
        )

        AppState.shiftLabels().put(
            R.id.button_35,
            "."
        )

        AppState.shiftLabels().put(
            R.id.button_36,
            "\n"
        )


        ///Symbol table

        AppState.symbolLabels().put(
            R.id.button_1,
            resources.getString(R.string.one)
        )


        // Symbol table: the digit keys map to the digit strings, and the letter-only row keys have
        // no entries, since showSymbolKeyboard hides them.
        AppState.symbolLabels().put(
            R.id.button_2,
            resources.getString(R.string.two)
        )

        AppState.symbolLabels().put(
            R.id.button_3,
            resources.getString(R.string.there)
        )
        AppState.symbolLabels().put(
            R.id.button_4,
            resources.getString(R.string.four)
        )

        AppState.symbolLabels().put(
            R.id.button_5,
            resources.getString(R.string.five)
        )

        AppState.symbolLabels().put(
            R.id.button_6,
            resources.getString(R.string.six)
        )
        AppState.symbolLabels().put(
            R.id.button_7,
            resources.getString(R.string.seven)
        )

        AppState.symbolLabels().put(
            R.id.button_8,
            resources.getString(R.string.eight)
        )

        AppState.symbolLabels().put(
            R.id.button_9,
            resources.getString(R.string.nine)
        )
        AppState.symbolLabels().put(
            R.id.button_0,
            resources.getString(R.string.zero)
        )

        AppState.symbolLabels().put(
            R.id.button_11,
            "@"
        )

        AppState.symbolLabels().put(
            R.id.button_12,
            "#"
        )
        AppState.symbolLabels().put(
            R.id.button_13,
            "$"
        )

        AppState.symbolLabels().put(
            R.id.button_14,
            "\u20b9"
        )


        AppState.symbolLabels().put(
            R.id.button_15,
            "?"
        )
        AppState.symbolLabels().put(
            R.id.button_16,
            "&"
        )


        AppState.symbolLabels().put(
            R.id.button_17,
            "("
        )
        AppState.symbolLabels().put(
            R.id.button_18,
            ")"
        )

        AppState.symbolLabels().put(
            R.id.button_19,
            "{"
        )

        AppState.symbolLabels().put(
            R.id.button_20,
            "}"
        )


        AppState.symbolLabels().put(
            R.id.mbutton_11,
            "!"
        )
        AppState.symbolLabels().put(
            R.id.mbutton_12,
            "\""
        )


        AppState.symbolLabels().put(
            R.id.mbutton_13,
            "\'"
        )


        AppState.symbolLabels().put(
            R.id.mbutton_14,
            ":"
        )

        AppState.symbolLabels().put(
            R.id.mbutton_15,
            ";"
        )

        AppState.symbolLabels().put(
            R.id.mbutton_16,
            "\u00B0"
        )


        AppState.symbolLabels().put(
            R.id.mbutton_17,
            "<"
        )


        AppState.symbolLabels().put(
            R.id.mbutton_18,
            ">"
        )
        AppState.symbolLabels().put(
            R.id.mbutton_19,
            "_"
        )


        AppState.symbolLabels().put(
            R.id.mbutton_20,
            "/"
        )


        AppState.symbolLabels().put(
            R.id.button_22,
            "*"
        )
        AppState.symbolLabels().put(
            R.id.button_23,
            "-"
        )
        AppState.symbolLabels().put(
            R.id.button_24,
            "+"
        )
        AppState.symbolLabels().put(
            R.id.button_25,
            "\u00F7"
        )
        AppState.symbolLabels().put(
            R.id.button_26,
            "%"
        )

        AppState.symbolLabels().put(
            R.id.button_27,
            "="
        )
        AppState.symbolLabels().put(
            R.id.button_28,
            "|"
        )
        AppState.symbolLabels().put(
            R.id.button_29,
            "\u0964\u0964"
        )


        AppState.symbolLabels().put(
            R.id.button_32,
            resources.getString(R.string.coma)
        )
        AppState.symbolLabels().put(
            R.id.button_33,
            " "
        )


        AppState.symbolLabels().put(
            R.id.button_35,
            "."
        )
        AppState.symbolLabels().put(
            R.id.button_36,
            "\n"
        )
    }

    /**
     * Sets the connection that key presses, suggestions and speech results write through.
     */
    fun setInputConnection(connection: InputConnection?) {
        this.inputConnection = connection
    }

    /**
     * The only writer of interstitialAd. The load callbacks call it with a new ad or null, and the
     * show callbacks call it with null after an ad has shown.
     */
    fun setInterstitialAd(ad: InterstitialAd?){
        this.interstitialAd = ad
    }

    /**
     * Ends the current word: the shared word list is emptied, the bar is redrawn empty, then a
     * space is committed with the cursor after it.
     */
    fun commitSpace() {
        AppState.words.clear()
        showSuggestions(AppState.words)
        inputConnection!!.commitText(" ", 1)

    }

    /**
     * Maps the saved theme name to a panel colour, a normal key drawable, a special key drawable
     * and a strip colour resource, then calls applyKeyTheme once. Example: "black" gives
     * blackkeyboardbg, theme_black, key_normal_black_color_special and
     * black_keyboard_bg_candidate.
     */
    fun applyTheme() {
        run keyColours@{
            val bgColor: Int
            val bgDrawable: Int
            val specialBgDrawable: Int
            val colorRes: Int

            when {
                sessionManager.getThemeName() == "white" -> {
                    bgColor = resources.getColor(R.color.bg)
                    bgDrawable = R.drawable.theme_white
                    specialBgDrawable = R.drawable.key_background_special_key
                    colorRes = R.color.specialkeybg
                }

                sessionManager.getThemeName() == "black" -> {
                    bgColor = resources.getColor(R.color.blackkeyboardbg)
                    bgDrawable = R.drawable.theme_black
                    specialBgDrawable = R.drawable.key_normal_black_color_special
                    colorRes = R.color.black_keyboard_bg_candidate
                }

                sessionManager.getThemeName() == "wild_watermelon" -> {
                    bgColor = resources.getColor(R.color.WildWatermelon_keyboard_bg)
                    bgDrawable = R.drawable.key_theme_watermelon
                    specialBgDrawable = R.drawable.key_theme_watermelon_special
                    colorRes = R.color.WildWatermelon
                }

                sessionManager.getThemeName() == "west_side" -> {
                    bgColor = resources.getColor(R.color.West_Side)
                    bgDrawable = R.drawable.key_theme_westside
                    specialBgDrawable = R.drawable.key_theme_westside_special
                    colorRes = R.color.West_Side_key_special_bg
                }

                sessionManager.getThemeName() == "purple_heart" -> {
                    bgColor = resources.getColor(R.color.Purple_Heart)
                    bgDrawable = R.drawable.key_theme_purpleheart
                    specialBgDrawable = R.drawable.key_theme_purpleheart_special
                    colorRes = R.color.Purple_Heart_key_special_bg
                }

                sessionManager.getThemeName() == "malachite" -> {
                    bgColor = resources.getColor(R.color.Malachite_keyboard_bg)
                    bgDrawable = R.drawable.key_theme_malachite
                    specialBgDrawable = R.drawable.key_theme_malachite_special
                    colorRes = R.color.Malachite
                }

                sessionManager.getThemeName() == "malachite_font" -> {
                    bgColor = resources.getColor(R.color.Malachite_keyboard_bg)
                    bgDrawable = R.drawable.key_theme_malachite_font
                    specialBgDrawable = R.drawable.key_theme_malachite_font_special
                    colorRes = R.color.malachite_key_special_bg
                }

                sessionManager.getThemeName() == "lipstick" -> {
                    bgColor = resources.getColor(R.color.Lipstick)
                    bgDrawable = R.drawable.key_theme_lipstick
                    specialBgDrawable = R.drawable.key_theme_lipstick_special
                    colorRes = R.color.Lipstick_key_special_bg
                }

                sessionManager.getThemeName() == "coral_red" -> {
                    bgColor = resources.getColor(R.color.Coral_Red)
                    bgDrawable = R.drawable.key_theme_coralred
                    specialBgDrawable = R.drawable.key_theme_coralred_special
                    colorRes = R.color.coral_red_key_special_bg
                }

                sessionManager.getThemeName() == "back_westside" -> {
                    bgColor = resources.getColor(R.color.BLACK)
                    bgDrawable = R.drawable.key_theme_back_westside
                    specialBgDrawable = R.drawable.key_theme_back_westside_special
                    colorRes = R.color.West_Side_key_special_bg_black
                }

                sessionManager.getThemeName() == "caribbean_green" -> {
                    bgColor = resources.getColor(R.color.white)
                    bgDrawable = R.drawable.key_theme_caribbean_green
                    specialBgDrawable = R.drawable.key_theme_caribbean_green_special
                    colorRes = R.color.Caribbean_Green_special_bg
                }

                else -> {
                    applyKeyTheme(
                        resources.getColor(R.color.transparent),
                        R.drawable.key_background_new,
                        R.drawable.key_background_new,
                        R.color.imagekeybg
                    )
                    // The else branch has already applied the default transparent set, so the
                    // labelled return leaves only the run block and skips the call below. The
                    // image-theme step after the block still runs.
                    return@keyColours
                }
            }

            applyKeyTheme(bgColor, bgDrawable, specialBgDrawable, colorRes)
        }

        // Image themes also set a picture behind the keyboard
        if (AppState.getImageThemes().contains(sessionManager.getThemeName())) {
            // Image themes use the theme name itself as a drawable name, so a theme named X needs
            // a drawable named X. getIdentifier returns 0 when no drawable has that name, and
            // setting resource 0 clears the panel background.
            keyboardLayout!!.setBackgroundResource(
                resources.getIdentifier(
                    sessionManager.getThemeName(),
                    "drawable",
                    packageName
                )
            )
            // For image themes the candidate strip gets the default key drawable in place of the
            // colour applyKeyTheme gave it.
            backgroundLayout!!.setBackgroundDrawable(resources.getDrawable(R.drawable.key_background_new))
        }
    }

    /**
     * Ref.ObjectRef lets the button lambdas, built before create, reach the dialog; the dialog is
     * stored before show, so any tap finds it. setCancelable(false) stops Back and outside taps
     * from closing it, so one of the three buttons must be used.
     */
    fun showConfirmDialog() {

        val alertDialog = Ref.ObjectRef<AlertDialog>()
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(R.string.dialogTitle)
        alertDialogBuilder.setMessage(R.string.dialogMessage)
        alertDialogBuilder.setPositiveButton("Yes") { di, i ->
            clearEditTextOnConfirm(di, i)
        }
        alertDialogBuilder.setNegativeButton("Cancel") { di, i ->
            dismissAlertDialog(alertDialog.element, di, i)
        }
        alertDialogBuilder.setNeutralButton("No") { di, i ->
            dismissAlertDialogOnClick(alertDialog.element, di, i)
        }
        alertDialog.element = alertDialogBuilder.create()
        alertDialog.element.setCancelable(false)
        alertDialog.element.show()
    }

    /**
     * An open drawer closes first, and only a second Back press reaches the default handling.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Handles every key bound with this. It plays the optional sound and vibration, then either
     * deletes or resolves the key's text through the table for currentLanguage. It updates the
     * suggestions and finally commits the text at the cursor.
     */
    override fun onClick(view: View) {
        // Both preferences are read on every press, so a change made in settings applies to the
        // next key.
        val soundStatus = SoundPrefs.instance.isSoundSet(this)
        val vibrationStatus = SoundPrefs.instance.isVibrate(this)
        if (soundStatus){
            AppState.playKeySound(this.applicationContext)
        }
        if (vibrationStatus){
            AppState.vibrate(this.applicationContext)
        }

        val textValue = inputEditText!!.text.toString()

        // The loop skips characters up to space from the front, then from the back, stopping at
        // the first other character on each side. Example: "  ab " gives start 2 and end 3, so the
        // result is "ab". Text of only blanks pushes start past end, and empty text starts with
        // end at -1; both give an empty result.
        var  start = 0
        var  end = textValue.length - 1
        var startedTrimming = false

        // إزالة المسافات من بداية ونهاية النص
        while (start <= end) {
            val currentChar = if (!startedTrimming) textValue[start] else textValue[end]
            if (currentChar <= ' ') { // " " (المسافة)
                if (startedTrimming) {
                    end--
                } else {
                    start++
                }
            } else {
                if (!startedTrimming) {
                    startedTrimming = true
                } else {
                    break
                }
            }
        }

        // تطبيق start و end
        val trimmed = textValue.subSequence(start, end + 1)

        // Clearing happens before the connection check below, so a blank editor empties the list
        // even when nothing can be committed.
        if (trimmed.toString().length == 0) {

            AppState.words.clear()
        }


        // Without a connection nothing is deleted or committed; the sound and vibration have
        // already played.
        if (inputConnection == null) return

        val textToCommit: String?
        if (view.id == R.id.button_delete) {
            textToCommit = ""

            // getSelectedText(0) is empty when nothing is selected, and then one character before
            // the cursor is deleted and the word is computed again. With a selection this branch
            // is skipped, textToCommit stays empty, and the final commit replaces the selection.
            if (TextUtils.isEmpty(inputConnection!!.getSelectedText(0))) {
                // No text is selected; Delete the Char before the cursor.
                inputConnection!!.deleteSurroundingText(1, 0)
                updateCurrentWord()

                try{
                    // An empty word clears the bar. A word holding an apostrophe keeps the
                    // previous list. Any other word is searched, but only AppState.words is shown,
                    // and the search result is only logged. Exceptions here are swallowed.
                    if (currentTextValue == " " || currentTextValue.length <= 0 || currentTextValue == ""){

                        AppState.words.clear()
                        showSuggestions(AppState.words)
                    }else{
                        if (!currentTextValue.contains("'")){
                            val found = databaseHelper!!.searchPrefix(currentTextValue)
                            Log.d(languageLabel, "found delete" + found)
                            Log.d(languageLabel, "lastWord delete" + currentTextValue)
                            showSuggestions(AppState.words)
                        }
                    }
                }catch (e:Exception){}



                // The method returns after the delete, so the empty commit at the end never runs
                // for a plain backspace.
                refreshSuggestions()
                return
            }
        } else {
            when (currentLanguage) {
                "Mongolian" -> pressedKey = AppState.keyLabels()[view.id]
                "Mongolian_Shift" -> pressedKey = AppState.shiftLabels()[view.id]
                "Mongolian_No" -> pressedKey = AppState.symbolLabels()[view.id]
            }
            // The word with the new key appended is used only for the apostrophe check below.
            val currentWord = currentTextValue + pressedKey
            try {

                // Apart from the first, these checks read the word stored by the previous update,
                // from before updateCurrentWord below runs on this press.
                if (!currentWord.contains("'") && !currentTextValue.contains(":") &&
                    !currentTextValue.contains("\"") && !currentTextValue.contains("<") &&
                    !currentTextValue.contains(">") && !currentTextValue.contains(" ")){

                    // Text starting with a space (the space key) clears the suggestions. Enter's
                    // "\n" does not start with a space and goes through the search.
                    if (!pressedKey!!.startsWith(" ")){

                        // updateCurrentWord runs before the commit at the end, so it yields the
                        // word without the new key, and the key text is appended for the search.
                        // Example: editor "hi ab" with the cursor at the end and key "c" gives the
                        // current word "ab" and a search for "abc".
                        updateCurrentWord()
                        val found = databaseHelper!!.searchPrefix(currentTextValue + pressedKey)
                        Log.d(languageLabel, "found $found")
                        Log.d(languageLabel, "lastWord $currentTextValue")
                        showSuggestions(AppState.words)
                    }else{
                        AppState.words.clear()
                        showSuggestions(AppState.words)
                    }
                }


            }catch (e:Exception){}

            // pressedKey is committed as it is, so the text typed always comes from the table and
            // never from the button label.
            textToCommit = pressedKey
        }
        // Commit the pressed key text at the cursor position; when deleting a selection, an empty text replaces it.
        inputConnection!!.commitText(textToCommit, 1)
    }

    @SuppressLint("ClickableViewAccessibility")
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val  myToolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(myToolbar)

        // The ads library is started before any banner or interstitial request.
        MobileAds.initialize(this)
        // ADJUST_RESIZE shrinks the window when the system keyboard opens, so the editor and panel
        // are not hidden behind it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // The audio permission is asked only when it is not already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission()
        }

        setupMoreAppButton()
        setupTranslatorButton()

        // The suggestion bar is built early; it does not read sessionManager, which is created
        // further down.
        initSuggestionBar()
        setTitle("Mongolian")

        val adView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        Log.d("Mongolian : ", this.getApplicationContext().getPackageName())
        Log.d("Mongolian : ", this.getApplicationContext().getPackageName())

        drawerLayout = findViewById(R.id.drawer_layout)

        val toggle: ActionBarDrawerToggle = ActionBarDrawerToggle(this,  drawerLayout, myToolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        // The toggle listens to the drawer and syncState draws the toolbar icon to match its
        // current state.
        drawerLayout!!.setDrawerListener(toggle)

        sessionManager = SessionManager(applicationContext)
        toggle.syncState()

        // RateThisApp keeps its own launch records; the config sets the dialog title and message
        // that onKeyDown's showRateDialog uses.
        RateThisApp.onCreate(this)

        val rateDialogConfig = RateThisApp.Config()
        rateDialogConfig.setTitle(R.string.app_name)
        rateDialogConfig.setMessage(R.string.my_own_message)

        RateThisApp.init(rateDialogConfig)

        // Cancel and yes both leave through onBackPressed; yes also records that the dialog was
        // shown, so onKeyDown stops showing it.
        RateThisApp.setCallback(object : RateThisApp.Callback {
            override fun onCancelClicked() {
                onBackPressed()

            }
            override fun onNoClicked() {

            }

            override fun onYesClicked() {
                ShowDialogPrefs.instance.setShowDialog(this@MainActivity, true)    // set shown dialog value..
                onBackPressed()

            }
        })
        inputEditText= findViewById<MyEditText>(R.id.editText)
        // The text is restored from AppState.inputText, which onTranslateClick last set, and the
        // cursor goes to the end.
        inputEditText!!.setText(AppState.inputText)
        inputEditText!!.setSelection(inputEditText!!.length())

        // These three must be found before initViews, which sets a listener on editLayout, and
        // before the emoji popup is built over keyboardLayout.
        editLayout = findViewById<LinearLayout>(R.id.edit_layout)
        backgroundLayout = findViewById<LinearLayout>(R.id.candidate_view)
        keyboardLayout =  findViewById<LinearLayout>(R.id.guj)
        emojiPopup = EmojiPopup(this@MainActivity.keyboardLayout, this)

        Log.d("Mongolian : pakegename", this.getApplicationContext().getPackageName())
        Log.d("Mongolian : path", this.getApplicationContext().getPackageCodePath())


        try {
            // A failure to create or prepare the database is only printed. An SQLException from
            // opening it is logged and rethrown, which ends onCreate.
            databaseHelper = MongolianDatabase(this)
            databaseHelper!!.ensureDatabase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            databaseHelper!!.openDatabase()

        } catch (sqle: SQLException) {
            Log.d("Mongolian: ", sqle.message.toString())
            throw sqle
        }
        // The field fills this fresh EditorInfo as it builds its connection; that connection is
        // what the key panel types through.
        var editorInfo= EditorInfo()


        // This connection is stored in both editTextConnection and inputConnection, so
        // getInputConnection and getCurrentInputConnection return the same object.
        editTextConnection = inputEditText!!.onCreateInputConnection(editorInfo)


        setInputConnection(editTextConnection)
        if (editTextConnection != null) {
            // finishComposingText leaves the connection with no composing region, so the first
            // commit inserts plain text.
            editTextConnection!!.finishComposingText()
        }


        // initViews runs after the edit field and its connection exist, and after editLayout is
        // found.
        initViews()

        val boldButton = findViewById<ToggleButton>(R.id.btnBold)
        val italicsButton = findViewById<ToggleButton>(R.id.btnItalics)
        val underlineButton = findViewById<ToggleButton>(R.id.btnUnderline)
        // The same field is looked up again and handed the bold, italics and underline toggles.
        inputEditText = findViewById(R.id.editText)
        inputEditText!!.setEnabled(true)
        inputEditText!!.setFocusableInTouchMode(true)
        inputEditText!!.setFocusable(true)
        inputEditText!!.setBoldToggleButton(boldButton)
        inputEditText!!.setItalicsToggleButton(italicsButton)
        inputEditText!!.setUnderlineToggleButton(underlineButton)
        textColorIcon = findViewById<ImageView>(R.id.btnChangeTextColor)
        fontSizeImage = findViewById<ImageView>(R.id.btnChangeTextFontSize)
        fontStyleIcon = findViewById<ImageView>(R.id.btnChangeTextFontStyles)


        // The picker starts at black and reports back through onOk and onCancel on this activity.
        colorPicker = AmbilWarnaDialog(this, Color.BLACK, this)

        fontStyleIcon!!.setOnClickListener { view -> onFontStyleClick(view) }
        fontSizeImage!!.setOnClickListener { view -> onFontSizeClick(view) }

        // The selection is saved before the picker opens, because onOk applies the chosen color to
        // selectionStart..selectionEnd.
        textColorIcon!!.setOnClickListener { view -> saveSelectionAndShowPicker(this, view) }
        // A long press saves the selection and hides the panel. A click brings the panel back.
        inputEditText!!.setOnLongClickListener{ view -> saveSelectionAndHideLayout(this, view) }
        inputEditText!!.setOnClickListener { view -> onEditTextFocusClick(this, view) }
        // Every touch goes through onEditTextTouch, which shows the panel and consumes the event.
        inputEditText!!.setOnTouchListener(object:View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                return onEditTextTouch(this@MainActivity, view, motionEvent)
            }
        })
        // This replaces the onKeyboardButtonClick listener that initViews put on editLayout.
        editLayout!!.setOnClickListener{ view -> hideSoftInputAndShowLayout(this, view) }

        editLayout!!.setOnLongClickListener(object:View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                return hideSoftInputOnTouch(this@MainActivity, view)
            }
        })


        // The theme is applied last because it touches views found by initViews and reads
        // sessionManager.
        applyTheme()

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        // Returning true shows the inflated menu.
        return true
    }



    /**
     * Back first closes the key panel and consumes the press. Any other key, and Back with the
     * panel already hidden, shows the rate dialog until ShowDialogPrefs records a yes, then passes
     * the key on.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardLayout!!.visibility == View.VISIBLE) {
                keyboardLayout!!.visibility = View.GONE
                return true
            }
        }


        // Show the dialog until it has been confirmed
        if( ! ShowDialogPrefs.instance.getShowDialog(this) )
            RateThisApp.showRateDialog(this,R.style.MyAlertDialogStyle2);

        return super.onKeyDown(keyCode, event)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId


        // Share sends the trimmed text. Empty text gets a toast instead, and either way the item
        // counts as handled.
        if (id == R.id.action_share) {

            val text = inputEditText!!.text.toString()
            val shareText = text.trim { it <= ' ' }

            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here")


            sharingIntent.putExtra(Intent.EXTRA_TEXT,shareText)




            val shareTextLength = shareText.length

            if(shareTextLength != 0)
                startActivity(Intent.createChooser(sharingIntent, resources.getString(R.string.share_using)))
            else
                Toast.makeText(getApplicationContext(), "Please Write Something", Toast.LENGTH_SHORT).show()


            return true


        } else if (id == R.id.action_setting) {
            // The settings item opens KeyboardSetting, then falls through to the default handling.
            val intent = Intent(this, KeyboardSetting::class.java)
            startActivity(intent)
        }


        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant for request code 0 is acknowledged, with a toast. A denial is silent.
        if (requestCode == recordAudioRequestCode && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * The theme is applied again whenever the activity comes back, so a theme chosen in
     * KeyboardSetting shows without recreating this screen.
     */
    override fun onRestart(){
        Log.d("StatusActivity", "        onRestart")
        applyTheme()
        super.onRestart()
    }


    /**
     * Colours the range saved when the picker opened, not the current selection, and tints the
     * colour icon with the same value.
     */
    override fun onOk(dialog: AmbilWarnaDialog, color: Int) {
        inputEditText!!.changeTextColor(color, selectionStart, selectionEnd);
        textColorIcon!!.setBackgroundColor(color);
    }

    override fun onCancel(dialog: AmbilWarnaDialog) {
        // do nothing
    }

    /**
     * Builds a new adapter over the given list on every call and installs it. The click handler
     * keeps that list and clears it after a pick, so passing AppState.words empties the shared
     * suggestions once one is chosen.
     */
    fun showSuggestions(array: ArrayList<String>) {




        suggestionListAdapter = SuggestionAdapter(this, array,

            object : SuggestionAdapter.OnSuggestionClickListener {
                override fun onSuggestionClick(v: View, position: Int) {
                    try {

                        // The current word is read again at the cursor, so after a letter or a
                        // delete just that word is removed. The suggestion is then committed with
                        // the cursor after it.
                        updateCurrentWord()
                        // Example: text "hi ab" and the suggestion "abc" give the current word
                        // "ab"; two characters are deleted and "abc" committed, leaving "hi abc".
                        getCurrentInputConnection()!!.deleteSurroundingText(getCurrentText().length, 0)
                        getCurrentInputConnection()!!.commitText(  array[position], 1)
                        array.clear()
                        suggestionListAdapter.notifyDataSetChanged()
                    } catch (ignored: Exception) {
                    }
                }
            }
        )
        suggestionRecyclerView.setAdapter(suggestionListAdapter)
    }

    /**
     * Returns the connection built in onCreate, the same object getCurrentInputConnection returns
     * unless setInputConnection is called again.
     */
    fun getInputConnection(): InputConnection? {
        return editTextConnection
    }

    @SuppressLint("WrongConstant")
    fun initSuggestionBar() {
        // The bar scrolls horizontally, left to right.
        suggestionRecyclerView=findViewById(R.id.recyclerviewsug)
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, /*reverseLayout:*/ false)
       suggestionRecyclerView.setLayoutManager(layoutManager)
        // The bar starts with an adapter over the shared word list, which the mic clears.
        showSuggestions(AppState.words)

        // The settings icon in the bar opens KeyboardSetting.
        settingApp = findViewById(R.id.imagesetting)
        settingApp.setOnClickListener { view ->

            val intent = Intent(this, KeyboardSetting::class.java)
            startActivity(intent)

        }

        placeholderText=findViewById(R.id.textSpeech)
        speakImageView = findViewById(R.id.speakImageView)
        // The mic tap clears the adapter, reinstalls it, swaps the bar for the placeholder and
        // warns if offline. Recognition starts either way.
        speakImageView.setOnClickListener{ view->


            suggestionListAdapter.clearAll()
            suggestionRecyclerView.setAdapter(suggestionListAdapter)
            showPlaceholder()
            checkInternetConnection()
            startSpeechRecognition()

        }
    }
    /**
     * An empty adapter shows the placeholder and hides the bar; any items do the opposite.
     */
    private fun showPlaceholder() {
        placeholderText!!.visibility = if (suggestionListAdapter.suggestionList.isEmpty()) TextView.VISIBLE else TextView.GONE
        suggestionRecyclerView.visibility = if (suggestionListAdapter.itemCount == 0) RecyclerView.GONE else RecyclerView.VISIBLE
    }

    fun getCurrentInputConnection(): InputConnection? {
        return inputConnection
    }
    /**
     * The placeholder TextView, which the recognition callbacks use for status and partial text.
     */
    fun getTextSpeech(): TextView? {
        return placeholderText
    }

    /**
     * Returns the word stored by the last updateCurrentWord; the suggestion click deletes that
     * many characters.
     */
    fun getCurrentText(): String {
        return currentTextValue
    }

    /**
     * Log tag for the ad callbacks.
     */
    fun getPrefix(): String{
        return prefix
    }
    fun getEmojiPopup(): EmojiPopup?{
        return emojiPopup
    }
    /**
     * Makes the candidate strip visible and copies the restrict-languages preference into
     * restrictToSupportedLanguages.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setKeyboardSettings(sessionManager: SessionManager) {
        backgroundLayout!!.visibility= View.VISIBLE
        val isKeyboardSilent: Boolean = sessionManager!!.getSilentKeyPref()!!
        val isNumberRowOn: Boolean = sessionManager!!.getNumberRowPref()!!
        val areVoiceButtonsEnabled: Boolean = sessionManager!!.getVoiceInputButtonPref()
        restrictToSupportedLanguages = sessionManager!!.getRestrictLanguagesPref()
    }

    /**
     * Emoji click listener
     *
     * Receives picks from the emoji panel and commits the chosen emoji's text at the cursor.
     */
    inner class EmojiconClickListener : EmojiconsKeyboard.OnEmojiconClickedListener {
        /**
         * With no connection the !! throws, the catch prints it and nothing is inserted; otherwise
         * the emoji is committed with the cursor after it.
         */
        override fun onEmojiconClicked(emojicon: Emojicon) {
            try {
                val ic = getInputConnection()!!
                ic.commitText(emojicon.getEmoji(), 1)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Emoji backspace click listener
     *
     * Backspace handler for the emoji panel. It deletes through a synthetic key event instead of
     * editing the text directly.
     */
    inner class BackspaceClickListener : EmojiPopup.OnBackspaceListener {
        override fun onKeyClick(v: View) {
            val inputConnection = this@MainActivity.inputConnection
            // Only an ACTION_DOWN DEL event is built, with zero times, repeat count and meta
            // state. FLAG_SOFT_KEYBOARD marks it as coming from an on-screen keyboard, and
            // FLAG_KEEP_TOUCH_MODE keeps the view in touch mode after the event.
            // Down only, no up event: one delete is sent per press of the popup's backspace.
            inputConnection!!.sendKeyEvent(
                KeyEvent(
                    0,
                    0,
                    KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DEL,
                    0,
                    0,
                    0,
                    0,
                    KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
                )
            )
        }
    }

    inner class PopupStateListener : EmojiPopup.OnPopupDismissListener {
        /**
         * Selection events from the popup are ignored.
         */
        override fun onPopupSelected(id:Int) {
        }
        /**
         * The property is read and the result is discarded. Calling getEmojiPopup() with !!
         * still throws if that method returns null.
         */
        override fun checkPopupShowing() {
            val popup: EmojiPopup? =  getEmojiPopup()
            popup!!.isShowing()
        }

    }
    @SuppressLint("StaticFieldLeak")
    private inner class TranslateTask : AsyncTask<String, Void, String>() {
        /**
         * Runs on the main thread before the request and prepares AppState with the application
         * context.
         */
        override fun onPreExecute() {
            AppState.init(this@MainActivity.applicationContext)

            AppState.prepare()

        }

        /**
         * Sends the text to the translation endpoint and builds a display string from the JSON
         * reply. Any failure before the loop below leaves the result as an empty string.
         */
        override fun doInBackground(vararg texts: String): String? {
            var result = ""

            try {
                val client = DefaultHttpClient()
                val httpParams = client.params
                // Both the connect timeout and the socket read timeout are 10000 ms.
                val connTimeOut = 10000
                httpParams.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connTimeOut)

                httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, connTimeOut)
                httpParams.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "utf-8")
                HttpProtocolParams.setUserAgent(httpParams, "AndroidTranslate/2.5.3 2.5.3 (gzip)")

                var trans: String? = null
                var answer: String? = null
                try {
                    // The endpoint base may be overridden by the translate.url system property.
                    // The query names the source language from AppState.getSourceLanguage and asks
                    // for English, with the raw text URL-encoded here. Only the first line of the
                    // response body is read.
                    val reader = BufferedReader(InputStreamReader(client.execute(HttpPost(System.getProperty("translate.url", "https://translate.google.com/translate_a/t") + "?client=at&sc=1&v=2.0&sl="
                            + AppState.getSourceLanguage() + "&tl=en&ie=UTF-8&oe=UTF-8&text=" + URLEncoder.encode(texts[0], "UTF-8"))).entity.content, "utf-8"), 8)
                    answer = reader.readLine()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSONObject(answer)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // A failed read or parse leaves jsonObject null, and this throw drops into the
                // outer catch, so the empty result is returned.
                if (jsonObject == null) {
                    throw NullPointerException()
                }
                // size counts the top-level keys. The loop uses it only to decide whether the i ==
                // 1 step runs, which needs at least two keys.
                val size = jsonObject.length()
                result = ""
                var dictTrans: String? = null
                for (i in 0 until size) {
                    if (i == 0) {
                        try {
                            // Joins the trans text of every sentence and, when a dict is present,
                            // adds its first term after a blank line. Example: sentences "Hello"
                            // and " world" with first term "hi" give "Hello world\n\nhi".
                            val sentences = jsonObject.getJSONArray("sentences")

                            val sentenceText = StringBuilder()
                            for (j in 0 until sentences.length()) {
                                sentenceText.append(sentences.getJSONObject(j).getString("trans"))
                            }
                            trans = sentenceText.toString()

                            if (jsonObject.has("dict")) {
                                dictTrans = jsonObject.getJSONArray("dict").getJSONObject(0).getJSONArray("terms").getString(0)
                                result = trans + "\n\n" + dictTrans
                            } else {
                                result = trans

                            }
                            println(trans)
                        } catch (e: Exception) {

                            // On any error the same steps are tried again over all sentences but
                            // the last, so a last entry without a trans field does not lose the
                            // rest.
                            try {
                                val sentences = jsonObject.getJSONArray("sentences")

                                val sentenceText = StringBuilder()
                                for (j in 0 until sentences.length() - 1) {
                                    sentenceText.append(sentences.getJSONObject(j).getString("trans"))
                                }
                                trans = sentenceText.toString()

                                if (jsonObject.has("dict")) {
                                    dictTrans = jsonObject.getJSONArray("dict").getJSONObject(0).getJSONArray("terms").getString(0)
                                    result = trans + "\n\n" + dictTrans
                                } else {
                                    result = trans

                                }
                            } catch (e1: Exception) {
                                e1.printStackTrace()

                                try {
                                    Handler(applicationContext.mainLooper).post(Runnable { })
                                } catch (e2: Exception) {
                                    e2.printStackTrace()
                                }

                                dictTrans = ""
                            }


                        }

                    } else if (i == 1) {
                        try {
                            // Adds the terms of the second dict entry, one per line, after the
                            // result built at i == 0. Example: "Hello world" with "hi" and terms
                            // "a", "b" gives "Hello world\n\nhi\na\nb\n". With a single dict
                            // entry, the catch keeps the earlier result.
                            val dictBaseFormArray = jsonObject.getJSONArray("dict")
                            val dictSynonymArray = dictBaseFormArray.getJSONObject(1).getJSONArray("terms")
                            var baseFormMultiple = StringBuilder()
                            for (j in 0 until dictSynonymArray.length()) {
                                baseFormMultiple.append(dictSynonymArray.getString(j) + '\n')
                            }

                            result = trans + "\n\n" + dictTrans + "\n" + baseFormMultiple.toString()

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        /**
         * The count rises only when a task finishes, and an empty result is still stored as the
         * translation.
         */
        override fun onPostExecute(s: String) {
            Log.d(prefix, "Result  $s")
            AppState.clear()
            AppState.setResult(s)

            AppState.setCount(AppState.getCount() + 1)
        }

        /**
         * Runs when the task is constructed, before execute. A count divisible by 5 (0, 5, 10)
         * goes through the ad path, while other counts open Translator directly. Example: count 0
         * takes the ad path; once that task finishes the count is 1, so the next four translations
         * open directly.
         */
        init {

            if (AppState.getCount() % 5 == 0) {
                // showAdThenOpenTranslator attaches callbacks to the held ad and starts the next
                // load. openTranslatorScreen then shows that ad or, with none held, opens
                // Translator at once.
                showAdThenOpenTranslator()
                openTranslatorScreen()
            } else {
                this@MainActivity.startActivity(Intent(this@MainActivity, Translator::class.java))
            }

        }
    }

    // initViews stores the layouts around the special keys through these.
    private fun bindButton21Layout(layout: LinearLayout) {
        button21Layout = layout
    }

    private fun bindButtonDeleteLayout(layout: LinearLayout) {
        buttonDeleteLayout = layout
    }

    private fun bindButtonEmojiLayout(layout: LinearLayout) {
        buttonEmojiLayout = layout
    }

    private fun bindButton33Layout(layout: LinearLayout) {
        button33Layout = layout
    }

    private fun bindButton36Layout(layout: LinearLayout) {
        button36Layout = layout
    }

    // The more-apps and translator rows are wired in initViews.
    private fun setupMoreAppButton() {}

    private fun setupTranslatorButton() {}

    /**
     * Only warns with a toast; the mic handler starts recognition whether or not there is a
     * network.
     */
    private fun checkInternetConnection() {
        if (!AppState.isNetworkAvailable(this)) {
            Toast.makeText(applicationContext, "No internet connection", Toast.LENGTH_SHORT).show()
        }
    }

    // After a recognition error the suggestions bar comes back, as at the end of speech.
    private fun restoreSuggestionBar() {
        suggestionRecyclerView.visibility = View.VISIBLE
        settingApp.visibility = View.VISIBLE
        getTextSpeech()!!.visibility = View.GONE
    }
    /**
     * Holds the edit field, the popup anchor bounds and the companion font appliers.
     */
    companion object{
        /**
         * Kept as nullable so code that reads it before an editor has been assigned sees null and
         * must handle that case itself.
         * Shared through the companion so other classes can reach the editor with getEditText().
         * It stays null until assigned, and every !! on it throws before then.
         * The edit field is held in the companion so other classes can reach it; it is replaced on
         * every onCreate.
         */
        private var inputEditText: MyEditText? = null
        /**
         * Screen bounds used to place the popups; getViewRectOnScreen stores them when a popup's
         * icon is tapped.
         */
        private var editorBounds: Rect? = null

        /**
         * @return The shared [MyEditText] instance
         */
        fun getEditText() = inputEditText
        /**
         * Read by the size and font popups to place themselves; null until getViewRectOnScreen or
         * setEditorBounds has stored a rectangle.
         */
        fun getEditorBounds() = editorBounds
        fun setEditorBounds(rect: Rect?) { editorBounds = rect }
        /**
         * The companion font appliers take the activity to reach its assets and saved selection.
         * Each works like applyCircularFont with its own font file, reading the field through
         * getEditText().
         */
        private fun applyNorasiFont(activity: MainActivity, view: View) {
            MainActivity.getEditText()!!.text.also { activity.spannableText = it as Spannable }
            val typeface = Typeface.createFromAsset(activity.assets,"fonts/Norasi.ttf")
            val customTypefaceSpan = CustomTypefaceSpan("",typeface)
            activity.spannableText!!.setSpan(customTypefaceSpan, activity.selectionStart,activity.selectionEnd,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            MainActivity.getEditText()!!.setText(activity.spannableText)
            MainActivity.getEditText()!!.setSelection(activity.selectionStart,activity.selectionEnd)
        }

        private fun applyBangLiFont(activity: MainActivity, view: View) {
            MainActivity.getEditText()!!.text.also { activity.spannableText = it as Spannable }
            val typeface = Typeface.createFromAsset(activity.assets,"fonts/BangLi.ttf")
            val customTypefaceSpan = CustomTypefaceSpan("",typeface)
            activity.spannableText!!.setSpan(customTypefaceSpan, activity.selectionStart,activity.selectionEnd,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            MainActivity.getEditText()!!.setText(activity.spannableText)
            MainActivity.getEditText()!!.setSelection(activity.selectionStart,activity.selectionEnd)
        }

        private fun applyUniverseFont(activity: MainActivity, view: View) {
            MainActivity.getEditText()!!.text.also { activity.spannableText = it as Spannable }
            val typeface = Typeface.createFromAsset(activity.assets,"fonts/universe.ttf")
            val customTypefaceSpan = CustomTypefaceSpan("",typeface)
            activity.spannableText!!.setSpan(customTypefaceSpan, activity.selectionStart,activity.selectionEnd,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            MainActivity.getEditText()!!.setText(activity.spannableText)
            MainActivity.getEditText()!!.setSelection(activity.selectionStart,activity.selectionEnd)
        }

        private fun applySiamFont(activity: MainActivity, view: View) {
            MainActivity.getEditText()!!.text.also { activity.spannableText = it as Spannable }
            val typeface = Typeface.createFromAsset(activity.assets,"fonts/Siam.ttf")
            val customTypefaceSpan = CustomTypefaceSpan("",typeface)
            activity.spannableText!!.setSpan(customTypefaceSpan, activity.selectionStart,activity.selectionEnd,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            MainActivity.getEditText()!!.setText(activity.spannableText)
            MainActivity.getEditText()!!.setSelection(activity.selectionStart,activity.selectionEnd)
        }

        private fun applyWadkhenFont(activity: MainActivity, view: View) {
            MainActivity.getEditText()!!.text.also { activity.spannableText = it as Spannable }
            val typeface = Typeface.createFromAsset(activity.assets,"fonts/wadkhen.ttf")
            val customTypefaceSpan = CustomTypefaceSpan("",typeface)
            activity.spannableText!!.setSpan(customTypefaceSpan, activity.selectionStart,activity.selectionEnd,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            MainActivity.getEditText()!!.setText(activity.spannableText)
            MainActivity.getEditText()!!.setSelection(activity.selectionStart,activity.selectionEnd)
        }

        /**
         * Same as the other appliers with Suphanburi.ttf; it also writes a log line first.
         */
        private fun applySuphanburiFont(activity: MainActivity, view: View) {
                Log.d("abc","Suphanburi")
                MainActivity.getEditText()!!.text.also { activity.spannableText = it as Spannable }
                val typeface = Typeface.createFromAsset(activity.assets,"fonts/Suphanburi.ttf")
                val customTypefaceSpan = CustomTypefaceSpan("",typeface)
                activity.spannableText!!.setSpan(customTypefaceSpan, activity.selectionStart,activity.selectionEnd,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                MainActivity.getEditText()!!.setText(activity.spannableText)
                MainActivity.getEditText()!!.setSelection(activity.selectionStart,activity.selectionEnd)
            }

        private fun applyManorahFont(activity: MainActivity, view: View) {
            MainActivity.getEditText()!!.text.also { activity.spannableText = it as Spannable }
            val typeface = Typeface.createFromAsset(activity.assets,"fonts/Manorah.ttf")
            val customTypefaceSpan = CustomTypefaceSpan("",typeface)
            activity.spannableText!!.setSpan(customTypefaceSpan, activity.selectionStart,activity.selectionEnd,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            MainActivity.getEditText()!!.setText(activity.spannableText)
            MainActivity.getEditText()!!.setSelection(activity.selectionStart,activity.selectionEnd)
        }

        private fun applySabuyDeeFont(activity: MainActivity, view: View) {
            MainActivity.getEditText()!!.text.also { activity.spannableText = it as Spannable }
            val typeface = Typeface.createFromAsset(activity.assets,"fonts/SabuyDee.ttf")
            val customTypefaceSpan = CustomTypefaceSpan("",typeface)
            activity.spannableText!!.setSpan(customTypefaceSpan, activity.selectionStart,activity.selectionEnd,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            MainActivity.getEditText()!!.setText(activity.spannableText)
            MainActivity.getEditText()!!.setSelection(activity.selectionStart,activity.selectionEnd)
        }


        /**
         * @param view The view whose coordinates relative to the screen is needed.
         * @return The Coordinates as Rect(Left, Top, Right, Bottom)
         */
        fun getViewRectOnScreen(view: View?): Rect? {
            // Stores the rectangle in editorBounds as a side effect. A null view or a failure
            // returns null and keeps the previous editorBounds.
            val location = IntArray(2)
            if (view == null) {
                return null
            }
            try {
                view.getLocationOnScreen(location)
            } catch (npe: NullPointerException) {
                return null
            }

            // Example: a 64 by 64 view at screen position (40, 900) gives Rect(40, 900, 104, 964).
            editorBounds = Rect()
            editorBounds!!.left = location[0]
            editorBounds!!.top = location[1]
            editorBounds!!.right = editorBounds!!.left + view.width
            editorBounds!!.bottom = editorBounds!!.top + view.height
            return editorBounds
        }
    }
}
