package app.text;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Text helpers for Mongolian Cyrillic: the form of a typed prefix used for word look-ups, and
 * Latin-script text written in Mongolian Cyrillic.
 */
public final class MongolianUtils {
    private static final Locale MONGOLIAN = new Locale("mn");

    // Two-letter Latin spellings come first so that "kh" becomes one letter, not "к" + "х".
    private static final String[][] LATIN = {
            {"kh", "х"}, {"ts", "ц"}, {"ch", "ч"}, {"sh", "ш"}, {"ya", "я"}, {"yo", "ё"}, {"yu", "ю"},
            {"ye", "е"}, {"ö", "ө"}, {"ü", "ү"}, {"a", "а"}, {"b", "б"}, {"v", "в"}, {"w", "в"},
            {"g", "г"}, {"d", "д"}, {"e", "э"}, {"j", "ж"}, {"z", "з"}, {"i", "и"}, {"y", "й"},
            {"k", "к"}, {"q", "к"}, {"l", "л"}, {"m", "м"}, {"n", "н"}, {"o", "о"}, {"p", "п"},
            {"r", "р"}, {"s", "с"}, {"t", "т"}, {"u", "у"}, {"f", "ф"}, {"h", "х"}, {"x", "х"},
            {"c", "ц"}};

    private MongolianUtils() {
    }

    /** The word list is stored composed and in lower case, so a prefix is compared in that form. */
    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFC).toLowerCase(MONGOLIAN);
    }

    /** Writes Latin letters in Mongolian Cyrillic; any other character is kept as it is. */
    public static String toMongolian(String text) {
        String source = Normalizer.normalize(text, Normalizer.Form.NFC);
        String lower = source.toLowerCase(Locale.ROOT);
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < source.length()) {
            String letter = null;
            int length = 1;
            for (String[] pair : LATIN) {
                if (lower.startsWith(pair[0], i)) {
                    letter = pair[1];
                    length = pair[0].length();
                    break;
                }
            }
            // After a vowel, "i" is the short "й" of words such as "sain" (сайн).
            if ("и".equals(letter) && i > 0 && "aeoöuü".indexOf(lower.charAt(i - 1)) >= 0) {
                letter = "й";
            }
            if (letter == null) {
                out.append(source.charAt(i));
            } else {
                out.append(Character.isUpperCase(source.charAt(i)) ? letter.toUpperCase(MONGOLIAN) : letter);
            }
            i += length;
        }
        return out.toString();
    }
}
