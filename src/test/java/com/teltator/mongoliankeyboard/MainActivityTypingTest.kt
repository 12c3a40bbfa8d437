/*
 * Each test builds a fresh MainActivity and taps its in-app key buttons by view id, idling the
 * main looper after every tap, so posted work finishes before the editor text is checked. Expected
 * labels and text come from the string resources, so the tests hold for whatever letters those
 * resources define.
 */
package com.teltator.mongoliankeyboard

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.teltator.mongoliankeyboard.Activitys.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Typing on the in-app keyboard of the real MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTypingTest {

    private val activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val editor: EditText = activity.findViewById(R.id.editText)

    private fun tap(id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun label(id: Int) = activity.findViewById<Button>(id).text.toString()
    private fun str(id: Int) = activity.getString(id)

    @Test
    fun shiftedLetterSymbolSpaceAndDeleteGiveTheExpectedText() {
        // Trace: shift on makes button_1 show and type shiftkey_1; shift off makes it show key_1
        // again; button_2 types key_2; in the symbol layer button_11 types "@"; back in letters,
        // button_33 types a space; button_3 types one letter, which delete removes again. The
        // result is shiftkey_1 + key_2 + "@ ".
        tap(R.id.button_21) // shift on
        assertEquals(str(R.string.shiftkey_1), label(R.id.button_1))
        tap(R.id.button_1)
        tap(R.id.button_21) // shift off
        assertEquals(str(R.string.key_1), label(R.id.button_1))
        tap(R.id.button_2)
        tap(R.id.button_31) // symbols
        tap(R.id.button_11)
        tap(R.id.button_31) // letters again
        tap(R.id.button_33)
        tap(R.id.button_3)
        tap(R.id.button_delete)
        assertEquals(str(R.string.shiftkey_1) + str(R.string.key_2) + "@ ", editor.text.toString())
    }

    @Test
    fun symbolLabelsLandOnTheKeysThatTypeThem() {
        tap(R.id.button_31)
        // For each pair, the key in the symbol layer must show the symbol and type exactly that
        // symbol; the editor is cleared first, so its text is only what this tap typed. The last
        // key types a two-character symbol.
        for ((id, symbol) in listOf(R.id.button_12 to "#", R.id.button_13 to "$", R.id.button_14 to "\u20b9",
                R.id.button_22 to "*", R.id.button_25 to "\u00F7", R.id.button_27 to "=", R.id.button_29 to "\u0964\u0964")) {
            assertEquals(symbol, label(id))
            editor.setText("")
            tap(id)
            assertEquals(symbol, editor.text.toString())
        }
    }

    @Test
    fun thirdRowKeysTypeTheirShiftLetters() {
        tap(R.id.button_21)
        // Shift stays on across both keys: row31 and row33 both type their shift letters, and
        // row32 still shows its shift label.
        tap(R.id.button_row31)
        tap(R.id.button_row33)
        assertEquals(str(R.string.shiftkey_40) + str(R.string.shiftkey_42), editor.text.toString())
        assertEquals(str(R.string.shiftkey_41), label(R.id.button_row32))
    }

    @Test
    fun clearAsksFirstAndSaysSoWhenNothingIsTyped() {
        // With an empty editor, clear shows a toast and no dialog.
        tap(R.id.clear_img)
        assertEquals("Oops write Something", ShadowToast.getTextOfLatestToast())
        tap(R.id.button_1)
        tap(R.id.clear_img)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The neutral button is the "No" choice and keeps the text; the positive button clears the
        // editor.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick() // "No"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(str(R.string.key_1), editor.text.toString())
        tap(R.id.clear_img)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", editor.text.toString())
    }

    @Test
    fun grantedAudioPermissionIsAnsweredUnderTheCodeItWasAskedWith() {
        // The activity asks for RECORD_AUDIO during setup; the grant is sent back with the same
        // request code, and the toast only appears if the handler matches that code.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf("android.permission.RECORD_AUDIO"), asked.requestedPermissions.toList())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast())
    }
}
