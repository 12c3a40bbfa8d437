package com.teltator.mongoliankeyboard.Keyboard

import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import app.settings.AppState
import app.settings.SoundPrefs
import com.teltator.mongoliankeyboard.R
import keyboards.LatinKeyboard

/**
 * The app's input method: shows LatinKeyboardView with the Mongolian layout and sends its keys to
 * the editor in focus.
 */
class SoftKeyboard : InputMethodService(), KeyboardView.OnKeyboardActionListener {

    private lateinit var inputView: LatinKeyboardView

    override fun onCreateInputView(): View {
        inputView = layoutInflater.inflate(R.layout.input, null) as LatinKeyboardView
        inputView.keyboard = LatinKeyboard(this, R.xml.qwerty)
        inputView.setOnKeyboardActionListener(this)
        return inputView
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        inputView.setSubtypeOnSpaceKey((getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).currentInputMethodSubtype)
    }

    override fun onCurrentInputMethodSubtypeChanged(subtype: InputMethodSubtype?) {
        inputView.setSubtypeOnSpaceKey(subtype)
    }

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        when (primaryCode) {
            Keyboard.KEYCODE_DELETE -> currentInputConnection?.let {
                if (it.getSelectedText(0).isNullOrEmpty()) it.deleteSurroundingText(1, 0) else it.commitText("", 1)
            }
            Keyboard.KEYCODE_SHIFT -> inputView.isShifted = !inputView.isShifted
            Keyboard.KEYCODE_CANCEL -> requestHideSelf(0)
            10 -> sendKeyChar('\n')
            -100 -> startActivity(Intent(this, ImePreferences::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            else -> {
                val text = primaryCode.toChar().toString()
                currentInputConnection?.commitText(if (inputView.isShifted) text.uppercase() else text, 1)
            }
        }
    }

    override fun onPress(primaryCode: Int) {
        if (SoundPrefs.instance.isSoundSet(this)) AppState.playKeySound(this)
        if (SoundPrefs.instance.isVibrate(this)) AppState.vibrate(this)
    }

    override fun onRelease(primaryCode: Int) {}
    override fun onText(text: CharSequence?) {}
    override fun swipeLeft() {}
    override fun swipeRight() {}
    override fun swipeDown() {}
    override fun swipeUp() {}
}
