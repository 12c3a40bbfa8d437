// A stand-in for the emoji-popup library (not served by any registry): one emoji of the popup.
package emojicon;

public class Emojicon {
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
