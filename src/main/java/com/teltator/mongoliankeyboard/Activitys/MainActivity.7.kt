package com.teltator.mongoliankeyboard.Activitys

import android.speech.SpeechRecognizer
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.settings.AppState
import com.teltator.mongoliankeyboard.R
import yuku.ambilwarna.AmbilWarnaDialog

/**
 * Activity that wires the keyboard's key views and fills three label tables (plain, shift and
 * symbol), each keyed by view id. Most keys share this activity as their click listener, so the
 * tables are the only link between a key view and the text it produces.
 */
class MainActivity : AppCompatActivity(), View.OnClickListener,
    AmbilWarnaDialog.OnAmbilWarnaListener {
    private var rootLayout: LinearLayout? = null
    private var homeLayout: LinearLayout? = null
    private var defaultMongolianLayout: LinearLayout? = null
    private var translatorLayout: LinearLayout? = null
    private var rateUsLayout: LinearLayout? = null
    private var moreAppLayout: LinearLayout? = null
    private var aboutUsLayout: LinearLayout? = null
    private var editLayout: LinearLayout? = null
    private var row3Layout: LinearLayout? = null
    private var buttonOne: Button? = null
    private var buttonTwo: Button? = null
    private var buttonThree: Button? = null
    private var backspaceIcon: ImageView? = null
    private var openKeyboardImage: ImageView? = null
    private var translateImage: ImageView? = null
    private var clearImage: ImageView? = null
    private var button21Image: ImageView? = null
    private var placeholderText: TextView? = null
    lateinit var iconView: ImageView
    private var buttonEmojiImage: ImageView? = null
    private val modeTwo: Int
    private val touchListener: View.OnTouchListener
    private var digitKey1: Button? = null
    private var digitKey2: Button? = null
    private var digitKey3: Button? = null
    private var digitFourButton: Button? = null
    private var digitFiveButton: Button? = null
    private var digitKey6: Button? = null
    private var digitKey7: Button? = null
    private var digitEightButton: Button? = null
    private var digitKey9: Button? = null
    private var digitKey0: Button? = null
    private var row1Button: Button? = null
    private var row2Button: Button? = null
    private var atKeyButton: Button? = null
    private var key14Button: Button? = null
    private var hashKeyButton: Button? = null
    private var dollarKeyButton: Button? = null
    private var key15Button: Button? = null
    private var ampersandKeyButton: Button? = null
    private var key17Button: Button? = null
    private var closeParenKeyButton: Button? = null
    private var key19Button: Button? = null
    private var closeBraceKeyButton: Button? = null
    private var row11Button: Button? = null
    private var row12Button: Button? = null
    private var exclamationKeyButton: Button? = null
    private var doubleQuoteKeyButton: Button? = null
    private var apostropheKeyButton: Button? = null
    private var colonKeyButton: Button? = null
    private var semicolonKeyButton: Button? = null
    private var degreeKeyButton: Button? = null
    private var lessKeyButton: Button? = null
    private var greaterKeyButton: Button? = null
    private var underscoreKeyButton: Button? = null
    private var slashKeyButton: Button? = null
    private var fifthButton: Button? = null
    private var asteriskKeyButton: Button? = null
    private var shiftIcon: ImageView? = null
    private var eighthButton: Button? = null
    private var key24Button: Button? = null
    private var actionButton: Button? = null
    private var eleventhButton: Button? = null
    private var equalsKeyButton: Button? = null
    private var key31Button: Button? = null
    private var commaKeyButton: Button? = null
    private var spaceKey: Button? = null
    private var key34Button: Button? = null
    private var periodKeyButton: Button? = null
    private var row31Button: Button? = null
    private var row32Button: Button? = null
    private var row33Button: Button? = null
    private var key36Image: ImageView? = null
    private var pendingText = ""

    lateinit var speechRecognizer: SpeechRecognizer

    /**
     * Every view must exist in the inflated layout, because each lookup is cast with "as" and then
     * dereferenced with "!!". A missing id throws here rather than failing later on a tap.
     */
    fun initViews() {
        homeLayout = findViewById<View>(R.id.home) as LinearLayout
        defaultMongolianLayout = findViewById<View>(R.id.defaultMongolian) as LinearLayout

        // The drawer rows and toolbar icons get their own lambdas instead of this activity's
        // onClick, so they never reach the label-table lookup used for character keys.
        homeLayout!!.setOnClickListener { view -> toggleDrawer(this, view) }
        defaultMongolianLayout!!.setOnClickListener { view -> openAddKeyboard(this, view) }

        translatorLayout = findViewById<View>(R.id.translator) as LinearLayout
        translatorLayout!!.setOnClickListener { view -> openTranslator(this, view) }

        rateUsLayout = findViewById<View>(R.id.rate_us) as LinearLayout
        rateUsLayout!!.setOnClickListener { view -> openRateApp(this, view) }

        moreAppLayout = findViewById<View>(R.id.moreapp) as LinearLayout
        moreAppLayout!!.setOnClickListener { view -> openDeveloperPage(this, view) }

        aboutUsLayout = findViewById<View>(R.id.aboutus) as LinearLayout
        aboutUsLayout!!.setOnClickListener { view -> resetInput(this, view) }
        rootLayout = findViewById<View>(R.id.setting) as LinearLayout
        rootLayout!!.setOnClickListener { view -> openKeyboardSettings(this, view) }

        buttonEmojiImage = findViewById<View>(R.id.buttonEmoji) as ImageView
        // The view named buttonEmoji is bound to onVoiceButtonClick. Keep this pairing in mind
        // before renaming either side.
        buttonEmojiImage!!.setOnClickListener { view -> onVoiceButtonClick(this, view) }
        translateImage = findViewById<View>(R.id.transalate_img) as ImageView
        clearImage = findViewById<View>(R.id.clear_img) as ImageView
        button21Image = findViewById<View>(R.id.button_21) as ImageView

        translateImage!!.setOnClickListener { view -> onTranslateClick(this, view) }
        editLayout!!.setOnClickListener { view -> onKeyboardButtonClick(this, view) }
        clearImage!!.setOnClickListener { view -> onSendClick(this, view) }

        //2nd row........

        digitKey1 = findViewById<View>(R.id.button_1) as Button
        digitKey2 = findViewById<View>(R.id.button_2) as Button
        digitKey3 = findViewById<View>(R.id.button_3) as Button
        digitFourButton = findViewById<View>(R.id.button_4) as Button
        digitFiveButton = findViewById<View>(R.id.button_5) as Button
        digitKey6 = findViewById<View>(R.id.button_6) as Button
        digitKey7 = findViewById<View>(R.id.button_7) as Button
        digitEightButton = findViewById<View>(R.id.button_8) as Button
        digitKey9 = findViewById<View>(R.id.button_9) as Button
        digitKey0 = findViewById<View>(R.id.button_0) as Button

        row1Button = findViewById<View>(R.id.button_row1) as Button
        row2Button = findViewById<View>(R.id.button_row2) as Button
        digitKey0 = findViewById<View>(R.id.button_0) as Button

        //3rd row.........

        atKeyButton = findViewById<View>(R.id.button_11) as Button //@
        key14Button = findViewById<View>(R.id.button_12) as Button
        hashKeyButton = findViewById<View>(R.id.button_13) as Button
        dollarKeyButton = findViewById<View>(R.id.button_14) as Button
        key15Button = findViewById<View>(R.id.button_15) as Button
        ampersandKeyButton = findViewById<View>(R.id.button_16) as Button
        key17Button = findViewById<View>(R.id.button_17) as Button
        closeParenKeyButton = findViewById<View>(R.id.button_18) as Button
        key19Button = findViewById<View>(R.id.button_19) as Button
        closeBraceKeyButton = findViewById<View>(R.id.button_20) as Button

        row11Button = findViewById<View>(R.id.button_row11) as Button
        row12Button = findViewById<View>(R.id.button_row12) as Button

        //4th row.........

        exclamationKeyButton = findViewById<View>(R.id.mbutton_11) as Button //More Buttons
        doubleQuoteKeyButton = findViewById<View>(R.id.mbutton_12) as Button
        apostropheKeyButton = findViewById<View>(R.id.mbutton_13) as Button
        colonKeyButton = findViewById<View>(R.id.mbutton_14) as Button
        semicolonKeyButton = findViewById<View>(R.id.mbutton_15) as Button
        degreeKeyButton = findViewById<View>(R.id.mbutton_16) as Button
        lessKeyButton = findViewById<View>(R.id.mbutton_17) as Button
        greaterKeyButton = findViewById<View>(R.id.mbutton_18) as Button
        underscoreKeyButton = findViewById<View>(R.id.mbutton_19) as Button
        slashKeyButton = findViewById<View>(R.id.mbutton_20) as Button

        //5th row...........

        fifthButton = findViewById<View>(R.id.button_row21) as Button //2nd last rows Buttons
        asteriskKeyButton = findViewById<View>(R.id.button_row22) as Button
        shiftIcon = findViewById<View>(R.id.button_21) as ImageView
        eighthButton = findViewById<View>(R.id.button_22) as Button
        key24Button = findViewById<View>(R.id.button_23) as Button
        actionButton = findViewById<View>(R.id.button_24) as Button
        eleventhButton = findViewById<View>(R.id.button_25) as Button
        equalsKeyButton = findViewById<View>(R.id.button_26) as Button

        //Last row....................
        buttonOne = findViewById<View>(R.id.button_27) as Button
        buttonTwo = findViewById<View>(R.id.button_28) as Button
        buttonThree = findViewById<View>(R.id.button_29) as Button
        row31Button = findViewById<View>(R.id.button_row31) as Button
        row32Button = findViewById<View>(R.id.button_row32) as Button
        row33Button = findViewById<View>(R.id.button_row33) as Button
        // These setters store the row layouts that button33Layout and the other row fields rely
        // on. button33Layout is read on the next line, so setEmojiLayout must run before it.
        setSettingLayout(findViewById<View>(R.id.button_21_layout) as LinearLayout)
        setMenuLayout(findViewById<View>(R.id.button_delete_layout) as LinearLayout)
        setKeyboardLayout(findViewById<View>(R.id.buttonEmoji_layout) as LinearLayout)
        setEmojiLayout(findViewById<View>(R.id.button_33_layout) as LinearLayout)
        // The surrounding layout of button_33 starts speech, while button_33 itself, the space
        // key, is a normal character key. A tap on the padding and a tap on the key therefore act
        // differently.
        button33Layout.setOnClickListener { view -> onSpeakClick(this, view) }
        setFontLayout(findViewById<View>(R.id.button_36_layout) as LinearLayout)
        row3Layout = findViewById<View>(R.id.row3_layout) as LinearLayout
        key31Button = findViewById<View>(R.id.button_31) as Button
        commaKeyButton = findViewById<View>(R.id.button_32) as Button
        spaceKey = findViewById<View>(R.id.button_33) as Button
        key34Button = findViewById<View>(R.id.button_34) as Button
        periodKeyButton = findViewById<View>(R.id.button_35) as Button
        key36Image = findViewById<View>(R.id.button_36) as ImageView
        backspaceIcon = findViewById<View>(R.id.button_delete) as ImageView
        openKeyboardImage = findViewById<View>(R.id.open_keyboard) as ImageView
        openKeyboardImage!!.setOnClickListener { view -> onToggleKeyboardClick(this, view) }

        // Keys passed "this" are resolved through onClick by view id, so each of them needs an
        // entry in the label tables below. Keys given their own lambda (shiftIcon, key31Button,
        // key34Button, openKeyboardImage) need no entry.
        digitKey1!!.setOnClickListener(this)
        digitKey2!!.setOnClickListener(this)
        digitKey3!!.setOnClickListener(this)
        digitFourButton!!.setOnClickListener(this)
        digitFiveButton!!.setOnClickListener(this)
        digitKey6!!.setOnClickListener(this)
        digitKey7!!.setOnClickListener(this)
        digitEightButton!!.setOnClickListener(this)
        digitKey9!!.setOnClickListener(this)
        digitKey0!!.setOnClickListener(this)
        row1Button!!.setOnClickListener(this)
        row2Button!!.setOnClickListener(this)
        atKeyButton!!.setOnClickListener(this)
        key14Button!!.setOnClickListener(this)
        hashKeyButton!!.setOnClickListener(this)
        dollarKeyButton!!.setOnClickListener(this)
        key15Button!!.setOnClickListener(this)
        ampersandKeyButton!!.setOnClickListener(this)
        key17Button!!.setOnClickListener(this)
        closeParenKeyButton!!.setOnClickListener(this)
        key19Button!!.setOnClickListener(this)
        closeBraceKeyButton!!.setOnClickListener(this)
        row11Button!!.setOnClickListener(this)
        row12Button!!.setOnClickListener(this)
        exclamationKeyButton!!.setOnClickListener(this)
        doubleQuoteKeyButton!!.setOnClickListener(this)
        apostropheKeyButton!!.setOnClickListener(this)
        colonKeyButton!!.setOnClickListener(this)
        semicolonKeyButton!!.setOnClickListener(this)
        degreeKeyButton!!.setOnClickListener(this)
        lessKeyButton!!.setOnClickListener(this)
        greaterKeyButton!!.setOnClickListener(this)
        underscoreKeyButton!!.setOnClickListener(this)
        slashKeyButton!!.setOnClickListener(this)
        fifthButton!!.setOnClickListener(this)
        asteriskKeyButton!!.setOnClickListener(this)
        // Shift uses its own handler and has no entry in any table, so it never commits text
        // itself.
        shiftIcon!!.setOnClickListener { view -> onShiftClick(this, view) }
        eighthButton!!.setOnClickListener(this)
        key24Button!!.setOnClickListener(this)
        actionButton!!.setOnClickListener(this)
        eleventhButton!!.setOnClickListener(this)
        equalsKeyButton!!.setOnClickListener(this)
        buttonOne!!.setOnClickListener(this)
        buttonTwo!!.setOnClickListener(this)
        buttonThree!!.setOnClickListener(this)
        // button_31 and button_34 are also kept out of the shared onClick path and have no label
        // entries.
        key31Button!!.setOnClickListener { view -> onShiftClick2(this, view) }
        commaKeyButton!!.setOnClickListener(this)
        spaceKey!!.setOnClickListener(this)
        key34Button!!.setOnClickListener { view -> hidePanelAndToggleKeyboard(this, view) }
        periodKeyButton!!.setOnClickListener(this)
        key36Image!!.setOnClickListener(this)
        row31Button!!.setOnClickListener(this)
        row32Button!!.setOnClickListener(this)
        row33Button!!.setOnClickListener(this)
        // Backspace has two handlers: a long press deletes around the cursor, and a short tap goes
        // through onClick. The long-click lambda's return value decides whether the short click
        // also fires after a long press.
        backspaceIcon!!.setOnLongClickListener { view -> deleteSurroundingOnLongClick(this, view) }
        backspaceIcon!!.setOnClickListener(this)

        // Plain-mode table. Each id maps to a string resource, so the characters typed come from
        // resources and can differ per locale.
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

        // The second symbol row uses ids mbutton_11..20 but strings key_21..30, an offset of 10.
        // For example, mbutton_14 maps to key_24. Keep that offset when adding keys.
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

        // From here the offset is also 10: button_22..29 map to key_32..39, so button_25 maps to
        // key_35. button_21 has no entry because it is the shift icon.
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

        // Comma, space, period and newline get the same values in all three tables, so these keys
        // type the same thing in every mode.
        AppState.keyLabels().put(
            R.id.button_32,
            resources.getString(R.string.coma)
        )
        AppState.keyLabels().put(
            R.id.button_33,
            " "
        )

        AppState.keyLabels().put(
            R.id.button_35,
            "."
        )

        // The enter key commits a literal newline through the tables instead of sending an editor
        // action.
        AppState.keyLabels().put(
            R.id.button_36,
            "\n"
        )

        //shift key


        AppState.shiftLabels().put(
            R.id.button_1,
            resources.getString(R.string.shiftkey_1)
        )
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

        // button_row2, button_row12 and button_row22 have entries in the plain and symbol tables
        // only. A shift-mode lookup for them finds no value in this table.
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
        // This key commits a two-character string, so one tap inserts two characters.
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
     * Receives picks from the emoji panel and commits the chosen emoji's text at the cursor.
     */
    inner class EmojiconClickListener :
        u5.b_2.b_3 {
        override fun a(emojicon: v5.a_2) {
            try {
                // A new cursor position of 1 places the cursor just after the committed text, so
                // repeated picks append in order.
                inputConnection!!.commitText(emojicon.d(), 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Backspace handler for the emoji panel. It deletes through a synthetic key event instead of
     * editing the text directly.
     */
    inner class BackspaceClickListener : u5.h_2.f_2 {
        override fun a(view: View) {
            // Only an ACTION_DOWN DEL event is built, with zero times, repeat count and meta
            // state. FLAG_SOFT_KEYBOARD marks it as coming from an on-screen keyboard, and
            // FLAG_KEEP_TOUCH_MODE keeps the view in touch mode after the event.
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

}
