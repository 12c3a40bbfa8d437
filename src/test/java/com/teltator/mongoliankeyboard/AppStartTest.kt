/*
 * One test follows the app's launch path with the main looper's clock moved by hand, while a local
 * TranslateServer runs whose address reaches the app through the "translate.url" system property.
 * The property is cleared and the server stopped at the end. show renders each screen's decor view
 * into a bitmap.
 */
package com.teltator.mongoliankeyboard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.teltator.mongoliankeyboard.Activitys.MainActivity
import com.teltator.mongoliankeyboard.Activitys.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import translateserver.TranslateServer
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * Starts the app as Android would: the Application from the manifest, the launcher activity from
 * its MAIN/LAUNCHER intent, the splash's 3 s, then the main screen. Prints each screen that shows
 * and saves it as a PNG under target/screens/ (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launcherOpensSplashThenMainAfterThreeSeconds() {
        // Port 0 lets the server pick a free port, and server.url then carries the port it
        // actually bound.
        val server = TranslateServer.start(0)
        System.setProperty("translate.url", server.url)
        val app = RuntimeEnvironment.getApplication()
        // The intent is resolved from the manifest's launcher entry; the !! fails the test if the
        // app declares none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreen::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashScreen::class.java, launch).setup().get()
        show(splash)
        // At 2900 ms, 100 ms before the 3 s delay, nothing may have started yet; the next 100 ms
        // reaches exactly 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS)
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())

        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The splash must finish itself when it hands over to the main screen.
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Runs the tasks MainActivity posted during setup, so they take effect before the screen
        // is drawn.
        shadowOf(Looper.getMainLooper()).idle()
        show(main)
        System.clearProperty("translate.url")
        server.stop()
    }

    private fun show(activity: Activity) {
        val name = activity.javaClass.simpleName
        println("Showing: $name")
        val view: View = activity.window.decorView
        // A decor view that was never laid out has width 0, and createBitmap rejects a zero size,
        // so such a view is measured and laid out at 480 by 800.
        if (view.width == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 480, 800)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // NATIVE graphics mode makes draw produce real pixels in the bitmap.
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory; mkdirs does nothing when the folder
        // exists, and each run overwrites the file named after the activity class.
        val dir = File("target/screens").apply { mkdirs() }
        // PNG is lossless, so the quality value of 100 has no effect.
        FileOutputStream(File(dir, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
