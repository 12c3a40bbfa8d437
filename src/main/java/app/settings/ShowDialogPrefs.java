/*
 * Stores one boolean under the key ShowDialog in the app's default shared preferences, through a
 * single shared instance. Reads fall back to false when the key was never written.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDialogPrefs {

    private ShowDialogPrefs() {
    }

    public final SharedPreferences getPrefs(Context ctx) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        Intrinsics.checkNotNullExpressionValue(
                defaultSharedPreferences, "getDefaultSharedPreferences(ctx)");
        return defaultSharedPreferences;
    }

    public final boolean getShowDialog(Context ctx) {
        return getPrefs(ctx).getBoolean(key, false);
    }

    public final void setShowDialog(Context ctx, boolean value) {
        SharedPreferences.Editor edit = getPrefs(ctx).edit();
        Intrinsics.checkNotNullExpressionValue(edit, "getSharedPreferences(ctx).edit()");
        edit.putBoolean(key, value);
        // commit persists synchronously on the calling thread, unlike the asynchronous apply used
        // for the sound settings.
        edit.commit();
    }

    private static final String key = "ShowDialog";

    public static final ShowDialogPrefs instance = new ShowDialogPrefs();
    }
