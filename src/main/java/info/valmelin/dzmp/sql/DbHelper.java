/*
 * Creates and opens the local SQLite file that holds search history; the one-argument constructor
 * fixes the file name and schema version 1, and onCreate builds the single table the first time
 * the file is opened.
 */
package info.valmelin.dzmp.sql;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    public DbHelper(Context context) {
        super(context, "search.db", null, 1);
    }

    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // id autoincrements, so newer rows get larger ids, which lets SearchDao list history
        // newest first by ordering on id.
        String sql = "create table search_history( id INTEGER PRIMARY KEY AUTOINCREMENT , name varchar(255));";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
