/*
 * Stores and reads search terms in the search_history table through DbHelper; each method opens
 * the database, runs one parameterized statement and closes the database before returning, so no
 * connection is held between calls.
 */
package info.valmelin.dzmp.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class SearchDao {
    private DbHelper dbHelper;
    public SearchDao(Context context){
        dbHelper = new DbHelper(context);
    }

    /**
     * 添加历史搜索
     */
    public void addHistory(String name){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Duplicates are not rejected here; a caller that wants one row per term can check
        // queryName first.
        String sql = "insert into search_history(name) values(?);";
        db.execSQL(sql,new Object[]{name});
        db.close();
    }


    /**
     * 删除历史搜索
     */
    public void deleteHistory(String name){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row whose name matches exactly, duplicates included.
        String sql = "delete from search_history where name=?;";
        db.execSQL(sql,new String[]{name});
        db.close();
    }


    /**
     * 查询已存在Name
     */
    public String queryName(String name){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only the first matching row is read, so the result is the stored name or null when no
        // row has it, which works as an existence test.
        Cursor cursor =  db.rawQuery("select * from search_history where name=?",new String[]{name});
        String sName = null;
        if(cursor.moveToFirst()){
            sName = cursor.getString(cursor.getColumnIndex("name"));
        }
        cursor.close();
        db.close();
        return sName;
    }

    /**
     * 查询历史搜索
     */
    public ArrayList<String> query(String _index,String _pageCount){
        ArrayList<String> list = new ArrayList<String>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Newest first by id; for example _index "20" and _pageCount "10" skip the 20 newest rows
        // and return the next 10.
        String sql = "select * from search_history order by id desc limit ? offset ?;";
        // Arguments bind in placeholder order, so the page size goes before the offset.
        Cursor cursor = db.rawQuery(sql,new String[]{_pageCount,_index});
        if(cursor.moveToFirst()){
            list.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        while (cursor.moveToNext()){
            list.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close();
        db.close();
        return list;
    }
}
