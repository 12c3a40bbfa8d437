/*
 * Keeps a word list in a SQLite file copied from the app's assets and looks up words by prefix.
 * ensureDatabase must run before any search, since it puts the bundled file in place when none
 * exists. searchPrefix and searchPrefixAlt run the same query and fill the word and id lists
 * shared through AppState, which callers read afterward. openDatabase opens a second, read-write
 * connection to the same file.
 */
package keyboard.database;

import app.text.MongolianUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.settings.AppState;

public final class MongolianDatabase extends SQLiteOpenHelper {
    public static final Companion companion = new Companion(null);

    private final Context context;
    private SQLiteDatabase database;

    public MongolianDatabase(Context context) {
        // Version 1 goes to the helper, and onUpgrade runs only when this number exceeds the
        // version stored in the file.
        super(context, "Mongolian.sqlite", null, 1);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        Log.d("Mongolian : pakeg", context.getPackageName());
        Log.e("Mongolian : pakeg", context.getPackageName());
    }

    private final boolean databaseExists() {
        boolean exists = false;
        try {
            // Checks only that the file exists, so an empty file that the helper created counts as
            // present.
            exists = context.getDatabasePath("Mongolian.sqlite").exists();
        } catch (SQLiteException e) {
        }
        return exists;
    }

    private final void copyDatabaseFromAssets() throws IOException {
        try (OutputStream os = new FileOutputStream(context.getDatabasePath("Mongolian.sqlite"));
             InputStream is = context.getAssets().open("Mongolian.sqlite")) {
            Intrinsics.checkNotNullExpressionValue(is, "myContext.assets.open(DATABASE_NAME)");

            // Copies in 1024-byte chunks until read returns 0 or -1; both streams are closed even if a
            // read or write throws.
            byte[] buffer = new byte[1024];
            while (true) {
                int length = is.read(buffer);
                if (length <= 0) break;
                os.write(buffer, 0, length);
            }
            os.flush();
        }
    }

    public final void ensureDatabase() {
        if (databaseExists()) {
            Log.v("DB Exists", "db exists");
        }
        if (!databaseExists()) {
            // Opening through the helper creates the file and its directory, which
            // FileOutputStream needs. close releases that connection before the copy overwrites
            // the file.
            getReadableDatabase();
            try {
                close();
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // A failed copy becomes an Error, which catch (Exception) blocks in callers do not
                // catch.
                throw new Error("Error copying database");
            }
        }
    }

    public final void deleteDatabaseFile() {
        try {
            File file = context.getDatabasePath("Mongolian.sqlite");
            if (file.exists()) {
                file.delete();
                System.out.println(("delete database file."));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"Range"})
    public final boolean searchPrefix(String name) {
        Cursor c = null;
        Intrinsics.checkNotNullParameter(name, "name");
        SQLiteDatabase db = getReadableDatabase();
        try {
            // Both lists are cleared before the query, so old and new results never mix.
            AppState.INSTANCE.getWords().clear();
            AppState.INSTANCE.getIds().clear();
            // The input is normalized and given a trailing %, so LIKE matches words that start
            // with it, sorted and capped at 11 rows. An input that normalizes to "ab" gives "ab%",
            // which matches "ab" and "abc" but not "cab".
            c = db.rawQuery("SELECT id, word FROM Mongolian where word like ? Order by word ASC limit 11 ", new String[]{MongolianUtils.normalize(name).toString() + "%"});
            c.getCount();
            c.moveToFirst();
            // When no row matches, moveToFirst returns false and the first getString throws. The
            // catch absorbs this, so both lists stay empty.
            do {
                AppState.INSTANCE.getIds().add(c.getString(c.getColumnIndex("id")));
                AppState.INSTANCE.getWords().add(c.getString(c.getColumnIndex("word")));
                Log.d("Mongolian: nm_search", AppState.INSTANCE.getWords().toString());
                Log.d("Mongolian: ID_search", AppState.INSTANCE.getIds().toString());
            } while (c.moveToNext());
        } catch (Exception e) {
        }
        Intrinsics.checkNotNull(c);
        c.close();
        // Returns true in every case, so callers learn the results only from the AppState lists.
        return true;
    }

    @SuppressLint({"Range"})
    public final boolean searchPrefixAlt(String name) {
        Cursor c = null;
        Intrinsics.checkNotNullParameter(name, "name");
        SQLiteDatabase db = getReadableDatabase();
        try {
            AppState.INSTANCE.getWords().clear();
            AppState.INSTANCE.getIds().clear();
            c = db.rawQuery("SELECT id, word FROM Mongolian where word like ? Order by word ASC limit 11 ", new String[]{MongolianUtils.normalize(name).toString() + "%"});
            c.getCount();
            c.moveToFirst();
            do {
                AppState.INSTANCE.getIds().add(c.getString(c.getColumnIndex("id")));
                AppState.INSTANCE.getWords().add(c.getString(c.getColumnIndex("word")));
                Log.d("Mongolian: nm_search", AppState.INSTANCE.getWords().toString());
                Log.d("Mongolian: ID_search", AppState.INSTANCE.getIds().toString());
            } while (c.moveToNext());
        } catch (Exception e) {

        }
        Intrinsics.checkNotNull(c);
        c.close();
        return true;
    }

    /**
     * The connection stored in database is not used by the search methods, which go through
     * getReadableDatabase.
     */
    public final void openDatabase() {
        // The file is opened read-write; the helper's own connection is separate from this one.
        this.database = SQLiteDatabase.openDatabase(context.getDatabasePath("Mongolian.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);

        SQLiteDatabase db = this.database;
        Intrinsics.checkNotNull(db);
        Log.d("Mongolian : ", db.isOpen() ? "database is open" : "database is not open");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        // Once the file is deleted, ensureDatabase copies a fresh one from assets the next time it
        // finds no file.
        if (newVersion > oldVersion) {
            try {
                Log.v("Database Upgrade", "Database version higher than old.");
                deleteDatabaseFile();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Has no members. The public constructor takes an unused marker and delegates to the private
     * one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
