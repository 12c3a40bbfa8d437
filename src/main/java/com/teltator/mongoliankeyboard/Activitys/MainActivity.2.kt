package com.teltator.mongoliankeyboard.Activitys

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.teltator.mongoliankeyboard.R
import emoji.EmojiconsKeyboard
import emojicon.Emojicon
import app.settings.AppState
import yuku.ambilwarna.AmbilWarnaDialog

class MainActivity : AppCompatActivity(), View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {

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

    private lateinit var atKeyButton: Button
    private lateinit var hashKeyButton: Button
    private lateinit var dollarKeyButton: Button
    private lateinit var key14Button: Button
    private lateinit var key15Button: Button
    private lateinit var ampersandKeyButton: Button
    private lateinit var key17Button: Button
    private lateinit var closeParenKeyButton: Button
    private lateinit var key19Button: Button
    private lateinit var closeBraceKeyButton: Button


    private lateinit var exclamationKeyButton: Button
    private lateinit var doubleQuoteKeyButton: Button

    private lateinit var punctuationKeyButton: Button
    private lateinit var colonKeyButton: Button

    private lateinit var markKeyButton: Button

    private lateinit var degreeKeyButton: Button
    private lateinit var firstButton: Button

    private lateinit var clearButton: Button
    private lateinit var deleteButton: Button
    private lateinit var enterButton: Button
    private lateinit var asteriskKeyButton: Button

    private lateinit var eighthButton: Button
    private lateinit var key24Button: Button
    private lateinit var actionButton: Button
    private lateinit var eleventhButton: Button
    private lateinit var equalsKeyButton: Button

    private lateinit var buttonOne: Button
    private lateinit var buttonTwo: Button
    private lateinit var buttonThree: Button
    private lateinit var buttonFour: Button
    private lateinit var spaceKey: Button
    private lateinit var buttonFive: Button
    private lateinit var buttonSix: Button

    private lateinit var extraKeyButton: Button

    private lateinit var auxKeyButton: Button

    private lateinit var fifthButton: Button

    lateinit var row3Layout: LinearLayout
    lateinit var row2Layout: LinearLayout
    private lateinit var keysPanelLayout: LinearLayout

    private lateinit var buttonSeven: Button
    private lateinit var buttonEight: Button
    private lateinit var buttonNine: Button

    private lateinit var keyboardLayout: LinearLayout
    private lateinit var backgroundLayout: LinearLayout
    private lateinit var arrowImage: ImageView
    lateinit var deleteButtonImage: ImageView
    private lateinit var buttonEmojiImage: ImageView
    private lateinit var backspaceIcon2: ImageView

    private lateinit var key36Image: ImageView
    private lateinit var placeholderText: TextView


    /**
     * Commits the chosen emoji's text at the cursor; the new cursor position 1 puts the cursor
     * right after the inserted text.
     */
    inner class EmojiconClickListener : EmojiconsKeyboard.OnEmojiconClickedListener {
        override fun onEmojiconClicked(emojicon: Emojicon) {
            try {
                // If inputConnection is null, the !! throws and the catch below only logs it, so
                // the tap is dropped without a crash.
                val ic = inputConnection!!
                ic.commitText(emojicon.emoji, 1)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }



    // Applies key backgrounds, icons and label colours for the current keyboard font.
    @SuppressLint("UseCompatLoadingForDrawables")
    @TargetApi(16)
    private fun applyKeyTheme(keyboardColor: Int, keyDrawable: Int, altDrawable: Int, layoutColorRes: Int) {
        // Each key gets its own getDrawable call, so no two keys share one Drawable object and its
        // state.
        digitKey1.background = resources.getDrawable(keyDrawable)
        digitKey2.background = resources.getDrawable(keyDrawable)
        digitKey3.background = resources.getDrawable(keyDrawable)
        digitFourButton.background = resources.getDrawable(keyDrawable)
        digitFiveButton.background = resources.getDrawable(keyDrawable)
        digitKey6.background = resources.getDrawable(keyDrawable)
        digitKey7.background = resources.getDrawable(keyDrawable)
        digitEightButton.background = resources.getDrawable(keyDrawable)
        digitKey9.background = resources.getDrawable(keyDrawable)
        digitKey0.background = resources.getDrawable(keyDrawable)

        atKeyButton.background = resources.getDrawable(keyDrawable)
        hashKeyButton.background = resources.getDrawable(keyDrawable)
        dollarKeyButton.background = resources.getDrawable(keyDrawable)
        key14Button.background = resources.getDrawable(keyDrawable)
        key15Button.background = resources.getDrawable(keyDrawable)
        ampersandKeyButton.background = resources.getDrawable(keyDrawable)
        key17Button.background = resources.getDrawable(keyDrawable)
        closeParenKeyButton.background = resources.getDrawable(keyDrawable)
        key19Button.background = resources.getDrawable(keyDrawable)
        closeBraceKeyButton.background = resources.getDrawable(keyDrawable)

        exclamationKeyButton.background = resources.getDrawable(keyDrawable)
        doubleQuoteKeyButton.background = resources.getDrawable(keyDrawable)

        punctuationKeyButton.background = resources.getDrawable(keyDrawable)
        colonKeyButton.background = resources.getDrawable(keyDrawable)

        markKeyButton.background = resources.getDrawable(keyDrawable)
        degreeKeyButton.background = resources.getDrawable(keyDrawable)
        firstButton.background = resources.getDrawable(keyDrawable)

        clearButton.background = resources.getDrawable(keyDrawable)
        deleteButton.background = resources.getDrawable(keyDrawable)
        enterButton.background = resources.getDrawable(keyDrawable)
        asteriskKeyButton.background = resources.getDrawable(keyDrawable)
        eighthButton.background = resources.getDrawable(keyDrawable)
        key24Button.background = resources.getDrawable(keyDrawable)
        actionButton.background = resources.getDrawable(keyDrawable)
        eleventhButton.background = resources.getDrawable(keyDrawable)
        equalsKeyButton.background = resources.getDrawable(keyDrawable)

        buttonOne.background = resources.getDrawable(keyDrawable)
        buttonTwo.background = resources.getDrawable(keyDrawable)
        buttonSeven.background = resources.getDrawable(keyDrawable)
        buttonEight.background = resources.getDrawable(keyDrawable)
        buttonNine.background = resources.getDrawable(keyDrawable)

        // These four keys and the five layouts below take altDrawable instead of keyDrawable, so a
        // theme can give them a different look from the character keys.
        buttonThree.background = resources.getDrawable(altDrawable)
        buttonFour.background = resources.getDrawable(altDrawable)
        buttonFive.background = resources.getDrawable(altDrawable)
        buttonSix.background = resources.getDrawable(altDrawable)
        extraKeyButton.background = resources.getDrawable(keyDrawable)
        auxKeyButton.background = resources.getDrawable(keyDrawable)
        fifthButton.background = resources.getDrawable(keyDrawable)
        button21Layout.background = resources.getDrawable(altDrawable)
        buttonDeleteLayout.background = resources.getDrawable(altDrawable)
        buttonEmojiLayout.background = resources.getDrawable(altDrawable)
        // button33Layout takes keyDrawable, unlike the other layouts here, which take altDrawable.
        button33Layout.background = resources.getDrawable(keyDrawable)
        button36Layout.background = resources.getDrawable(altDrawable)

        // The keyboard and outer background colours change only when the saved font name is in
        // AppState.currentFont; otherwise the key drawables are swapped but both backgrounds keep
        // their earlier colours.
        if (sessionManager.getFontName() in AppState.currentFont) {
            // keyboardColor is a ready colour int, while layoutColorRes is a resource id that is
            // resolved here.
            keyboardLayout.setBackgroundColor(keyboardColor)
            backgroundLayout.setBackgroundColor(resources.getColor(layoutColorRes))
        }

        // The first and second font lists are checked in order, so a font in both lists gets the
        // black theme; a font in neither keeps whatever icons and label colours were set before.
        if (sessionManager!!.getFontName() in AppState.firstFontList) {
            // View.foreground only exists from API 23, so on older devices the settings and mic
            // icons and the placeholder colour are left unchanged while the key icons below still
            // switch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                settingApp.foreground =
                    resources.getDrawable(R.drawable.ic_setting_black)

                speakImageView.foreground = resources.getDrawable(R.drawable.ic_mic_black)
                placeholderText.setTextColor(resources.getColor(R.color.black))

            }
            // The space key gets a fixed drawable per font list, which replaces the
            // keyDrawable-based look the other keys get.
            spaceKey.background =
                resources.getDrawable(R.drawable.ic_keyboard_space) // Spacebar Image

            key36Image.setImageResource(R.drawable.ic_keyboard_return) // Enter Key Image
            arrowImage.setImageResource(R.drawable.ic_arrow_up_bold_outline) //  Arrow Key Image
            buttonEmojiImage.setImageResource(R.drawable.ic_emoticon_outline) //  Emoji Key Image
            backspaceIcon2.setImageResource(R.drawable.ic_backspace) // Backspace Key Image
            digitKey1.setTextColor(Color.BLACK)
            digitKey2.setTextColor(Color.BLACK)
            digitKey3.setTextColor(Color.BLACK)
            digitFourButton.setTextColor(Color.BLACK)
            digitFiveButton.setTextColor(Color.BLACK)
            digitKey6.setTextColor(Color.BLACK)
            digitKey7.setTextColor(Color.BLACK)
            digitEightButton.setTextColor(Color.BLACK)
            digitKey9.setTextColor(Color.BLACK)
            digitKey0.setTextColor(Color.BLACK)

            atKeyButton.setTextColor(Color.BLACK)
            hashKeyButton.setTextColor(Color.BLACK)
            dollarKeyButton.setTextColor(Color.BLACK)
            key14Button.setTextColor(Color.BLACK)
            key15Button.setTextColor(Color.BLACK)
            ampersandKeyButton.setTextColor(Color.BLACK)
            key17Button.setTextColor(Color.BLACK)
            closeParenKeyButton.setTextColor(Color.BLACK)
            key19Button.setTextColor(Color.BLACK)
            closeBraceKeyButton.setTextColor(Color.BLACK)

            exclamationKeyButton.setTextColor(Color.BLACK)
            doubleQuoteKeyButton.setTextColor(Color.BLACK)

            punctuationKeyButton.setTextColor(Color.BLACK)
            colonKeyButton.setTextColor(Color.BLACK)

            markKeyButton.setTextColor(Color.BLACK)
            degreeKeyButton.setTextColor(Color.BLACK)
            firstButton.setTextColor(Color.BLACK)

            clearButton.setTextColor(Color.BLACK)
            deleteButton.setTextColor(Color.BLACK)
            enterButton.setTextColor(Color.BLACK)
            asteriskKeyButton.setTextColor(Color.BLACK)

            eighthButton.setTextColor(Color.BLACK)
            key24Button.setTextColor(Color.BLACK)
            actionButton.setTextColor(Color.BLACK)
            eleventhButton.setTextColor(Color.BLACK)
            equalsKeyButton.setTextColor(Color.BLACK)

            buttonOne.setTextColor(Color.BLACK)
            buttonTwo.setTextColor(Color.BLACK)
            buttonThree.setTextColor(Color.BLACK)
            buttonFour.setTextColor(Color.BLACK)
            spaceKey.setTextColor(Color.BLACK)
            buttonFive.setTextColor(Color.BLACK)
            buttonSix.setTextColor(Color.BLACK)

            extraKeyButton.setTextColor(Color.BLACK)
            auxKeyButton.setTextColor(Color.BLACK)
            fifthButton.setTextColor(Color.BLACK)
            buttonSeven.setTextColor(Color.BLACK)
            buttonEight.setTextColor(Color.BLACK)
            buttonNine.setTextColor(Color.BLACK)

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
            backspaceIcon2.setImageResource(R.drawable.ic_backspace_white) // Backspace Key Image

            digitKey1.setTextColor(Color.WHITE)
            digitKey2.setTextColor(Color.WHITE)
            digitKey3.setTextColor(Color.WHITE)
            digitFourButton.setTextColor(Color.WHITE)
            digitFiveButton.setTextColor(Color.WHITE)
            digitKey6.setTextColor(Color.WHITE)
            digitKey7.setTextColor(Color.WHITE)
            digitEightButton.setTextColor(Color.WHITE)
            digitKey9.setTextColor(Color.WHITE)
            digitKey0.setTextColor(Color.WHITE)

            atKeyButton.setTextColor(Color.WHITE)
            hashKeyButton.setTextColor(Color.WHITE)
            dollarKeyButton.setTextColor(Color.WHITE)
            key14Button.setTextColor(Color.WHITE)
            key15Button.setTextColor(Color.WHITE)
            ampersandKeyButton.setTextColor(Color.WHITE)
            key17Button.setTextColor(Color.WHITE)
            closeParenKeyButton.setTextColor(Color.WHITE)
            key19Button.setTextColor(Color.WHITE)
            closeBraceKeyButton.setTextColor(Color.WHITE)

            exclamationKeyButton.setTextColor(Color.WHITE)
            doubleQuoteKeyButton.setTextColor(Color.WHITE)

            punctuationKeyButton.setTextColor(Color.WHITE)
            colonKeyButton.setTextColor(Color.WHITE)

            markKeyButton.setTextColor(Color.WHITE)
            degreeKeyButton.setTextColor(Color.WHITE)
            firstButton.setTextColor(Color.WHITE)

            clearButton.setTextColor(Color.WHITE)
            deleteButton.setTextColor(Color.WHITE)
            enterButton.setTextColor(Color.WHITE)
            asteriskKeyButton.setTextColor(Color.WHITE)

            eighthButton.setTextColor(Color.WHITE)
            key24Button.setTextColor(Color.WHITE)
            actionButton.setTextColor(Color.WHITE)
            eleventhButton.setTextColor(Color.WHITE)
            equalsKeyButton.setTextColor(Color.WHITE)

            buttonOne.setTextColor(Color.WHITE)
            buttonTwo.setTextColor(Color.WHITE)
            buttonThree.setTextColor(Color.WHITE)
            buttonFour.setTextColor(Color.WHITE)
            spaceKey.setTextColor(Color.WHITE)
            buttonFive.setTextColor(Color.WHITE)
            buttonSix.setTextColor(Color.WHITE)

            extraKeyButton.setTextColor(Color.WHITE)
            auxKeyButton.setTextColor(Color.WHITE)
            fifthButton.setTextColor(Color.WHITE)
            buttonSeven.setTextColor(Color.WHITE)
            buttonEight.setTextColor(Color.WHITE)
            buttonNine.setTextColor(Color.WHITE)

            // The malachite font tints the key labels (all but buttonOne) with the Malachite colour.
            if (sessionManager!!.getFontName() == "malachite_font") {
                // Only buttonNine uses this local; the other keys look the colour up again, which
                // gives the same value.
                val Malachite = resources.getColor(R.color.Malachite)

                digitKey1.setTextColor(resources.getColor(R.color.Malachite))
                digitKey2.setTextColor(resources.getColor(R.color.Malachite))
                digitKey3.setTextColor(resources.getColor(R.color.Malachite))
                digitFourButton.setTextColor(resources.getColor(R.color.Malachite))
                digitFiveButton.setTextColor(resources.getColor(R.color.Malachite))
                digitKey6.setTextColor(resources.getColor(R.color.Malachite))
                digitKey7.setTextColor(resources.getColor(R.color.Malachite))
                digitEightButton.setTextColor(resources.getColor(R.color.Malachite))
                digitKey9.setTextColor(resources.getColor(R.color.Malachite))
                digitKey0.setTextColor(resources.getColor(R.color.Malachite))

                atKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                hashKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                dollarKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                key14Button.setTextColor(resources.getColor(R.color.Malachite))
                key15Button.setTextColor(resources.getColor(R.color.Malachite))
                ampersandKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                key17Button.setTextColor(resources.getColor(R.color.Malachite))
                closeParenKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                key19Button.setTextColor(resources.getColor(R.color.Malachite))
                closeBraceKeyButton.setTextColor(resources.getColor(R.color.Malachite))

                exclamationKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                doubleQuoteKeyButton.setTextColor(resources.getColor(R.color.Malachite))

                punctuationKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                colonKeyButton.setTextColor(resources.getColor(R.color.Malachite))

                markKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                degreeKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                firstButton.setTextColor(resources.getColor(R.color.Malachite))

                clearButton.setTextColor(resources.getColor(R.color.Malachite))
                deleteButton.setTextColor(resources.getColor(R.color.Malachite))
                enterButton.setTextColor(resources.getColor(R.color.Malachite))
                asteriskKeyButton.setTextColor(resources.getColor(R.color.Malachite))

                eighthButton.setTextColor(resources.getColor(R.color.Malachite))
                key24Button.setTextColor(resources.getColor(R.color.Malachite))
                actionButton.setTextColor(resources.getColor(R.color.Malachite))
                eleventhButton.setTextColor(resources.getColor(R.color.Malachite))
                equalsKeyButton.setTextColor(resources.getColor(R.color.Malachite))

                buttonTwo.setTextColor(resources.getColor(R.color.Malachite))
                buttonThree.setTextColor(resources.getColor(R.color.Malachite))
                buttonFour.setTextColor(resources.getColor(R.color.Malachite))
                spaceKey.setTextColor(resources.getColor(R.color.Malachite))
                buttonFive.setTextColor(resources.getColor(R.color.Malachite))
                buttonSix.setTextColor(resources.getColor(R.color.Malachite))

                extraKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                auxKeyButton.setTextColor(resources.getColor(R.color.Malachite))
                fifthButton.setTextColor(resources.getColor(R.color.Malachite))
                buttonSeven.setTextColor(resources.getColor(R.color.Malachite))
                buttonEight.setTextColor(resources.getColor(R.color.Malachite))
                buttonNine.setTextColor(Malachite)


            }

        }


    }

}
