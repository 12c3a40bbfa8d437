/*
 * Each test starts a local TranslateServer, puts its URL in the translate.url system property and
 * runs AsyncTask background work inline. It also sets AppState so that MainActivity opens
 * Translator directly. translate types into the editor and taps the icon. translatorShows builds
 * Translator from the intent MainActivity started and lets its polling find the result. AppState
 * is static, so setUp and tearDown reset the fields the tests read.
 */
package com.teltator.mongoliankeyboard

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.settings.AppState
import com.teltator.mongoliankeyboard.Activitys.MainActivity
import com.teltator.mongoliankeyboard.Activitys.Translator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import translateserver.TranslateServer
import java.time.Duration
import java.util.concurrent.Executor

/** The translate icon sends the typed text to the translation service and Translator shows the reply. */
@RunWith(RobolectricTestRunner::class)
class TranslateTest {
    private lateinit var server: TranslateServer
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        server = TranslateServer.start(0)
        System.setProperty("translate.url", server.url)
        // The task's background step runs at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Executor { it.run() })
        // A count that is no multiple of 5 opens Translator at once, without the interstitial.
        AppState.setCount(1)
        // Clears any result an earlier test left in AppState.
        AppState.setResult("")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Pops every intent the setup started, so nextStartedActivity later sees only those the
        // test itself causes.
        while (shadowOf(main).nextStartedActivity != null) Unit
    }

    @After
    fun tearDown() {
        System.clearProperty("translate.url")
        server.stop()
        // MainActivity shows AppState's input text on start: leave none for later tests.
        AppState.inputText = ""
    }

    private fun translate(text: String) {
        main.findViewById<EditText>(R.id.editText).setText(text)
        main.findViewById<View>(R.id.transalate_img).performClick()
    }

    private fun translatorShows(): Pair<String, String> {
        // Built with the started intent, Translator gets whatever MainActivity put into it.
        val translator = Robolectric.buildActivity(Translator::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Translator checks every 200 ms for the stored result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return translator.findViewById<TextView>(R.id.translatorSourceText).text.toString() to
            translator.findViewById<TextView>(R.id.translatorResultText).text.toString()
    }

    @Test
    fun twoWordsShowTheServiceTranslation() {
        translate("  Сайн ном ")
        // Sending clears the editor, and the text shown is trimmed of its outer spaces.
        assertEquals("", main.findViewById<EditText>(R.id.editText).text.toString())
        assertEquals("Сайн ном" to "good book", translatorShows())
    }

    @Test
    fun oneWordShowsTheDictionaryTermUnderIt() {
        translate("ном")
        assertEquals("ном" to "book\n\nvolume", translatorShows())
    }

    @Test
    fun emptyTextToastsAndStartsNothing() {
        translate("   ")
        // Text of spaces only counts as empty: it gives a toast, starts no activity and leaves the
        // translating flag false.
        assertEquals("Please Enter the text", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(AppState.translating)
    }

    @Test
    fun withoutNetworkTheTaskDoesNotRun() {
        val manager = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the task never runs, so the result seeded as "earlier" survives.
        shadowOf(manager).setActiveNetworkInfo(null)
        AppState.setResult("earlier")
        translate("ном")
        // Runs anything queued before checking that nothing started.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("earlier", AppState.getResult())
    }
}
