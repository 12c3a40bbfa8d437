/*
 * Before each test, a fresh MainActivity holds "сайн байна" in its editor with characters 5 to 10
 * selected, the second word. Each test taps a styling control and reads the spans on the editor's
 * text. spans returns sorted "start-end" strings, so the order in which spans were attached does
 * not matter. type taps the key whose label in AppState.keyLabels() equals each character. The
 * font and size controls open popup windows, which are reached through the application's latest
 * popup.
 */
package com.teltator.mongoliankeyboard

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.settings.CustomTypefaceSpan
import app.settings.PlainUnderlineSpan
import app.settings.AppState
import com.teltator.mongoliankeyboard.Activitys.MainActivity
import com.teltator.mongoliankeyboard.Utils.MyEditText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StylingTest {
    private lateinit var activity: MainActivity
    private lateinit var editor: MyEditText

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        editor = activity.findViewById(R.id.editText)
        editor.setText("сайн байна")
        // The text is 10 characters with a space at index 4, so 5 to 10 selects the whole second
        // word.
        editor.setSelection(5, 10)
    }

    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The map goes from view id to label; first() throws if no key has the character as its label.
     */
    private fun type(text: String) = text.forEach { c -> tap(AppState.keyLabels().entries.first { it.value == "$c" }.key) }

    /** Each span of the type on the editor's text, as "start-end". */
    private fun <T> spans(type: Class<T>, keep: (T) -> Boolean = { true }): List<String> {
        val text = editor.text
        // The strings sort as text, so "10-11" comes before "5-10".
        return text.getSpans(0, text.length, type).filter(keep).map { "${text.getSpanStart(it)}-${text.getSpanEnd(it)}" }.sorted()
    }

    private fun popup() = shadowOf(activity.application).latestPopupWindow.contentView

    @Test
    fun checkedToggleStylesTheSelectionAndWhatIsTypedUntilUnchecked() {
        // Trace: bold and underline style 5-10; the cursor moves to the end, and typing at 10
        // takes both styles, giving 10-11; with bold unchecked, the next letter at 11 gets only
        // underline, 11-12. Each typed letter gets its own underline span, not a wider merged
        // span.
        tap(R.id.btnBold)
        tap(R.id.btnUnderline)
        editor.setSelection(10)
        type("с")
        tap(R.id.btnBold)
        type("а")
        assertEquals("сайн байнаса", editor.text.toString())
        assertEquals(listOf("10-11", "5-10"), spans(StyleSpan::class.java) { it.style == Typeface.BOLD })
        assertEquals(listOf("10-11", "11-12", "5-10"), spans(PlainUnderlineSpan::class.java))
    }

    @Test
    fun okInTheColourPickerColoursTheSavedSelection() {
        tap(R.id.btnChangeTextColor)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String>(), spans(ForegroundColorSpan::class.java))

        tap(R.id.btnChangeTextColor)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Touching the top right of the saturation/brightness square picks full red (hue 0).
        val square = dialog.findViewById<View>(R.id.ambilwarna_viewSatBri)
        val now = SystemClock.uptimeMillis()
        square.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, square.width.toFloat(), 0f, 0))
        // The selection moves to 0 before OK, yet the colour lands on 5-10, so the picker uses the
        // selection saved when it opened.
        editor.setSelection(0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("5-10"), spans(ForegroundColorSpan::class.java) { it.foregroundColor == Color.RED })
        // The colour button's background also takes the chosen colour.
        assertEquals(Color.RED, (activity.findViewById<View>(R.id.btnChangeTextColor).background as ColorDrawable).color)
    }

    @Test
    fun aFontFromTheListIsAppliedToTheSelection() {
        tap(R.id.btnChangeTextFontStyles)
        // Norasitxt is one of the font rows in the popup, and a click applies that font to the
        // selection.
        popup().findViewById<TextView>(R.id.Norasitxt).performClick()
        assertEquals(listOf("5-10"), spans(CustomTypefaceSpan::class.java))
    }

    @Test
    fun theSeekBarSetsTheSelectionsSize() {
        tap(R.id.btnChangeTextFontSize)
        // Setting progress in code still calls the seek bar's change listener, which must apply a
        // 30 dip size span to the selection.
        popup().findViewById<SeekBar>(R.id.seekBar).progress = 30
        assertEquals(listOf("5-10"), spans(AbsoluteSizeSpan::class.java) { it.size == 30 && it.dip })
    }
}
