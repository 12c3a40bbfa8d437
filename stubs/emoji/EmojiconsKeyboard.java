// A stand-in for the emoji-popup library (not served by any registry): only the click listener it declares.
package emoji;

import emojicon.Emojicon;

public class EmojiconsKeyboard {
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
