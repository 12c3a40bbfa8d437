/*
 * Two tests click the controls of the keyboard's settings screens and read the results back
 * through SoundPrefs.instance with the application context; the stored preferences are the only
 * link between the screens and the assertions. The first test drives a PreferenceFragment's list
 * by item position. The second test stores values before KeyboardSetting is built, so the
 * checkboxes must load them.
 */
package com.teltator.mongoliankeyboard

import android.os.Looper
import android.view.View
import android.preference.CheckBoxPreference
import android.preference.PreferenceFragment
import android.provider.Settings
import android.widget.CheckBox
import android.widget.ListView
import app.settings.SoundPrefs
import com.teltator.mongoliankeyboard.Activitys.KeyboardSetting
import com.teltator.mongoliankeyboard.Activitys.ThemesActivity
import com.teltator.mongoliankeyboard.Keyboard.ImePreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The keyboard's settings screens: ImePreferences (the IME's settings activity) and KeyboardSetting. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun imePreferencesCheckboxesSaveSoundAndVibrate() {
        val activity = Robolectric.buildActivity(ImePreferences::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless the activity holds exactly one fragment.
        val fragment = activity.fragmentManager.fragments.single() as PreferenceFragment
        val list = fragment.view!!.findViewById<ListView>(android.R.id.list)
        assertFalse((fragment.findPreference("IS_SOUND_ON") as CheckBoxPreference).isChecked)

        // Positions 0, 1 and 2 are expected to be the sound row, the vibrate row and the theme
        // row; clicking a checkbox row toggles it and stores the new value.
        list.performItemClick(null, 0, 0)
        assertTrue((fragment.findPreference("IS_SOUND_ON") as CheckBoxPreference).isChecked)
        assertTrue(SoundPrefs.instance.isSoundSet(app))
        list.performItemClick(null, 1, 1)
        assertTrue(SoundPrefs.instance.isVibrate(app))
        // Turning sound off leaves vibrate on, so the two values are stored apart.
        list.performItemClick(null, 0, 0)
        assertFalse(SoundPrefs.instance.isSoundSet(app))
        assertTrue(SoundPrefs.instance.isVibrate(app))

        list.performItemClick(null, 2, 2)
        assertEquals(ThemesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun keyboardSettingCheckboxesSaveSoundAndVibrate() {
        // Sound is stored as off and vibrate as on before the activity exists, so the checked
        // states below come from storage.
        SoundPrefs.instance.setSoundAndVibrate(app, false, true)
        val activity = Robolectric.buildActivity(KeyboardSetting::class.java).setup().get()
        val sound = activity.findViewById<CheckBox>(R.id.checkBoxSound)
        val vibrate = activity.findViewById<CheckBox>(R.id.checkBoxVibrate)
        assertFalse(sound.isChecked)
        assertTrue(vibrate.isChecked)

        // Each checkbox click changes only its own value and leaves the other unchanged.
        sound.performClick()
        assertTrue(SoundPrefs.instance.isSoundSet(app))
        assertTrue(SoundPrefs.instance.isVibrate(app))
        vibrate.performClick()
        assertFalse(SoundPrefs.instance.isVibrate(app))
        assertTrue(SoundPrefs.instance.isSoundSet(app))

        activity.findViewById<View>(R.id.install_keyboard).performClick()
        // The install row opens the system's input method settings by action, not by class.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        activity.findViewById<View>(R.id.textViewTheme).performClick()
        assertEquals(ThemesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
