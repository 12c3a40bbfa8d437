/*
 * Opens the keyboard settings straight into ImeSettingsFragment, with no header list, by rewriting
 * the launch intent. It also adds a toolbar above the preference layout. The fragment loads the
 * preference XML and links the theme entry to ThemesActivity. It mirrors the stored sound and
 * vibrate flags into two checkboxes and writes both flags back to SoundPrefs on every click of
 * either one.
 */
package com.teltator.mongoliankeyboard.Keyboard

import android.content.Intent
import android.os.Bundle
import android.preference.CheckBoxPreference
import android.preference.Preference
import android.preference.PreferenceActivity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.teltator.mongoliankeyboard.Activitys.ThemesActivity
import com.teltator.mongoliankeyboard.R
import fragments.SettingsFragmentBase
import app.settings.AppState
import app.settings.SoundPrefs

class ImePreferences : PreferenceActivity() {



    /**
     * Every call returns a fresh copy of the launch intent with the fragment name and the
     * no-headers flag added. PreferenceActivity reads these extras to show that fragment on its
     * own.
     */
    override fun getIntent(): Intent? {
        val intent = Intent(super.getIntent())
        intent.putExtra(EXTRA_SHOW_FRAGMENT, ImeSettingsFragment::class.java.name)
        intent.putExtra(EXTRA_NO_HEADERS, true)
        return intent
    }

    /**
     * Only this fragment's class name is accepted; PreferenceActivity refuses any other name
     * passed through the extras.
     */
    override fun isValidFragment(fragmentName: String): Boolean {
        return ImeSettingsFragment::class.java.name.equals(fragmentName)
    }

    protected override fun onCreate(bundle: Bundle?) {

        super.onCreate(bundle)


    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Climbs three parents up from the list to reach the layout's root. If that ancestor is
        // not a LinearLayout, the cast throws a ClassCastException.
        val root = findViewById<View>(android.R.id.list).parent.parent.parent as LinearLayout
        val bar = LayoutInflater.from(this).inflate(R.layout.settings_toolbar, root, false) as Toolbar
        // Index 0 places the toolbar above all existing content.
        root.addView(bar, 0) // insert at top
        bar.setNavigationOnClickListener { finish() }
    }





    class ImeSettingsFragment : SettingsFragmentBase() {

        /**
         * Both flags are cached, so toggling one writes the other's current value back unchanged.
         */
        private var soundOn: Boolean = false
        private var vibrateOn: Boolean = false
        private lateinit var soundPreference: CheckBoxPreference
        private lateinit var vibratePreference: CheckBoxPreference
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            addPreferencesFromResource(R.xml.ime_preferences)
            soundPreference = findPreference("IS_SOUND_ON") as CheckBoxPreference
            vibratePreference = findPreference("IS_VIBRATE_ON") as CheckBoxPreference
            val themeChangePreference = findPreference("ThemeChange")
            AppState.initialize(activity)
            themeChangePreference.onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
                val myIntent = Intent(activity, ThemesActivity::class.java)
                startActivity(myIntent)
                true
            }
            soundOn = SoundPrefs.instance.isSoundSet(activity)
            vibrateOn = SoundPrefs.instance.isVibrate(activity)

            // The checkboxes start from the stored state rather than from whatever the preference
            // XML holds.
            if (SoundPrefs.instance.isSoundSet(activity)) {
                soundPreference.isChecked = true

            } else {
                soundPreference.isChecked = false

            }
            if (SoundPrefs.instance.isVibrate(activity)) {
                vibratePreference.isChecked = true

            } else {
                vibratePreference.isChecked = false

            }


            // The new value inverts the stored flag rather than reading the checkbox. For example,
            // stored sound true gives soundOn false, and (false, vibrateOn) is saved. Returning
            // true marks the click as handled.
            soundPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
                Log.d("KeyboardDebug", "Sound click" + soundPreference.isChecked)
                if (SoundPrefs.instance.isSoundSet(activity)) {

                    soundOn = false

                } else {

                    soundOn = true
                }
                SoundPrefs.instance.setSoundAndVibrate(activity, soundOn, vibrateOn)
                true
            }
            // Mirrors the sound handler: the stored vibrate flag is inverted and saved together
            // with the cached sound flag.
            vibratePreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                if (SoundPrefs.instance.isVibrate(activity)) {

                    vibrateOn = false

                } else {


                    vibrateOn = true
                }
                SoundPrefs.instance.setSoundAndVibrate(activity, soundOn, vibrateOn)

                true
            }
        }


    }
}
