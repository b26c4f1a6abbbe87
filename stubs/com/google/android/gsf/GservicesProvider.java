/*
 * Only put changes the held values; insert, update and delete change nothing, and query ignores
 * the URI, projection, selection and sort order.
 */
package com.google.android.gsf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Services Framework's Gservices provider
 * (content://com.google.android.gsf.gservices), which these machines lack. Built for the tests
 * and the start example only. It holds the keys and values that its caller puts in, and answers a
 * query with a (key, value) row for each key named in the selection arguments that it holds.
 */
public class GservicesProvider extends ContentProvider {
    private final Map<String, String> values = new HashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"key", "value"});
        if (selectionArgs != null) {
            for (String key : selectionArgs) {
                if (values.containsKey(key)) {
                    cursor.addRow(new Object[]{key, values.get(key)});
                }
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
