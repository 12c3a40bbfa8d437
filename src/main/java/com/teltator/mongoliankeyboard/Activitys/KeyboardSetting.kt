/*
 * Settings screen for the keyboard: it opens the system input method picker and the input
 * settings, toggles sound and vibration stored through SoundPrefs, and opens ThemesActivity.
 * onCreate saves the enabled input method list into list, which the two logging helpers iterate,
 * so they must run after that assignment. It also checks whether SoftKeyboard is the current
 * default input method and passes the result to AppState. All of onCreate's setup sits in one try
 * block, so an exception skips every later step, including attaching listeners, and only prints
 * the stack trace.
 */
package com.teltator.mongoliankeyboard.Activitys

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.teltator.mongoliankeyboard.Keyboard.SoftKeyboard
import com.teltator.mongoliankeyboard.R

import app.settings.AppState
import app.settings.SoundPrefs

class KeyboardSetting : AppCompatActivity() {

    /**
     * A snapshot taken once in onCreate. Accessing it before that assignment throws because it is
     * lateinit.
     */
    lateinit var list: List<InputMethodInfo>
    lateinit var packageLocal: String

    lateinit var btnEnableKeyboard: Button
    lateinit var install_keyboard: Button
    lateinit var enableButtonLayout: LinearLayout
    lateinit var installButtonLayout: LinearLayout
    lateinit var textViewTheme: TextView
    lateinit var imageViewTheme: ImageView
    lateinit var checkBoxSound: CheckBox
    lateinit var checkBoxVibrate: CheckBox
    /**
     * In-memory copies of the two flags, seeded from SoundPrefs in onCreate and saved together on
     * every toggle.
     */
    private var soundOn = false
    private var vibrateOn = false

    private var inputMethodManager: InputMethodManager? = null

    /**
     * Always returns false. onPickerClick only logs that value.
     */
    private fun showInputMethodPicker(): Boolean {
        val imm =
            applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showInputMethodPicker()
        return false
    }

    @SuppressLint("WrongConstant")
    private fun isKeyboardEnabled(): Boolean {
        // Searches the text form of the whole enabled list for the package name, instead of
        // comparing each entry.
        return (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .enabledInputMethodList.toString()
            .contains(applicationContext.packageName)
    }

    private fun isDefaultKeyboard(): Boolean {
        return try {
            // Builds this package's SoftKeyboard component and compares it with the parsed default
            // input method setting. An unparseable setting gives null, so the result is false, and
            // any exception also gives false.
            ComponentName(
                this,
                SoftKeyboard::class.java
            ) == ComponentName.unflattenFromString(
                Settings.Secure.getString(
                    applicationContext.contentResolver,
                    Settings.Secure.DEFAULT_INPUT_METHOD
                )
            )
        } catch (_: Exception) {
            false
        }
    }

    private fun logDefaultInputMethod() {
        list.forEach {
            // The default input method setting is read again for every entry.
            if (it.id == Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.DEFAULT_INPUT_METHOD
                )
            ) {
                Log.d("Hindi paka : ", "" + it.packageName)
                Log.d("Hindi service : ", "" + it.serviceName)
                // Compares the service name with the full class name as a literal string.
                val value: String = if (it.serviceName == "com.teltator.mongoliankeyboard.Keyboard.SoftKeyboard") "if true" else "elase false"
                Log.d("Hindi set : ", "" + value)

            }
        }
    }

    private fun logEnabledState() {
        list.forEach {
            // Logs one line per enabled input method, so with several input methods both messages
            // can appear.
            val value: String = if (it.packageName == packageLocal) "Your Keyboard Enable" else "Your Keyboard Not Enable"
            Log.d("Hindi set : ", "" + value)
        }
    }

    private fun openThemesFromText(view: View) {
        startActivity(Intent(applicationContext, ThemesActivity::class.java))
    }

    private fun openThemesFromImage(view: View) {
        startActivity(Intent(applicationContext, ThemesActivity::class.java))
    }

    // Flips the stored sound flag and saves it together with the vibrate flag.
    private fun onSoundChecked(buttonView: CompoundButton, isChecked: Boolean) {
        Log.d("mira", "sound=> $isChecked")
        // Inverts the stored value and ignores isChecked. If the stored value is true, soundOn
        // becomes false. The current vibrateOn field is saved along with it.
        soundOn = !SoundPrefs.instance.isSoundSet(application)
        SoundPrefs.instance.setSoundAndVibrate(applicationContext, soundOn, vibrateOn)
    }

    private fun onVibrateChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // Same inversion for vibration. The current soundOn field is saved alongside.
        vibrateOn = !SoundPrefs.instance.isVibrate(application)
        SoundPrefs.instance.setSoundAndVibrate(applicationContext, soundOn, vibrateOn)
    }

    private fun onPickerClick(view: View) {
        Log.d("Hindi set : ", "" + showInputMethodPicker())
    }

    private fun openInputSettings(v: View) {
        // Opens the system screen where input methods are enabled.
        startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keyboarsetting)
        try {
            title = "Settings"
            val mAdView = findViewById<AdView>(R.id.adViewsetting)
            val adRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)

            btnEnableKeyboard = findViewById(R.id.btnEnableKeyboard)
            install_keyboard = findViewById(R.id.install_keyboard)
            packageLocal = packageName
            inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            list = inputMethodManager!!.enabledInputMethodList
            enableButtonLayout = findViewById(R.id.enable_btn_lay)
            installButtonLayout = findViewById(R.id.install_btn_lay)
            textViewTheme = findViewById(R.id.textViewTheme)
            imageViewTheme = findViewById(R.id.imageViewTheme)

            textViewTheme.setOnClickListener { v -> openThemesFromText(v) }
            imageViewTheme.setOnClickListener { v -> openThemesFromImage(v) }

            checkBoxSound = findViewById(R.id.checkBoxSound)
            checkBoxVibrate = findViewById(R.id.checkBoxVibrate)

            soundOn = SoundPrefs.instance.isSoundSet(this)
            vibrateOn = SoundPrefs.instance.isVibrate(this)
            // The checkboxes are set before their listeners are attached, so this initial state
            // does not trigger the toggle handlers.
            checkBoxSound.isChecked = SoundPrefs.instance.isSoundSet(this)
            checkBoxVibrate.isChecked = SoundPrefs.instance.isVibrate(this)
            checkBoxSound.setOnCheckedChangeListener { button, b ->
                onSoundChecked(button, b)
            }
            checkBoxVibrate.setOnCheckedChangeListener { button, b ->
                onVibrateChecked(button, b)
            }

            isKeyboardEnabled()

            logEnabledState()
            logDefaultInputMethod()
            // Saves whether SoftKeyboard is the current default, computed once here.
            AppState.setDefaultKeyboard(isDefaultKeyboard())

            btnEnableKeyboard.setOnClickListener { v -> onPickerClick(v) }
            install_keyboard.setOnClickListener { v -> openInputSettings(v) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An empty companion object.
     */
    companion object {}
}
