package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The keyboard's stored settings in one SharedPreferences file: the chosen theme (name and its
 * index in ThemesActivity's list) and the keyboard preferences MainActivity reads.
 */
public class SessionManager {

    private static final String PREF_NAME = "keyboard_session";
    private static final String KEY_THEME_NAME = "theme_name";
    private static final String KEY_THEME_INDEX = "theme_index";

    private final SharedPreferences prefs;

    public SessionManager(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // The default is the white theme, entry 1 of ThemesActivity's list.
    public String getThemeName() {
        return prefs.getString(KEY_THEME_NAME, "white");
    }

    public void setThemeName(String name) {
        prefs.edit().putString(KEY_THEME_NAME, name).apply();
    }

    public int getThemeIndex() {
        return prefs.getInt(KEY_THEME_INDEX, 1);
    }

    public void setThemeIndex(int index) {
        prefs.edit().putInt(KEY_THEME_INDEX, index).apply();
    }

    // The key font, the language lists and the dark-theme check all go by the theme name.
    public String getFontName() {
        return getThemeName();
    }

    public String getLanguage() {
        return getThemeName();
    }

    public String getKeyboardTheme() {
        return getThemeName();
    }

    public Boolean getSilentKeyPref() {
        return prefs.getBoolean("silent_key", false);
    }

    public Boolean getNumberRowPref() {
        return prefs.getBoolean("number_row", true);
    }

    public boolean getVoiceInputButtonPref() {
        return prefs.getBoolean("voice_input_button", true);
    }

    public boolean getRestrictLanguagesPref() {
        return prefs.getBoolean("restrict_languages", true);
    }
}
