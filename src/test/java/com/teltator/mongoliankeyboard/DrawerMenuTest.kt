/*
 * JUnit makes a new instance for each test, so every test gets its own MainActivity from the
 * property initialiser. That activity is idled, and its recorded starts are cleared, so only the
 * intents caused by the test's own taps are seen. tapRow clicks a view, idles, and pops the next
 * started intent; settle also draws the window, so the drawer's animation can move; pressBack
 * sends a full back key press. The tests cover the drawer rows, the rate-us fallback, the toggle,
 * the share and settings menu items, and back handling.
 */
package com.teltator.mongoliankeyboard

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.teltator.mongoliankeyboard.Activitys.AboutUS
import com.teltator.mongoliankeyboard.Activitys.AddKeyboard
import com.teltator.mongoliankeyboard.Activitys.KeyboardSetting
import com.teltator.mongoliankeyboard.Activitys.MainActivity
import com.teltator.mongoliankeyboard.Activitys.Translator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DrawerMenuTest {
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { idle(); shadowOf(it).clearNextStartedActivities() }
    /**
     * A getter, so the drawer is looked up again on each use.
     */
    private val drawer get() = main.findViewById<DrawerLayout>(R.id.drawer_layout)

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    // The drawer slides by its ViewDragHelper, which only moves when the window draws.
    private fun settle() {
        idle()
        // A Canvas with no bitmap is enough to run a draw pass, which lets the drag helper take
        // its next step.
        main.window.decorView.draw(Canvas())
        idle()
    }

    private fun tapRow(id: Int): Intent? {
        main.findViewById<View>(id).performClick()
        idle()
        // Returns null when the click started nothing; because each call removes the intent it
        // returns, the next call sees the next start.
        return shadowOf(main).nextStartedActivity
    }

    private fun pressBack() {
        // An activity treats back as pressed only when a tracked down event is followed by an up
        // event, so both events are sent.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle()
    }

    @Test
    fun drawerRowsStartWhatTheCodeNames() {
        assertEquals(AddKeyboard::class.java.name, tapRow(R.id.defaultMongolian)!!.component!!.className)
        assertEquals(Translator::class.java.name, tapRow(R.id.translator)!!.component!!.className)
        assertEquals(Uri.parse("market://details?id=" + main.packageName), tapRow(R.id.rate_us)!!.data)
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=EXAMPLE++STUDIO"), tapRow(R.id.moreapp)!!.data)
        val settings = tapRow(R.id.setting)!!
        assertEquals(KeyboardSetting::class.java.name, settings.component!!.className)
        // The settings screen is expected to be started with FLAG_ACTIVITY_NEW_TASK set.
        assertTrue(settings.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        main.findViewById<View>(R.id.aboutus).performClick()
        idle()
        // The About row goes through the interstitial path, which may record more than one start,
        // so the whole queue is drained; generateSequence stops at the first null, and the test
        // only needs AboutUS to be among the starts.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), AboutUS::class.java.name in started)
    }

    @Test
    fun rateUsFallsBackToWebWhenNoStoreApp() {
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + main.packageName))
        // Only the web address gets a handler, so the store intent that the row tries first
        // resolves to nothing.
        shadowOf(main.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // With activity checking on, starting an intent that no activity handles throws, so the
        // row must fall back to the web intent, and that is the intent recorded.
        shadowOf(main.application).checkActivities(true)
        assertEquals(web.data, tapRow(R.id.rate_us)!!.data)
    }

    @Test
    fun toggleOpensDrawerAndHomeClosesIt() {
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        settle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The returned intent is ignored, because the home row is expected to close the drawer
        // rather than start a screen.
        tapRow(R.id.home)
        settle()
        // isDrawerVisible is false only once the drawer is fully closed, which is stricter than
        // isDrawerOpen.
        assertFalse(drawer.isDrawerVisible(GravityCompat.START))
    }

    @Test
    fun shareSendsTrimmedTextOrAsksForSome() {
        val edit = main.findViewById<EditText>(R.id.editText)
        // Padding spaces on both sides let the test check that the shared text is trimmed.
        edit.setText("  сайн  ")
        shadowOf(main).clickMenuItem(R.id.action_share)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE))
        // The chooser carries the ACTION_SEND intent under EXTRA_INTENT, and that inner intent
        // holds the text.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("сайн", send.getStringExtra(Intent.EXTRA_TEXT))

        // Text made only of spaces counts as empty: no chooser starts and a toast asks for text.
        edit.setText("   ")
        shadowOf(main).clickMenuItem(R.id.action_share)
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("Please Write Something", ShadowToast.getTextOfLatestToast())

        shadowOf(main).clickMenuItem(R.id.action_setting)
        assertEquals(KeyboardSetting::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun backHidesPanelThenClosesDrawer() {
        val panel = main.findViewById<View>(R.id.guj)
        // With the panel showing, back must hide it and leave the activity running; a second
        // press, with the drawer open, must close the drawer and still not finish.
        panel.visibility = View.VISIBLE
        pressBack()
        assertEquals(View.GONE, panel.visibility)
        assertFalse(main.isFinishing)

        // Passing false opens the drawer with no animation, so it is fully open before back is
        // pressed.
        drawer.openDrawer(GravityCompat.START, false)
        pressBack()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(main.isFinishing)
    }
}
