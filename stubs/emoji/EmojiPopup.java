// A stand-in for the emoji-popup library (not served by any registry): a PopupWindow over the given
// root view with rows of emoji from a short list and a backspace key.
package emoji;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import emojicon.Emojicon;

public class EmojiPopup extends PopupWindow {
    public interface OnBackspaceListener {
        void onKeyClick(View v);
    }

    public interface OnPopupDismissListener {
        void onPopupSelected(int id);

        void checkPopupShowing();
    }

    private static final String[] EMOJI = {
        "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE09", "\uD83D\uDE0E", "\uD83D\uDE22",
        "\uD83D\uDC4D", "\uD83D\uDE4F", "\u2764", "\uD83D\uDD25", "\uD83C\uDF89", "\uD83C\uDF38",
        "\uD83D\uDC0E", "\u2600", "\uD83C\uDF19", "\u2B50", "\uD83C\uDF5C", "\u2615"};
    private static final int PER_ROW = 6;

    private final View rootView;
    private EmojiconsKeyboard.OnEmojiconClickedListener onEmojiconClickedListener;
    private OnBackspaceListener onBackspaceListener;
    private OnPopupDismissListener onPopupDismissListener;

    public EmojiPopup(View rootView, Context context) {
        super(context);
        this.rootView = rootView;
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setBackgroundColor(Color.rgb(236, 239, 241));
        LinearLayout row = null;
        for (int i = 0; i <= EMOJI.length; i++) {
            if (i % PER_ROW == 0) {
                row = new LinearLayout(context);
                grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            final boolean backspace = i == EMOJI.length;
            final String emoji = backspace ? "\u232B" : EMOJI[i];
            TextView key = new TextView(context);
            key.setText(emoji);
            key.setTextSize(24);
            key.setTextColor(Color.BLACK);
            key.setGravity(Gravity.CENTER);
            key.setContentDescription(backspace ? "backspace" : emoji);
            key.setOnClickListener(v -> {
                if (backspace) {
                    if (onBackspaceListener != null) onBackspaceListener.onKeyClick(v);
                } else if (onEmojiconClickedListener != null) {
                    onEmojiconClickedListener.onEmojiconClicked(new Emojicon(emoji));
                }
            });
            row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        setContentView(grid);
    }

    public void setSizeForSoftKeyboard() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(rootView.getHeight() > 0 ? rootView.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showAtBottom() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void setOnEmojiconClickedListener(EmojiconsKeyboard.OnEmojiconClickedListener listener) {
        onEmojiconClickedListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnBackspaceListener listener) {
        onBackspaceListener = listener;
    }

    public void setOnSoftKeyboardOpenCloseListener(OnPopupDismissListener listener) {
        onPopupDismissListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (onPopupDismissListener != null) onPopupDismissListener.checkPopupShowing();
    }
}
