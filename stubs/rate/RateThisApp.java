// Stand-in for the rate-this-app dialog library: counts start-ups and shows a rate dialog whose "yes"
// opens the store listing.
package rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

public final class RateThisApp {
    private static Config config = new Config();
    private static Callback callback;

    public static void onCreate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        prefs.edit().putInt("launch_times", prefs.getInt("launch_times", 0) + 1).apply();
    }

    public static void init(Config c) {
        config = c;
    }

    public static void setCallback(Callback c) {
        callback = c;
    }

    public static void showRateDialog(Context context, int themeResId) {
        new AlertDialog.Builder(context, themeResId)
                .setTitle(config.titleId)
                .setMessage(config.messageId)
                .setPositiveButton("Rate now", (d, w) -> {
                    if (callback != null) callback.onYesClicked();
                    String id = context.getPackageName();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
                    }
                })
                .setNegativeButton("No, thanks", (d, w) -> {
                    if (callback != null) callback.onNoClicked();
                })
                .setNeutralButton("Later", (d, w) -> {
                    if (callback != null) callback.onCancelClicked();
                })
                .show();
    }

    public static final class Config {
        private int titleId;
        private int messageId;

        public void setTitle(int resId) {
            titleId = resId;
        }

        public void setMessage(int resId) {
            messageId = resId;
        }
    }

    public interface Callback {
        void onYesClicked();

        void onNoClicked();

        void onCancelClicked();
    }
}
