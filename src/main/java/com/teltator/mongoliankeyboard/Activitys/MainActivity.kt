package com.teltator.mongoliankeyboard.Activitys

import adapters.SuggestionAdapter
import ads.InterstitialAd
import android.content.Intent
import android.graphics.Rect
import android.speech.SpeechRecognizer
import android.text.Spannable
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltator.mongoliankeyboard.Utils.MyEditText
import keyboard.database.MongolianDatabase
import emoji.EmojiPopup
import emoji.EmojiconsKeyboard
import emojicon.Emojicon
import app.settings.SessionManager
import yuku.ambilwarna.AmbilWarnaDialog

/**
 * Receives clicks on its own views and the result callbacks of the colour picker dialog, so both
 * kinds of event arrive on this activity.
 */
class MainActivity : AppCompatActivity(), View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {

    /**
     * Stays null until it is assigned, so any access before then needs a null check.
     */
    private var databaseHelper: MongolianDatabase? = null
    public lateinit var emojiAdapter: SessionManager

    private lateinit var digitKey1: Button
    private lateinit var digitKey2: Button
    private lateinit var digitKey3: Button
    private lateinit var digitFourButton: Button
    private lateinit var digitFiveButton: Button
    private lateinit var digitKey6: Button
    private lateinit var digitKey7: Button
    private lateinit var digitEightButton: Button
    private lateinit var digitKey9: Button
    private lateinit var digitKey0: Button

    private lateinit var firstButton: Button
    private lateinit var buttonTwo: Button
    private lateinit var buttonThree: Button
    private lateinit var buttonFour: Button
    private lateinit var buttonFive: Button
    private lateinit var buttonSix: Button
    private lateinit var buttonSeven: Button
    private lateinit var buttonEight: Button
    private lateinit var buttonNine: Button
    private lateinit var doubleQuoteKeyButton: Button
    private lateinit var colonKeyButton: Button
    private lateinit var exclamationKeyButton: Button

    private lateinit var eleventhButton: Button
    private lateinit var fifthButton: Button
    private lateinit var eighthButton: Button
    private lateinit var buttonOne: Button
    private lateinit var atKeyButton: Button
    private lateinit var ampersandKeyButton: Button
    private lateinit var row3EndButton: Button

    private lateinit var row3ExtraButton: Button
    private lateinit var openKeyboardImage:ImageView
    /**
     * currentLanguage and languageLabel start in Mongolian and must stay in step with each other,
     * because the label is the display prefix for the current language.
     */
    private  var currentLanguage = "Mongolian"
    private  var languageLabel = "Mongolian: "
    private lateinit var row4StartButton: Button
    private lateinit var row4SecondButton: Button
    private lateinit var row4ThirdButton: Button
    private lateinit var row4FourthButton: Button
    private lateinit var key14Button: Button
    private lateinit var key15Button: Button
    private lateinit var key24Button:Button
    private lateinit var key17Button: Button
    private lateinit var row4EndButton: Button

    private lateinit var shiftIcon: ImageView
    private lateinit var enterIcon: ImageView
    private lateinit var backspaceIcon: ImageView
    private lateinit var langIcon: ImageView
    private lateinit var emojiIcon: ImageView
    lateinit var micIcon: ImageView
    private lateinit var backspaceIcon2: ImageView
    private lateinit var key19Button: Button

    private lateinit var arrowImage: ImageView
    private lateinit var enterButton: Button
    private var clearButton: Button? = null
    private var deleteButton: Button? = null
    private lateinit var backgroundLayout: LinearLayout
    private lateinit var moreAppLayout: LinearLayout
    private lateinit var rateUsLayout: LinearLayout
    private lateinit var aboutUsLayout: LinearLayout
    private lateinit var drawerLayout: DrawerLayout
    /**
     * Stores the text together with selectionStart and selectionEnd; both offsets begin at 0, so
     * they are valid for the empty starting text.
     */
    private  var inputText: String = ""
    private  var selectionStart = 0
    private  var selectionEnd = 0
    private lateinit var keyboardLayout: LinearLayout
    private lateinit var placeholderText: TextView
    private lateinit var spaceKey: Button
    private lateinit var iconView: ImageView
    private lateinit var button21Layout : LinearLayout
    private var spannableText : Spannable? = null
    private lateinit var  row3Layout : LinearLayout
    private lateinit var rowLayoutI : LinearLayout
    private lateinit var button33Layout : LinearLayout
    private lateinit var button36Layout : LinearLayout
    lateinit var buttonEmojiLayout : LinearLayout
    lateinit var buttonDeleteLayout : LinearLayout
    lateinit var rootLayout : LinearLayout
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
    private  var enabled = true
    /**
     * layoutResId and modeTwo are fixed at 1 and never change.
     */
    private val layoutResId = 1
    private val modeTwo = 1
    /**
     * Both connections begin as null, so every use has to check for null or handle the failure.
     */
    private  var inputConnection2: InputConnection? = null
    private  var inputConnection: InputConnection? = null
    private var languageCode: String? = null
    private var currentTextValue: String = ""
    private  var popupWindow: PopupWindow? = null
    private  var emojiPopup: EmojiPopup? = null
    lateinit var speechRecognizer: SpeechRecognizer
    private  var isEnabled = true
    /**
     * The listener is built once with the activity, and every touch it receives is passed to
     * onTouchHideKeyboard together with this activity.
     */
    private val touchListener: View.OnTouchListener =
        View.OnTouchListener { view, event -> onTouchHideKeyboard(this, view, event) }
    private lateinit var fontSizeImage: ImageView;
    private lateinit var colorImage: ImageView;
    private lateinit var colorPicker: AmbilWarnaDialog
    private lateinit var suggestionRecyclerView: RecyclerView
    lateinit var candidateAdapter: SuggestionAdapter
    lateinit var layoutManager: LinearLayoutManager



    private lateinit var interstitialAd: InterstitialAd




    // Commits the clicked emoji at the cursor
    inner class EmojicnsKeyboard : EmojiconsKeyboard.OnEmojiconClickedListener {
        /**
         * Called for each emoji tap; the emoji string is committed as one unit, and the 1 moves
         * the cursor to just after the inserted text.
         */
        override fun onEmojiconClicked(emojicon: Emojicon) {
            // Any failure, including a null connection, is caught and printed, so a tap with no
            // focused editor is dropped instead of crashing the activity.
            try {
                val inputConnection = getInputConnection()
                // The `!!` turns a null connection into an exception that the catch below absorbs,
                // so nothing is committed in that case.
                inputConnection!!.commitText(emojicon.emoji, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * The view argument is not used; this keeps the same shape as the other click handlers.
     * AddKeyboard is started from the activity passed in, not from this.
     */
    private fun openAddKeyboard(
        mainActivity: MainActivity,
        view: View
    ) {
        val intent = Intent(mainActivity, AddKeyboard::class.java)
        mainActivity.startActivity(intent)
    }

    /**
     * Only the drawer of the activity that is passed in is affected.
     */
    private fun toggleDrawer(mainActivity: MainActivity, view: View) {
        mainActivity.drawerLayout.h();
    }

    /**
     * These fields are shared by every MainActivity instance in the process and stay alive after
     * the activity is destroyed, so they can still point at a view from an earlier instance.
     */
    companion object {
        /**
         * Kept as nullable so code that reads it before an editor has been assigned sees null and
         * must handle that case itself.
         */
        private var inputEditText: MyEditText? = null
        private var cursorRect: Rect? = null
    }

}
