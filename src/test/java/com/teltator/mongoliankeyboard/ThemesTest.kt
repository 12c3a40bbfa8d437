/*
 * Drives ThemesActivity's list and its done menu item, then reads back what SessionManager stored
 * and what MainActivity's keys were drawn with. Tapping a row moves the single radio check. Done
 * saves that row's index and theme name and finishes, while done with no tap keeps the stored
 * index. A MainActivity built afterwards takes its key backgrounds from the stored theme.
 */
package com.teltator.mongoliankeyboard

import android.view.View
import android.widget.ListView
import android.widget.RadioButton
import app.settings.SessionManager
import com.teltator.mongoliankeyboard.Activitys.KeyboardSetting
import com.teltator.mongoliankeyboard.Activitys.MainActivity
import com.teltator.mongoliankeyboard.Activitys.ThemesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 12: choosing a keyboard theme in ThemesActivity and the main screen's keys wearing it. */
@RunWith(RobolectricTestRunner::class)
class ThemesTest {
    /**
     * A getter, so each read builds a fresh SessionManager and sees what was persisted, not a
     * cached object.
     */
    private val session get() = SessionManager(RuntimeEnvironment.getApplication())

    /**
     * Builds every row anew with getView and keeps the positions whose radio is checked, so one
     * selected theme gives a one-element list.
     */
    private fun checked(list: ListView) = (0 until list.adapter.count).filter {
        list.adapter.getView(it, null, list).findViewById<RadioButton>(R.id.theme_selected).isChecked }

    private fun background(activity: MainActivity, id: Int) =
        shadowOf(activity.findViewById<View>(id).background).createdFromResId

    @Test
    fun doneStoresTappedThemeAndMainKeysWearIt() {
        val themes = Robolectric.buildActivity(ThemesActivity::class.java).setup().get()
        val list = themes.findViewById<ListView>(R.id.list)
        list.performItemClick(list.adapter.getView(2, null, list), 2, 2)
        assertEquals(listOf(2), checked(list))
        shadowOf(themes).clickMenuItem(R.id.action_done)
        // Row 2 stores "wild_watermelon", and its keys use key_theme_watermelon, with button_31
        // taking the special variant.
        assertEquals("wild_watermelon", session.themeName)
        assertEquals(2, session.themeIndex)
        assertTrue(themes.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(R.drawable.key_theme_watermelon, background(main, R.id.button_1))
        assertEquals(R.drawable.key_theme_watermelon_special, background(main, R.id.button_31))
    }

    @Test
    fun doneWithoutTapKeepsStoredTheme() {
        session.themeIndex = 14
        val themes = Robolectric.buildActivity(ThemesActivity::class.java).setup().get()
        assertEquals(listOf(14), checked(themes.findViewById(R.id.list)))
        shadowOf(themes).clickMenuItem(R.id.action_done)
        assertEquals("keyboard_bg4", session.themeName)
        assertEquals(14, session.themeIndex)
    }

    @Test
    fun upNavigatesToKeyboardSetting() {
        // Robolectric's system side ignores navigateUpTo, so the check is that Up is handled and
        // aims at the parent the manifest names.
        val themes = Robolectric.buildActivity(ThemesActivity::class.java).setup().get()
        // clickMenuItem gives true only when the activity handled Home.
        assertTrue(shadowOf(themes).clickMenuItem(android.R.id.home))
        assertEquals(KeyboardSetting::class.java.name, themes.supportParentActivityIntent!!.component!!.className)
    }
}
