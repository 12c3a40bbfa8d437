package com.teltator.mongoliankeyboard

import android.os.Looper
import android.view.View
import com.teltator.mongoliankeyboard.Activitys.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The emoji key opens the emoji popup; its keys edit the editor's text at the cursor. */
@RunWith(RobolectricTestRunner::class)
class EmojiTest {

    @Test
    fun emojiKeyOpensPopupWhoseKeysEditTheText() {
        // The window has focus, as on a device, so key events from the popup reach the editor.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true).get()
        val editor = activity.findViewById<com.teltator.mongoliankeyboard.Utils.MyEditText>(R.id.editText)
        editor.setText("сайн")
        editor.requestFocus()
        // The cursor sits after the fourth character, the end of "сайн", so the emoji is appended.
        editor.setSelection(4)

        activity.findViewById<View>(R.id.buttonEmoji).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = activity.getEmojiPopup()!!
        assertTrue(popup.isShowing)

        val smile = "\uD83D\uDE00"
        key(popup.contentView, smile).performClick()
        assertEquals("сайн$smile", editor.text.toString())
        // The key events reach the editor through the main looper.
        repeat(2) {
            key(popup.contentView, "backspace").performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("сай", editor.text.toString())
    }

    private fun key(root: View, description: String): View {
        val found = ArrayList<View>()
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // single() fails if no view, or more than one, carries this content description.
        return found.single()
    }
}
