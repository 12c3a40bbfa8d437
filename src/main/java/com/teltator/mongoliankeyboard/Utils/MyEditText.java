package com.teltator.mongoliankeyboard.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ToggleButton;

import java.util.LinkedHashMap;
import java.util.Map;

import app.settings.PlainUnderlineSpan;

/**
 * The editor of the main screen. Each joined toggle styles the selection when it is checked and,
 * while it stays checked, every piece of text typed after that.
 */
public class MyEditText extends EditText {
    private static final int UNDERLINE = -1;

    // True while setText replaces the whole content, which is not typing.
    private boolean replacingText;

    // The joined toggles with the style each stands for.
    private final Map<ToggleButton, Integer> toggles = new LinkedHashMap<>();

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            private int start;
            private int end;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.end = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (replacingText) {
                    return;
                }
                for (Map.Entry<ToggleButton, Integer> toggle : toggles.entrySet()) {
                    if (toggle.getKey().isChecked()) {
                        styleRange(toggle.getValue(), start, end);
                    }
                }
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        replacingText = true;
        super.setText(text, type);
        replacingText = false;
    }

    public void setBoldToggleButton(ToggleButton button) {
        joinToggle(button, Typeface.BOLD);
    }

    public void setItalicsToggleButton(ToggleButton button) {
        joinToggle(button, Typeface.ITALIC);
    }

    public void setUnderlineToggleButton(ToggleButton button) {
        joinToggle(button, UNDERLINE);
    }

    public void changeTextColor(int color, int start, int end) {
        // Inclusive like the font spans, so an empty range colours the text typed there.
        getText().setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void joinToggle(final ToggleButton button, final int style) {
        toggles.put(button, style);
        button.setOnCheckedChangeListener((view, checked) -> {
            if (checked) {
                styleRange(style, Math.min(getSelectionStart(), getSelectionEnd()), Math.max(getSelectionStart(), getSelectionEnd()));
            }
        });
    }

    // Exclusive at both ends, so text typed next to the range takes the style only while the toggle is checked.
    private void styleRange(int style, int start, int end) {
        if (start < end) {
            getText().setSpan(style == UNDERLINE ? new PlainUnderlineSpan() : new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
