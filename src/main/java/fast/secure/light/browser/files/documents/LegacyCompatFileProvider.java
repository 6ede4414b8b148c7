/*
 * Wraps every cursor that the base FileProvider query returns in the CWAC
 * LegacyCompatCursorWrapper before handing it to the caller; all other provider behavior is
 * inherited unchanged.
 */
package fast.secure.light.browser.files.documents;

import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.commonsware.cwac.provider.LegacyCompatCursorWrapper;

public class LegacyCompatFileProvider extends FileProvider {
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return new LegacyCompatCursorWrapper(super.query(uri, projection,
                selection, selectionArgs, sortOrder));
    }
}
