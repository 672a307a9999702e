/*
 * Opens the local database zlsq_1_1 at version 1. It makes sure the zlsq_phone table exists, with
 * an autoincrement id and name, time and create_time text columns.
 */
package info.valmelin.dzmp.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteHelper extends SQLiteOpenHelper {
    public String TABLE_NAME_USER = "zlsq_phone";
    /**
     * Built from TABLE_NAME_USER during construction. This works only because that field is
     * declared first; changing TABLE_NAME_USER afterwards does not change this statement.
     */
    private String CREATE_TABLE_USER = "create table if not exists " + TABLE_NAME_USER + "(id integer primary key autoincrement,name varchar(30),time varchar(30),create_time varchar(30));";
    private static final String DB_NAME = "zlsq_1_1";
    private static final int version = 1;

    public SqliteHelper(Context context) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_USER);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Running the same create-if-not-exists statement on every open recreates the table if it
        // is missing and does nothing otherwise.
        db.execSQL(CREATE_TABLE_USER);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
