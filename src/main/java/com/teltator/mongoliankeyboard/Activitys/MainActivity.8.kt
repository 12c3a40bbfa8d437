package com.teltator.mongoliankeyboard.Activitys

import android.speech.SpeechRecognizer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltator.mongoliankeyboard.R
import com.teltator.mongoliankeyboard.Utils.MyEditText
import g2.InterstitialAd
import kotlin.jvm.internal.Ref
import o5.SuggestionAdapter
import app.settings.AppState
import app.settings.SessionManager
import app.settings.SoundPrefs
import keyboard.database.MongolianDatabase
import u5.EmojiconsKeyboard
import v5.Emojicon
import yuku.ambilwarna.AmbilWarnaDialog

// This excerpt holds part of the MainActivity class: the emoji click listener,
// the key colour and theme setup, the confirmation dialog and the handling of
// back presses and key clicks. It uses these members declared in other parts:
//   private fun applyKeyTheme(backgroundColor: Int, keyBackground: Int, specialKeyBackground: Int, candidateColor: Int)
//   private fun refreshSuggestions()
//   private fun clearEditTextOnConfirm(di: DialogInterface, i: Int)
//   private fun updateCurrentWord()
//   private fun dismissAlertDialog(alertDialog: Ref.ObjectRef<AlertDialog>, di: DialogInterface, i: Int)
//   private fun dismissAlertDialogOnClick(alertDialog: Ref.ObjectRef<AlertDialog>, di: DialogInterface, i: Int)
//   fun getInputConnection(): InputConnection?
//   fun showSuggestions(b: ArrayList<String>)
class MainActivity : AppCompatActivity(), View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {

    lateinit var buttonEmoji_layout: LinearLayout
    lateinit var editIcon: ImageView
    lateinit var micIcon: ImageView
    lateinit var button_33_layout: LinearLayout
    lateinit var button_36_layout: LinearLayout
    lateinit var button_delete_layout: LinearLayout
    lateinit var button_21_layout: LinearLayout
    companion object{
        /**
         * Kept in the companion, so one field is shared by every MainActivity instance.
         */
        private var inputEditText: MyEditText? = null
    }
    lateinit var candidateAdapter: SuggestionAdapter
    lateinit var HorizontalLayout: LinearLayoutManager
    lateinit var speechRecognizer: SpeechRecognizer
    lateinit var sessionManager: SessionManager
    private var inputConnection: InputConnection? = null
    private var row3Layout: LinearLayout? = null


    inner class EmojiconClickListener : EmojiconsKeyboard.OnEmojiconClickedListener {
        override fun onEmojiconClicked(emojicon: Emojicon) {
            try {
                // A null connection throws here and is caught below, so the emoji is dropped
                // without a crash.
                val ic = getInputConnection()!!
                ic.commitText(emojicon.getEmoji(), 1)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun setInputConnection(connection: InputConnection?) {
        this.inputConnection = connection
    }

    private var databaseHelper: MongolianDatabase? = null
    private var keyboardLayout: LinearLayout? = null
    private var backgroundLayout: LinearLayout? = null
    private lateinit var buttonOne: Button
    private lateinit var buttonTwo: Button
    private lateinit var buttonThree: Button
    private lateinit var buttonFour: Button
    private lateinit var buttonFive: Button
    private lateinit var buttonSix: Button
    private lateinit var buttonSeven: Button
    private lateinit var buttonEight: Button
    private lateinit var buttonNine: Button
    private var interstitialAd: InterstitialAd? = null


    fun setSuggestionView(ad: InterstitialAd?){
        this.interstitialAd = ad
    }

    fun commitSpace() {
        val a=AppState
        // Suggestions are cleared and redrawn before the space, because a space ends the current
        // word.
        a.getSuggestions().clear()
        showSuggestions(a.getSuggestions())
        // This throws if no connection has been set.
        inputConnection!!.commitText(" ", 1)

    }
    /**
     * The label is only used as the log tag for suggestion lookups.
     */
    var languageLabel = "Mongolian: " // default label
    var currentLanguage = "Mongolian" // default language
    var currentLanguage2: String? = null
    var pressedKey: String? = ""
    var currentTextValue: String = ""

    fun applyTheme() {
        // The label lets the default branch apply its own key theme and leave only this block. The
        // image-theme check below still runs for unknown theme names.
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
                    // Unknown theme names get transparent keys with the same drawable for normal
                    // and special keys.
                    applyKeyTheme(
                        resources.getColor(R.color.transparent),
                        R.drawable.key_background_new,
                        R.drawable.key_background_new,
                        R.color.imagekeybg
                    )
                    return@keyColours
                }
            }

            applyKeyTheme(bgColor, bgDrawable, specialBgDrawable, colorRes)
        }

        // Image themes also set a picture behind the keyboard
        if (AppState.getImageThemes().contains(sessionManager.getThemeName())) {
            keyboardLayout!!.setBackgroundResource(
                resources.getIdentifier(
                    sessionManager.getThemeName(),
                    "drawable",
                    packageName
                )
            )
            // On image themes the inner layout gets the neutral key background so the picture
            // behind stays visible.
            backgroundLayout!!.setBackgroundDrawable(resources.getDrawable(R.drawable.key_background_new))
        }
    }

    fun showConfirmDialog() {

        // The holder lets the button lambdas reach the dialog, which is only created after they
        // are set. element is filled before show(), so any click sees it.
        val alertDialog = Ref.ObjectRef<AlertDialog>()
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(R.string.dialogTitle)
        alertDialogBuilder.setMessage(R.string.dialogMessage)
        alertDialogBuilder.setPositiveButton("Yes") { di, i ->
            clearEditTextOnConfirm(di, i)
        }
        alertDialogBuilder.setNegativeButton("Cancel") { di, i ->
            dismissAlertDialog(alertDialog, di, i)
        }
        alertDialogBuilder.setNeutralButton("No") { di, i ->
            dismissAlertDialogOnClick(alertDialog, di, i)
        }
        alertDialog.element = alertDialogBuilder.create()
        // Back and outside touches do not close the dialog; one of the three buttons must be
        // chosen.
        alertDialog.element.setCancelable(false)
        alertDialog.element.show()
    }

    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // Back closes an open start drawer first. Only a second press reaches the default
        // handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View) {
        val soundStatus = SoundPrefs.isSoundSet(this)
        val vibrationStatus = SoundPrefs.isVibrate(this)
        if (soundStatus){
            AppState.playKeySound(this.applicationContext)
        }
        if (vibrationStatus){
            AppState.vibrate(this.applicationContext)
        }

        // Whitespace trim on both ends: any char up to ' ' counts as space. For "  ab " this gives
        // start=2 and end=3, so str is "ab". Empty text gives end=-1, the loop never runs and str
        // is empty.
        val textValue = inputEditText!!.text.toString()

        var  start = 0
        var  end = textValue.length - 1
        var startedTrimming = false

        // إزالة المسافات من بداية ونهاية النص
        while (start <= end) {
            // Before the first non-space char the loop walks forward from start. After that it
            // walks back from end and stops at the first non-space char there.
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
        val str = textValue.subSequence(start, end + 1)

        // Text that is empty or only whitespace has no word to suggest for, so stale suggestions
        // are dropped. They are not redrawn here.
        if (str.toString().length == 0) {

            val a=AppState
            a.getSuggestions().clear()
        }


        // Sound, vibration and the suggestion clear above still happen when there is no
        // connection. Only the text change is skipped.
        if (inputConnection == null) return

        val textToCommit: String?
        if (view.id == R.id.button_delete) {
            textToCommit = ""

            // Only with no selection is one char deleted and the method left early. With a
            // selection, control falls through and the empty textToCommit replaces the selected
            // text.
            if (TextUtils.isEmpty(inputConnection!!.getSelectedText(0))) {
                // No text is selected; Delete the Char before the cursor.
                inputConnection!!.deleteSurroundingText(1, 0)
                // currentTextValue is refreshed after the deletion so suggestions follow the
                // shortened word.
                updateCurrentWord()

                try{
                    // A blank or single-space word shows an empty suggestion bar instead of
                    // querying the database.
                    if (currentTextValue == " " || currentTextValue.length <= 0 || currentTextValue == ""){

                        AppState.getSuggestions().clear()
                        showSuggestions(AppState.getSuggestions())
                    }else{
                        // Words holding an apostrophe are not looked up. The list from AppState is
                        // shown as it stands.
                        if (!currentTextValue.contains("'")){
                            val found = databaseHelper!!.findSuggestions(currentTextValue)
                            Log.d(languageLabel, "found delete" + found)
                            Log.d(languageLabel, "lastWord delete" + currentTextValue)
                            showSuggestions(AppState.getSuggestions())
                        }
                    }
                }catch (E:Exception){}



                // This runs whether or not the lookup above succeeded.
                refreshSuggestions()
                return
            }
        } else {
            // pressedKey keeps its previous value when currentLanguage matches none of these
            // names. A view id missing from the chosen map gives null.
            when (currentLanguage) {
                "Mongolian" -> pressedKey = AppState.getMongolianKeys()[view.id]
                "Mongolian_Shift" -> pressedKey = AppState.getMongolianShiftKeys()[view.id]
                "Mongolian_No" -> pressedKey = AppState.getMongolianNoKeys()[view.id]
            }
            // This is the word as it will read once the key is committed. Only the apostrophe
            // check uses the new key; the other checks look at the text before it.
            val currentWord = currentTextValue + pressedKey
            try {

                if (!currentWord.contains("'") && !currentTextValue.contains(":") &&
                    !currentTextValue.contains("\"") && !currentTextValue.contains("<") &&
                    !currentTextValue.contains(">") && !currentTextValue.contains(" ")){

                    // A key whose text starts with a space ends the word, so suggestions are
                    // cleared rather than looked up.
                    if (!pressedKey!!.startsWith(" ")){

                        updateCurrentWord()
                        // The lookup uses the word including the new key, because the key is not
                        // committed until the end of this method.
                        val found = databaseHelper!!.findSuggestions(currentTextValue + pressedKey)
                        Log.d(languageLabel, "found $found")
                        Log.d(languageLabel, "lastWord $currentTextValue")
                        showSuggestions(AppState.getSuggestions())
                    }else{
                        AppState.getSuggestions().clear()
                        showSuggestions(AppState.getSuggestions())
                    }
                }


            }catch (E:Exception){}

            textToCommit = pressedKey
        }
        // Commit the pressed key text at the cursor position; when deleting a selection, an empty text replaces it.
        inputConnection!!.commitText(textToCommit, 1)
    }

}
