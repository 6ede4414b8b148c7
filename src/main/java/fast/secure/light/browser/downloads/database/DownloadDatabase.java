/*
 * Declares the Room database over the two download tables and builds its single instance lazily.
 * Double-checked locking makes sure at most one builder call ever runs.
 */
package fast.secure.light.browser.downloads.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import fast.secure.light.browser.downloads.dao.DownloadEntityDao;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;
import fast.secure.light.browser.downloads.entity.DownloadEntity;
import fast.secure.light.browser.downloads.entity.DownloadUpdateEntity;

/**
 * The downloads database: the requested downloads and their progress rows. One instance serves the
 * whole app.
 */
@Database(entities = {DownloadEntity.class, DownloadUpdateEntity.class}, version = 1, exportSchema = false)
public abstract class DownloadDatabase extends RoomDatabase {

    // volatile makes a fully built instance visible to threads that take the unlocked first check.
    private static volatile DownloadDatabase INSTANCE;

    public abstract DownloadUpdateDao downloadUpdateDao();

    public abstract DownloadEntityDao downloadEntityDao();

    public static DownloadDatabase getINSTANCE(Context context) {
        if (INSTANCE == null) {
            synchronized (DownloadDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding an activity. No
                    // migrations or main-thread allowance are added, so Room's defaults apply:
                    // blocking queries on the main thread throw.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), DownloadDatabase.class, "download_database")
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
