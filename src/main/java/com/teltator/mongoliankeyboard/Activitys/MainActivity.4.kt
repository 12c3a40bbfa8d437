package com.teltator.mongoliankeyboard.Activitys

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.teltator.mongoliankeyboard.R
import emoji.Emojicon
import emojikeyboard.EmojiconsKeyboard
import app.settings.AppState
import yuku.ambilwarna.AmbilWarnaDialog

/**
 * Keyboard screen whose key labels are swapped between a normal set and a shift set by rewriting
 * each Button's text in place; layout changes also toggle row and key visibility.
 */
class MainActivity : AppCompatActivity(), View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {
    private var enabled = true
    private var isEnabled = true
    private var currentLanguage = "Mongolian"
    private var actionButton: Button? = null
    private var eighthButton: Button? = null
    private var eleventhButton: Button? = null
    private var equalsKeyButton: Button? = null
    private var asteriskKeyButton: Button? = null
    private var firstButton: Button? = null
    private var fifthButton: Button? = null
    private var buttonFour: Button? = null
    private var buttonSix: Button? = null
    private var buttonEight: Button? = null
    private var buttonThree: Button? = null
    private var buttonTwo: Button? = null
    private var buttonOne: Button? = null
    private var buttonNine: Button? = null
    private var buttonSeven: Button? = null
    private var digitKey0: Button? = null
    private var digitKey1: Button? = null
    private var digitKey2: Button? = null
    private var digitKey9: Button? = null
    private var digitKey3: Button? = null
    private var digitFourButton: Button? = null
    private var digitFiveButton: Button? = null
    private var digitKey6: Button? = null
    private var digitKey7: Button? = null
    private var digitEightButton: Button? = null
    private var closeBraceKeyButton: Button? = null
    private var key19Button: Button? = null
    private var closeParenKeyButton: Button? = null
    private var key17Button: Button? = null
    private var ampersandKeyButton: Button? = null
    private var key15Button: Button? = null
    private var key14Button: Button? = null
    private var dollarKeyButton: Button? = null
    private var hashKeyButton: Button? = null
    private var atKeyButton: Button? = null
    private var keyRow2Button: Button? = null
    private var keyRow1Button: Button? = null
    private var keyRow22Button: Button? = null
    private var keyRow12Button: Button? = null
    private var keyRow11Button: Button? = null
    private var key25Button: Button? = null
    private var degreeKeyButton: Button? = null
    private var colonKeyButton: Button? = null
    private var key23Button: Button? = null
    private var doubleQuoteKeyButton: Button? = null
    private var exclamationKeyButton: Button? = null
    private var deleteButton: Button? = null
    private var clearButton: Button? = null
    private var enterButton: Button? = null
    private var key24Button: Button? = null
    private var spaceKey: Button? = null
    private var arrowImage: ImageView? = null
    private lateinit var row3_layout: LinearLayout
    lateinit var button33Layout: LinearLayout

    inner class EmojiconClickListener : EmojiconsKeyboard.OnEmojiconClickedListener {
        override fun onEmojiconClicked(emojicon: Emojicon) {
            try {
                // The text is committed with cursor position 1, which places the cursor after the
                // inserted emoji. A null inputConnection makes !! throw, and the catch below only
                // prints the stack trace, so the tap is dropped instead of crashing the keyboard.
                this@MainActivity.inputConnection!!.commitText(emojicon.emoji, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun applyShiftLayout() {
        // Languages listed by AppState get the white arrow, the others get the dark one. The solid
        // arrow marks shift as on, and applyNormalLayout uses the outline arrow.
        val shiftIconRes = if (AppState.languages().contains(sessionManager.language))
            R.drawable.ic_arrow_up_bold_white
        else
            R.drawable.ic_arrow_up_bold
        arrowImage!!.setImageResource(shiftIconRes)

        // Unlike applyNormalLayout, keyRow1, keyRow2, keyRow11, keyRow12 and fifthButton keep
        // whatever visibility they already had, and keyRow2Button and keyRow12Button get no shift
        // label. Their state therefore carries over from the previous layout.
        keyRow22Button!!.visibility = View.GONE
        row3_layout.visibility = View.GONE
        // The third row's keys stay visible in both layouts even though row3_layout is hidden.
        buttonEight!!.visibility = View.VISIBLE
        buttonSeven!!.visibility = View.VISIBLE
        buttonNine!!.visibility = View.VISIBLE

        // Each key gets its label from a shiftkey_ resource with the matching suffix. A key left
        // out of this list keeps its label from the previous layout.
        digitKey1!!.text              = resources.getString(R.string.shiftkey_1)
        digitKey2!!.text              = resources.getString(R.string.shiftkey_2)
        digitKey3!!.text              = resources.getString(R.string.shiftkey_3)
        digitFourButton!!.text        = resources.getString(R.string.shiftkey_4)
        digitFiveButton!!.text        = resources.getString(R.string.shiftkey_5)
        digitKey6!!.text              = resources.getString(R.string.shiftkey_6)
        digitKey7!!.text              = resources.getString(R.string.shiftkey_7)
        digitEightButton!!.text       = resources.getString(R.string.shiftkey_8)
        digitKey9!!.text              = resources.getString(R.string.shiftkey_9)
        digitKey0!!.text              = resources.getString(R.string.shiftkey_0)
        keyRow1Button!!.text          = resources.getString(R.string.shiftkey_row1)
        atKeyButton!!.text            = resources.getString(R.string.shiftkey_11)
        hashKeyButton!!.text          = resources.getString(R.string.shiftkey_12)
        dollarKeyButton!!.text        = resources.getString(R.string.shiftkey_13)
        key14Button!!.text            = resources.getString(R.string.shiftkey_14)
        key15Button!!.text            = resources.getString(R.string.shiftkey_15)
        ampersandKeyButton!!.text     = resources.getString(R.string.shiftkey_16)
        key17Button!!.text            = resources.getString(R.string.shiftkey_17)
        closeParenKeyButton!!.text    = resources.getString(R.string.shiftkey_18)
        key19Button!!.text            = resources.getString(R.string.shiftkey_19)
        closeBraceKeyButton!!.text    = resources.getString(R.string.shiftkey_20)
        keyRow11Button!!.text         = resources.getString(R.string.shiftkey_row11)
        exclamationKeyButton!!.text   = resources.getString(R.string.shiftkey_21)
        doubleQuoteKeyButton!!.text   = resources.getString(R.string.shiftkey_22)
        key23Button!!.text            = resources.getString(R.string.shiftkey_23)
        colonKeyButton!!.text         = resources.getString(R.string.shiftkey_24)
        key25Button!!.text            = resources.getString(R.string.shiftkey_25)
        degreeKeyButton!!.text        = resources.getString(R.string.shiftkey_26)
        firstButton!!.text            = resources.getString(R.string.shiftkey_27)
        clearButton!!.text            = resources.getString(R.string.shiftkey_28)
        deleteButton!!.text           = resources.getString(R.string.shiftkey_29)
        enterButton!!.text            = resources.getString(R.string.shiftkey_30)
        fifthButton!!.text            = resources.getString(R.string.shiftkey_row21)
        asteriskKeyButton!!.text      = resources.getString(R.string.shiftkey_32)
        eighthButton!!.text           = resources.getString(R.string.shiftkey_33)
        key24Button!!.text            = resources.getString(R.string.shiftkey_34)
        actionButton!!.text           = resources.getString(R.string.shiftkey_35)
        eleventhButton!!.text         = resources.getString(R.string.shiftkey_36)
        equalsKeyButton!!.text        = resources.getString(R.string.shiftkey_37)
        buttonOne!!.text              = resources.getString(R.string.shiftkey_38)
        buttonTwo!!.text              = resources.getString(R.string.shiftkey_39)
        buttonSeven!!.text            = resources.getString(R.string.shiftkey_40)
        buttonEight!!.text            = resources.getString(R.string.shiftkey_41)
        buttonNine!!.text             = resources.getString(R.string.shiftkey_42)
        // These four keys get the same number, comma, space and period labels in both layouts, so
        // switching never changes them.
        buttonThree!!.text            = resources.getString(R.string.number)
        buttonFour!!.text             = resources.getString(R.string.coma)
        // The space key is labelled with a single space literal rather than a string resource.
        spaceKey!!.text               = " "
        buttonSix!!.text              = "."
    }

    // Toggles between the normal Mongolian layout and the symbol keyboard.
    private fun onShiftClick2(activity: MainActivity, view: View) {
        // The old value is read once so that each click takes exactly one branch; flipping
        // isEnabled inside the first branch cannot make the second branch run on the same click.
        val wasEnabled = activity.isEnabled
        // isEnabled false means the symbol keyboard is showing, so this click returns to the
        // normal layout and marks it as showing again.
        if (!wasEnabled) {
            activity.currentLanguage = "Mongolian"
            // Only this branch writes enabled; the other branch leaves it as it was.
            activity.enabled = false
            activity.isEnabled = true
            activity.applyNormalLayout()
        } else if (wasEnabled) {
            // The language is tagged "Mongolian_No" while symbols are shown, and reset to
            // "Mongolian" when the normal layout returns.
            activity.currentLanguage = "Mongolian_No"
            activity.showSymbolKeyboard()
            // The flag is cleared after showSymbolKeyboard runs, so that call still sees isEnabled
            // as true.
            activity.isEnabled = false
        }
    }

    /**
     * Restores the normal label set and shows the second-column keys that the shift layout leaves
     * untouched.
     */
    private fun applyNormalLayout() {
        // The outline arrow marks shift as off. The white and dark choice follows the same
        // AppState language test as applyShiftLayout.
        val shiftIconRes =
            if (AppState.languages().contains(sessionManager.language))
                R.drawable.ic_arrow_up_bold_outline_white
            else
            R.drawable.ic_arrow_up_bold_outline
        arrowImage!!.setImageResource(shiftIconRes)

        // Visibility is set for every row key before the labels are assigned. keyRow2Button and
        // keyRow12Button are hidden here, but they still get labels below, so they show the right
        // text if they are made visible later.
        keyRow1Button!!.visibility = View.VISIBLE
        keyRow2Button!!.visibility = View.GONE
        keyRow11Button!!.visibility = View.VISIBLE
        keyRow12Button!!.visibility = View.GONE
        fifthButton!!.visibility = View.VISIBLE
        keyRow22Button!!.visibility = View.VISIBLE
        // row3_layout is hidden in both layouts. The third-row keys buttonSeven, buttonEight and
        // buttonNine are shown one by one instead.
        row3_layout.visibility = View.GONE
        buttonEight!!.visibility = View.VISIBLE
        buttonSeven!!.visibility = View.VISIBLE
        buttonNine!!.visibility = View.VISIBLE

        digitKey1!!.text              = resources.getString(R.string.key_1)
        digitKey2!!.text              = resources.getString(R.string.key_2)
        digitKey3!!.text              = resources.getString(R.string.key_3)
        digitFourButton!!.text        = resources.getString(R.string.key_4)
        digitFiveButton!!.text        = resources.getString(R.string.key_5)
        digitKey6!!.text              = resources.getString(R.string.key_6)
        digitKey7!!.text              = resources.getString(R.string.key_7)
        digitEightButton!!.text       = resources.getString(R.string.key_8)
        digitKey9!!.text              = resources.getString(R.string.key_9)
        digitKey0!!.text              = resources.getString(R.string.key_0)
        // keyRow1Button and keyRow2Button both get labels even though only keyRow1Button is
        // visible in this layout.
        keyRow1Button!!.text          = resources.getString(R.string.key_row1)
        keyRow2Button!!.text          = resources.getString(R.string.key_row2)
        atKeyButton!!.text            = resources.getString(R.string.key_11)
        hashKeyButton!!.text          = resources.getString(R.string.key_12)
        dollarKeyButton!!.text        = resources.getString(R.string.key_13)
        key14Button!!.text            = resources.getString(R.string.key_14)
        key15Button!!.text            = resources.getString(R.string.key_15)
        ampersandKeyButton!!.text     = resources.getString(R.string.key_16)
        key17Button!!.text            = resources.getString(R.string.key_17)
        closeParenKeyButton!!.text    = resources.getString(R.string.key_18)
        key19Button!!.text            = resources.getString(R.string.key_19)
        closeBraceKeyButton!!.text    = resources.getString(R.string.key_20)
        keyRow11Button!!.text         = resources.getString(R.string.key_row11)
        keyRow12Button!!.text         = resources.getString(R.string.key_row12)
        exclamationKeyButton!!.text   = resources.getString(R.string.key_21)
        doubleQuoteKeyButton!!.text   = resources.getString(R.string.key_22)
        key23Button!!.text            = resources.getString(R.string.key_23)
        colonKeyButton!!.text         = resources.getString(R.string.key_24)
        key25Button!!.text            = resources.getString(R.string.key_25)
        degreeKeyButton!!.text        = resources.getString(R.string.key_26)
        firstButton!!.text            = resources.getString(R.string.key_27)
        clearButton!!.text            = resources.getString(R.string.key_28)
        deleteButton!!.text           = resources.getString(R.string.key_29)
        enterButton!!.text            = resources.getString(R.string.key_30)
        fifthButton!!.text            = resources.getString(R.string.key_row21)
        keyRow22Button!!.text         = resources.getString(R.string.key_row22)
        asteriskKeyButton!!.text      = resources.getString(R.string.key_32)
        eighthButton!!.text           = resources.getString(R.string.key_33)
        key24Button!!.text            = resources.getString(R.string.key_34)
        actionButton!!.text           = resources.getString(R.string.key_35)
        eleventhButton!!.text         = resources.getString(R.string.key_36)
        equalsKeyButton!!.text        = resources.getString(R.string.key_37)
        buttonOne!!.text              = resources.getString(R.string.key_38)
        buttonTwo!!.text              = resources.getString(R.string.key_39)
        // The third-row keys take key_row3x labels here, while applyShiftLayout gives them
        // shiftkey_40 to shiftkey_42.
        buttonSeven!!.text            = resources.getString(R.string.key_row31)
        buttonEight!!.text            = resources.getString(R.string.key_row32)
        buttonNine!!.text             = resources.getString(R.string.key_row33)
        buttonFour!!.text             = resources.getString(R.string.coma)
        spaceKey!!.text               = " "
        buttonSix!!.text              = "."
        buttonThree!!.text            = resources.getString(R.string.number)
    }
}
