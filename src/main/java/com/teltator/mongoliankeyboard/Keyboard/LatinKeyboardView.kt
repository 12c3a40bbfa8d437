/*
 * Draws small hint labels on some keys after the normal KeyboardView drawing. The keys labelled q
 * through p get the digits 1 through 0. Keys whose label matches the key_1..key_0 string resources
 * get the matching number strings. A long press on the cancel key is turned into code -100 for the
 * action listener. setSubtypeOnSpaceKey forces every key to be redrawn, which runs onDraw again.
 */
package com.teltator.mongoliankeyboard.Keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import android.view.inputmethod.InputMethodSubtype
import com.teltator.mongoliankeyboard.R
import keyboards.LatinKeyboard

class LatinKeyboardView : KeyboardView {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A new Paint is built on every draw: centred text, size 28 pixels, light gray.
        val paint = Paint()
        paint.setTextAlign(Paint.Align.CENTER)
        paint.setTextSize(28f)
        paint.setColor(Color.LTGRAY)
        // Every key is checked on every draw. Keys with no label, such as icon-only keys, are
        // skipped.
        for (key in getKeyboard().getKeys()) {
            val currentKey = key.label
            if(currentKey!=null) {


                if (currentKey == "q") {
                    // The hint is centred 25 pixels in from the key's right edge, with its
                    // baseline 40 pixels below the key's top. For example, a key at x=100 with
                    // width 80 gets its hint centred at x=155.
                    canvas.drawText("1", key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == "w") {
                    canvas.drawText("2", key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == "e") {
                    canvas.drawText("3", key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == "r") {
                    canvas.drawText("4", key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == "t") {
                    canvas.drawText("5", key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == "y") {
                    canvas.drawText("6", key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == "u") {
                    canvas.drawText("7", key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == "i") {
                    canvas.drawText("8", key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == "o") {
                    canvas.drawText("9", key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == "p") {
                    canvas.drawText("0", key.x.toFloat() + (key.width - 25), key.y + 40f, paint)

                } else if (currentKey == getResources().getString(R.string.key_1)) {
                    canvas.drawText(getResources().getString(R.string.one), key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == getResources().getString(R.string.key_2)) {
                    canvas.drawText(getResources().getString(R.string.two), key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == getResources().getString(R.string.key_3)) {
                    canvas.drawText(getResources().getString(R.string.there), key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == getResources().getString(R.string.key_4)) {
                    canvas.drawText(getResources().getString(R.string.four), key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == getResources().getString(R.string.key_5)) {
                    canvas.drawText(getResources().getString(R.string.five), key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == getResources().getString(R.string.key_6)) {
                    canvas.drawText(getResources().getString(R.string.six), key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == getResources().getString(R.string.key_7)) {
                    canvas.drawText(getResources().getString(R.string.seven), key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == getResources().getString(R.string.key_8)) {
                    canvas.drawText(getResources().getString(R.string.eight), key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == getResources().getString(R.string.key_9)) {
                    canvas.drawText(getResources().getString(R.string.nine), key.x.toFloat() + (key.width - 25), key.y + 40f, paint)
                } else if (currentKey == getResources().getString(R.string.key_0)) {
                    canvas.drawText(getResources().getString(R.string.zero), key.x.toFloat() + (key.width - 25), key.y + 40f, paint)

                }

            }
        }

    }

    override fun onLongPress(popupKey: Keyboard.Key): Boolean {
        // codes[0] is the key's primary code, and KEYCODE_CANCEL is the platform constant -3.
        if (popupKey.codes[0] == Keyboard.KEYCODE_CANCEL) {

            // Sends code -100 with a null codes array; what -100 does is left to the listener.
            getOnKeyboardActionListener().onKey(-100, null)
            return true
        } else {

            // Any other key keeps the default long-press popup handling.
            return super.onLongPress(popupKey)
        }

    }

    companion object {


    }
    fun setSubtypeOnSpaceKey(subtype: InputMethodSubtype?) {
        // The cast requires the current keyboard to be a LatinKeyboard; otherwise it throws a
        // ClassCastException before the redraw.
        val kb = getKeyboard() as LatinKeyboard
        invalidateAllKeys()
    }
}
