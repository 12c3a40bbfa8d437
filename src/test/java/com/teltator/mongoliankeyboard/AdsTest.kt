/*
 * Tests start the app's real activities under Robolectric and check the ad flows through log
 * messages and views: the app-open manager's "Will show ad." message, the interstitial's "Ad was
 * dismissed." message and the native template's first child. The idle helper moves the paused main
 * looper's clock forward one second, so ad loads and callbacks posted with a delay run before each
 * assertion. The app-open test starts InitializationProvider by hand, so the process lifecycle
 * that the manager watches sees each foreground and background change.
 */
package com.teltator.mongoliankeyboard

import android.os.Build
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.google.android.ads.nativetemplates.TemplateView
import com.teltator.mongoliankeyboard.Activitys.AboutUS
import com.teltator.mongoliankeyboard.Activitys.AddKeyboard
import com.teltator.mongoliankeyboard.Activitys.MainActivity
import com.teltator.mongoliankeyboard.Activitys.Webview
import com.teltator.mongoliankeyboard.Utils.AppController
import com.teltator.mongoliankeyboard.Utils.AppOpenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/** The ad flows of issue 10, through the real activities and the ad SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Runs every task due within the next second of looper time, not just the tasks that are
     * already due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

    /**
     * Matches only that exact message, and only under the tag "AppOpenManager".
     */
    private fun shown() = ShadowLog.getLogsForTag("AppOpenManager").any { it.msg == "Will show ad." }

    /**
     * Searches the logs of every tag for an exact match.
     */
    private fun logged(msg: String) = ShadowLog.getLogs().any { it.msg == msg }

    @Test
    fun appOpenAdShowsOnSecondForegroundStart() {
        // Robolectric installs no manifest provider: start the one that hooks up ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The first start brings the process to the foreground, and the test expects no ad on it.
        val screen = Robolectric.buildActivity(AddKeyboard::class.java).setup()
        idle()
        assertFalse(shown())
        // Stopping sends the process to the background, so the restart below counts as the second
        // foreground start, which is when the ad message must appear.
        screen.pause().stop()
        idle()
        screen.restart().start().resume()
        idle()
        assertTrue(shown())
        screen.pause().stop() // back to the background, so later tests start with no foreground process
        idle()
    }

    @Test
    fun appOpenManagerKnowsTheShownActivityBelowApi29() {
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to 28 only while the manager is built, so its constructor takes its
        // below-29 path; the finally block restores the real level even if the constructor throws,
        // so later tests see the normal value.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        val manager = try {
            AppOpenManager(RuntimeEnvironment.getApplication() as AppController)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        val screen = Robolectric.buildActivity(AddKeyboard::class.java).setup().get()
        // The screen is built after the manager exists, so the private field can only hold it if
        // the manager records activities that start later.
        assertSame(screen, ReflectionHelpers.getField(manager, "currentActivity"))
    }

    @Test
    fun nativeAdReachesTheTemplate() {
        val about = Robolectric.buildActivity(AboutUS::class.java).setup().get()
        idle()
        val template = about.findViewById<TemplateView>(R.id.nativeTemplateView)
        // After one second of idling, the template's first child is expected to be a TextView
        // reading "Ad".
        assertEquals("Ad", (template.getChildAt(0) as TextView).text)
    }

    @Test
    fun privacyLinkOpensWebviewWithThePrivacyAddress() {
        val about = Robolectric.buildActivity(AboutUS::class.java).setup().get()
        about.findViewById<TextView>(R.id.privacytxt).performClick()
        // nextStartedActivity removes the intent from the queue; that same intent then starts
        // Webview, so whatever AboutUS put in it reaches the page.
        val intent = shadowOf(about).nextStartedActivity
        assertEquals(Webview::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(Webview::class.java, intent).setup().get()
        assertEquals("https://privacy-policy.example", shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun aboutUsOpensAtOnceFirstThenAfterTheInterstitial() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val row = main.findViewById<View>(R.id.aboutus)
        // The first click must start AboutUS at once, with no dismissal logged; after idling, the
        // second click still ends in AboutUS, but only after the interstitial has been dismissed.
        row.performClick()
        assertEquals(AboutUS::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertFalse(logged("Ad was dismissed."))
        idle()
        row.performClick()
        assertEquals(AboutUS::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(logged("Ad was dismissed."))
    }
}
