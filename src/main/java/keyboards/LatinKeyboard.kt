package keyboards

import android.content.Context
import android.inputmethodservice.Keyboard

/** The keyboard SoftKeyboard shows in LatinKeyboardView, read from a res/xml layout. */
class LatinKeyboard(context: Context, xmlLayoutResId: Int) : Keyboard(context, xmlLayoutResId)
