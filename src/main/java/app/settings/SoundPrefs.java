/*
 * Keeps sound and vibration switches in the default shared preferences behind one shared instance;
 * both read as false until first saved.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class SoundPrefs {

    private SoundPrefs() {
    }

    private final SharedPreferences getPrefs(Context ctx) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(ctx)");
        return defaultSharedPreferences;
    }

    public final boolean isSoundSet(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return getPrefs(ctx).getBoolean(soundSetKey, false);
    }

    public final boolean isVibrate(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return getPrefs(ctx).getBoolean(vibrateKey, false);
    }

    public final void setSoundAndVibrate(Context ctx, boolean isSoundSet, boolean isVibrate) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences.Editor edit = getPrefs(ctx).edit();
        Intrinsics.checkNotNullExpressionValue(edit, "getSharedPreferencesSound(ctx).edit()");
        // Both keys go into one editor, so they are saved together. apply updates the in-memory
        // values at once and writes to disk in the background, so a later read in the same process
        // sees them.
        edit.putBoolean(soundSetKey, isSoundSet);
        edit.putBoolean(vibrateKey, isVibrate);
        edit.apply();
    }

    /**
     * Key names must match between reads and writes; renaming one strands values saved under the
     * old name.
     */
    private static String soundSetKey = "SOUND_SET";

    private static String vibrateKey = "VIBRATE";

    public static final SoundPrefs instance = new SoundPrefs();
}
