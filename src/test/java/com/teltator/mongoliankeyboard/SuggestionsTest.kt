/*
 * Drives MainActivity through its own key buttons and checks the suggestion bar, a RecyclerView of
 * TextViews, against the word being typed. Each press clicks a key and drains the main looper so
 * queued updates have run, and shown lays the bar out and reads its rows. The run types a partial
 * word and picks a suggestion. It then deletes and retypes letters to see the list narrow, empty
 * and come back.
 */
package com.teltator.mongoliankeyboard

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppState
import com.teltator.mongoliankeyboard.Activitys.MainActivity
import com.teltator.mongoliankeyboard.Utils.MyEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SuggestionsTest {

    @Test
    fun typedLettersShowTheMatchingWordsAndATapPutsOneInPlace() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val editor = activity.findViewById<MyEditText>(R.id.editText)
        val bar = activity.findViewById<RecyclerView>(R.id.recyclerviewsug)
        fun press(id: Int) {
            activity.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Each character goes to the first key whose label equals it, so a character with no key
        // makes first throw.
        fun type(text: String) = text.forEach { c -> press(AppState.keyLabels().entries.first { it.value == "$c" }.key) }
        // The bar laid out wide enough to hold every row it has.
        fun shown(): List<String> {
            bar.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            bar.layout(0, 0, 5000, 100)
            return (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString() }
        }

        editor.setText("")
        type("би са")
        // Only "са", the text after the last space, is matched.
        assertEquals(listOf("саад", "саарал", "сав", "саван", "савх", "сайд", "сайжрах", "сайн", "сайхан", "сайшаах", "салхи"), shown())
        bar.getChildAt(1).performClick()
        assertEquals("би саарал", editor.text.toString())
        assertEquals(emptyList<String>(), shown())

        type(" сайх")
        assertEquals(listOf("сайхан"), shown())
        press(R.id.button_delete)
        assertEquals(listOf("сайд", "сайжрах", "сайн", "сайхан", "сайшаах"), shown())
        type("ц")
        assertEquals(emptyList<String>(), shown())
        press(R.id.button_delete)
        assertEquals(5, shown().size)
        // After a delete, a tap replaces just the word before the cursor.
        bar.getChildAt(2).performClick()
        // Of the five rows for "сай", row 2 is "сайн", which takes the place of "сай".
        assertEquals("би саарал сайн", editor.text.toString())
        type(" ")
        assertEquals(emptyList<String>(), shown())
        assertEquals("би саарал сайн ", editor.text.toString())
    }
}
