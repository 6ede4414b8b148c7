// A small replacement for CWAC-Provider's LegacyCompatCursorWrapper: wraps a provider cursor and adds
// the _data and mime_type columns older clients ask for when they are missing. _data is null (a
// content URI has no file path to give); the MIME type is guessed from the display name's extension.
package com.commonsware.cwac.provider;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LegacyCompatCursorWrapper extends CursorWrapper {
    private static final String DATA = MediaStore.MediaColumns.DATA;
    private static final String MIME_TYPE = MediaStore.MediaColumns.MIME_TYPE;

    private final String[] columnNames;
    private final int wrappedCount;

    public LegacyCompatCursorWrapper(Cursor cursor) {
        super(cursor);
        List<String> names = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        wrappedCount = names.size();
        if (cursor.getColumnIndex(DATA) < 0) {
            names.add(DATA);
        }
        if (cursor.getColumnIndex(MIME_TYPE) < 0) {
            names.add(MIME_TYPE);
        }
        columnNames = names.toArray(new String[0]);
    }

    private boolean isAdded(int columnIndex) {
        return columnIndex >= wrappedCount;
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String[] getColumnNames() {
        return columnNames.clone();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    @Override
    public int getColumnIndex(String columnName) {
        for (int i = wrappedCount; i < columnNames.length; i++) {
            if (columnNames[i].equalsIgnoreCase(columnName)) {
                return i;
            }
        }
        return super.getColumnIndex(columnName);
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) {
        int index = getColumnIndex(columnName);
        if (index < 0) {
            throw new IllegalArgumentException("column '" + columnName + "' does not exist");
        }
        return index;
    }

    @Override
    public String getString(int columnIndex) {
        if (!isAdded(columnIndex)) {
            return super.getString(columnIndex);
        }
        return MIME_TYPE.equals(columnNames[columnIndex]) ? guessMimeType() : null;
    }

    @Override
    public int getType(int columnIndex) {
        if (!isAdded(columnIndex)) {
            return super.getType(columnIndex);
        }
        return getString(columnIndex) == null ? FIELD_TYPE_NULL : FIELD_TYPE_STRING;
    }

    @Override
    public boolean isNull(int columnIndex) {
        return isAdded(columnIndex) ? getString(columnIndex) == null : super.isNull(columnIndex);
    }

    private String guessMimeType() {
        int nameIndex = super.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        String name = nameIndex < 0 ? null : super.getString(nameIndex);
        if (name == null || name.lastIndexOf('.') < 0) {
            return null;
        }
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
