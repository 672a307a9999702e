/*
 * Reads and changes rows of the user table behind SqliteHelper: checks that a user exists, deletes
 * a user and changes a stored password, each keyed on the userid column. Every method opens a
 * writable database, runs one operation with a bound parameter and closes the database before
 * returning, so no connection is held between calls.
 */
package info.valmelin.dzmp.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PhoneDao {

    private SqliteHelper helper;

    public PhoneDao(Context context) {
        helper = new SqliteHelper(context);
    }

    public boolean isUserExist(String userId){
        boolean exist = false;
        SQLiteDatabase db;
        db = helper.getWritableDatabase();
        String selection = "userid=?";

        Cursor cursor = db.query(helper.TABLE_NAME_USER, null, selection,
                new String[]{userId}, null, null, null);
        // moveToNext succeeds only when at least one row matched, so a single row is enough to
        // report the user as present.
        if (cursor.moveToNext()) {
            exist = true;
        }
        cursor.close();
        db.close();
        return exist;
    }

    /**
     * Removes every row whose userid matches; true means at least one row was removed.
     */
    public boolean delete(String torDto) {
        SQLiteDatabase db;
        db = helper.getWritableDatabase();
        //删除用户
            String selection = "userid=?";
            int delete = db.delete(helper.TABLE_NAME_USER, selection, new String[]{torDto});

        db.close();
        return delete > 0;
    }

    /**
     * Writes pass into the pass column exactly as given; returns false when no row has that
     * userid.
     */
    public boolean updatePass(String userId,String pass) {
        SQLiteDatabase db;
        db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("pass",pass);
        int update = db.update(helper.TABLE_NAME_USER, cv, "userid=?", new String[]{userId});
        db.close();
        return update > 0;
    }
}
