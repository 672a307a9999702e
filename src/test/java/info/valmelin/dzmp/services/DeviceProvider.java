/*
 * Keeps contacts and call-log rows in two in-memory lists, picked by the URI's authority. Insert
 * appends the given values. Query copies the chosen list, sorts it by the first word of the sort
 * order, and copies each row's requested columns into a MatrixCursor; the selection and its
 * arguments play no part.
 */
package info.valmelin.dzmp.services;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The device's contacts and call log as their providers answer: rows of the columns the app asks for
 * (contacts: display_name, data1; calls: name, number, date, duration), in the asked order ("column [DESC]").
 */
public class DeviceProvider extends ContentProvider {

    private final List<ContentValues> contacts = new ArrayList<>(), calls = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private List<ContentValues> table(Uri uri) {
        // Any authority other than "call_log", such as com.android.contacts, reads and writes the
        // contacts list.
        return "call_log".equals(uri.getAuthority()) ? calls : contacts;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Sorting a copy keeps the stored list in insertion order for later queries.
        List<ContentValues> rows = new ArrayList<>(table(uri));
        if (sortOrder != null) {
            // "date DESC" splits into the column and the direction; a bare "display_name" sorts
            // ascending.
            final String[] order = sortOrder.split(" ");
            Collections.sort(rows, (a, b) -> {
                // Every row must hold the sort column, since its value is cast to Comparable and
                // compared directly.
                @SuppressWarnings("unchecked") int c = ((Comparable<Object>) a.get(order[0])).compareTo(b.get(order[0]));
                // A case-insensitive DESC flips the sign, so dates 1700000600000 and 1700000000000
                // come out later first.
                return order.length > 1 && order[1].equalsIgnoreCase("DESC") ? -c : c;
            });
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        table(uri).add(values);
        return uri;
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
