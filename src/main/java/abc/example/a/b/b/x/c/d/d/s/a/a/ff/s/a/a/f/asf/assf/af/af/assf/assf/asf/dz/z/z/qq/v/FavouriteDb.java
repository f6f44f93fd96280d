/*
 * Keeps favourite channels in a local SQLite table keyed by channel id. The SQLiteOpenHelper
 * lifecycle creates the table on first open, and isFavourite, remove and insert each open the
 * database on demand.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The channels marked as favourite.
 */
public class FavouriteDb extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "favourite.db";
    /**
     * Raising this makes onUpgrade run, which drops the table and every saved favourite before
     * recreating it.
     */
    private static final int DATABASE_VERSION = 1;

    public FavouriteDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so a second insert with the same id fails and insert returns -1.
        db.execSQL("CREATE TABLE favourite (id TEXT PRIMARY KEY, title TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS favourite");
        onCreate(db);
    }

    public boolean isFavourite(String id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM favourite WHERE id = ?", new String[]{id});
        try {
            // True when at least one row matched. The finally block closes the cursor both on
            // return and on an exception.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void remove(String id) {
        getWritableDatabase().delete("favourite", "id = ?", new String[]{id});
    }

    /**
     * Reorders the parameters into SQLiteDatabase.insert's table, nullColumnHack, values order.
     * The result is the new row id, or -1 on error.
     */
    public long insert(String table, ContentValues values, String nullColumnHack) {
        return getWritableDatabase().insert(table, nullColumnHack, values);
    }
}
