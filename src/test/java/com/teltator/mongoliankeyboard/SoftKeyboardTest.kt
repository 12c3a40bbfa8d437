/*
 * setUp creates the SoftKeyboard service and places its input view below an EditText in a plain
 * activity. It then binds that EditText's input connection to the service, so text the service
 * commits lands in the editor. key finds a key by its first code. press touches a key's centre,
 * with an optional hold, idling so that long-press timers and posted commits run. The tests cover
 * the view's keys, commit with shift and delete, and the two long-presses.
 */
package com.teltator.mongoliankeyboard

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputBinding
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.LinearLayout
import com.teltator.mongoliankeyboard.Keyboard.ImePreferences
import com.teltator.mongoliankeyboard.Keyboard.LatinKeyboardView
import com.teltator.mongoliankeyboard.Keyboard.SoftKeyboard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The input method service: its keyboard view, and keys sent into an editor's input connection. */
@RunWith(RobolectricTestRunner::class)
class SoftKeyboardTest {
    private lateinit var editText: EditText
    private lateinit var view: LatinKeyboardView
    private lateinit var service: SoftKeyboard

    @Before
    fun setUp() {
        service = Robolectric.setupService(SoftKeyboard::class.java)
        val activity = Robolectric.setupActivity(Activity::class.java)
        editText = EditText(activity)
        // The cast fails the test unless the input view is a LatinKeyboardView.
        view = service.onCreateInputView() as LatinKeyboardView
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(editText)
            addView(view)
        })
        // The editor takes focus before its input connection is created.
        editText.requestFocus()
        val connection = editText.onCreateInputConnection(EditorInfo())
        (service.onCreateInputMethodInterface() as InputMethod).bindInput(InputBinding(connection, null, 0, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * first() throws if no key has that primary code.
     */
    private fun key(code: Int) = view.keyboard.keys.first { it.codes[0] == code }

    private fun press(key: Keyboard.Key, holdMs: Long = 0, view: KeyboardView = this.view) {
        // Touching the centre makes the view's hit test choose this key and not a neighbour; a key
        // at x 0 with width 48 is touched at x 24.
        val x = key.x + key.width / 2f
        val y = key.y + key.height / 2f
        val t = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The clock moves holdMs before the up event: with 1500 the view's long-press fires while
        // the finger is down, and with 0 the press is a tap.
        shadowOf(Looper.getMainLooper()).idleFor(holdMs, TimeUnit.MILLISECONDS)
        // The down time stays t, so the view measures the whole press from the original down.
        view.onTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun inputViewShowsTheLetterAndControlKeys() {
        assertEquals(View.VISIBLE, view.visibility)
        assertTrue(view.width > 0 && view.height > 0)
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        val labels = view.keyboard.keys.map { it.label?.toString() }
        assertEquals(string(R.string.key_1), labels[0])
        assertTrue(labels.containsAll(listOf(string(R.string.key_0), string(R.string.key_row33))))
        // key() throws for a missing code, so each of these must be on the keyboard; 32 is space
        // and 10 is line feed.
        listOf(Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_CANCEL, 32, 10).forEach { key(it) }
    }

    @Test
    fun keysCommitTheirLabelsShiftAndDelete() {
        val first = view.keyboard.keys[0]
        // Trace: key_1 then space gives key_1 + " "; with shift on, the same key commits the
        // uppercase form; shift goes off again, two deletes remove the uppercase letter and the
        // space, and key_1 is typed again, leaving key_1 twice.
        press(first)
        press(key(32))
        assertEquals(string(R.string.key_1) + " ", editText.text.toString())

        press(key(Keyboard.KEYCODE_SHIFT))
        assertTrue(view.isShifted)
        press(first)
        assertEquals(string(R.string.key_1) + " " + string(R.string.key_1).uppercase(), editText.text.toString())

        press(key(Keyboard.KEYCODE_SHIFT))
        press(key(Keyboard.KEYCODE_DELETE))
        press(key(Keyboard.KEYCODE_DELETE))
        press(first)
        assertEquals(string(R.string.key_1).repeat(2), editText.text.toString())
    }

    @Test
    fun longPressOfCancelOpensImePreferences() {
        // A 1500 ms hold on the cancel key is a long press; ImePreferences is started from the
        // service's context, so FLAG_ACTIVITY_NEW_TASK must be set.
        press(key(Keyboard.KEYCODE_CANCEL), holdMs = 1500)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ImePreferences::class.java.name, started.component!!.className)
        assertTrue(started.flags and android.content.Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun longPressOfKey1OffersItsDigitAndTapCommitsIt() {
        service.onStartInputView(EditorInfo(), false)
        press(view.keyboard.keys[0], holdMs = 1500)
        // A local recursive function that searches the popup's view tree depth first and returns
        // the first KeyboardView it finds, or null.
        fun keyboardIn(v: View): KeyboardView? = v as? KeyboardView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { keyboardIn(g.getChildAt(it)) } }
        val popup = keyboardIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        assertEquals(listOf("1"), popup.keyboard.keys.map { it.label.toString() })
        // The tap is sent to the popup's own keyboard view, not to the main one.
        press(popup.keyboard.keys[0], view = popup)
        assertEquals("1", editText.text.toString())
    }
}
