/*
 * Stores the web apps in one SQLite table, filled on first open from four parallel resource arrays
 * and read back as AppItem objects in insertion order. getAllApps and getCheckedApps share one
 * reader and differ only by its filter. saveChecked writes a single row's checked text back,
 * matched by name. Callers create a helper, read or write, and close it.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;

import com.torletor.network.bestappweb.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import model.AppItem;

/**
 * The app database: one table of web apps, seeded from resources on creation.
 */
public class AppDataHelper extends SQLiteOpenHelper {
    private final Context context;

    public AppDataHelper(Context context) {
        // The version stays at 1 and onUpgrade is empty, so the table and its rows are built only
        // once per install, by onCreate.
        super(context, "apps.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because name is the primary key, saveChecked can target a row by name; a duplicate name
        // in the resources makes that insert fail, and db.insert reports this by returning -1
        // rather than throwing.
        db.execSQL("CREATE TABLE apps (name TEXT PRIMARY KEY, url TEXT, color INTEGER,"
                + " image BLOB, checked TEXT)");
        Resources res = context.getResources();
        String[] names = res.getStringArray(R.array.app_names);
        String[] urls = res.getStringArray(R.array.app_urls);
        String[] colors = res.getStringArray(R.array.app_colors);
        TypedArray icons = res.obtainTypedArray(R.array.app_icons);
        // The loop is driven by names, so the url, colour and icon arrays need an entry at every
        // index; a shorter array, or a colour string that parseColor rejects, throws and aborts
        // the creation.
        for (int i = 0; i < names.length; i++) {
            ContentValues values = new ContentValues();
            values.put("name", names[i]);
            values.put("url", urls[i]);
            values.put("color", Color.parseColor(colors[i]));
            values.put("image", readBytes(res.openRawResource(icons.getResourceId(i, 0))));
            // Every seeded app starts as "true", so a fresh install shows all of them on the home
            // grid.
            values.put("checked", "true");
            db.insert("apps", null, values);
        }
        icons.recycle();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<AppItem> getAllApps() {
        return readApps(null, null);
    }

    public ArrayList<AppItem> getCheckedApps() {
        return readApps("checked = ?", new String[] {"true"});
    }

    public void saveChecked(AppItem app) {
        ContentValues values = new ContentValues();
        values.put("checked", app.getChecked());
        getWritableDatabase().update("apps", values, "name = ?", new String[] {app.getName()});
    }

    private ArrayList<AppItem> readApps(String selection, String[] args) {
        ArrayList<AppItem> apps = new ArrayList<AppItem>();
        // Null columns return all five in table order, which the index getters below rely on;
        // ordering by rowid keeps the seeding order that grid positions follow.
        Cursor cursor = getReadableDatabase().query("apps", null, selection, args, null, null, "rowid");
        while (cursor.moveToNext()) {
            apps.add(new AppItem(cursor.getString(0), cursor.getString(1), cursor.getInt(2),
                    cursor.getBlob(3), cursor.getString(4)));
        }
        cursor.close();
        return apps;
    }

    private static byte[] readBytes(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            // Reading stops at end of stream; if an IOException occurs, the bytes read so far are
            // kept, possibly none.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }
}
