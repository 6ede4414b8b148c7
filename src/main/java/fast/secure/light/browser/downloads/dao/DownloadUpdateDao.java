/*
 * Declares every read and write on the progress rows. Most writers set one column of the row whose
 * id matches, so a caller updates a download piece by piece as it runs. The two LiveData queries
 * let the downloads screen follow those writes. The three column queries return plain arrays for
 * callers that walk all rows. Because the id is also a foreign key to DownloadEntity, a progress
 * row can only be inserted after its download row exists.
 */
package fast.secure.light.browser.downloads.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import fast.secure.light.browser.downloads.entity.DownloadUpdateEntity;

import java.util.List;

/**
 * Progress rows of the downloads list, one per download, under the id of its DownloadEntity.
 */
@Dao
public interface DownloadUpdateDao {

    /**
     * Uses Room's default ABORT conflict strategy, so a duplicate id throws. While foreign keys
     * are on, an id with no DownloadEntity row throws too. The returned rowid equals id, because
     * id is an INTEGER PRIMARY KEY.
     */
    @Insert
    long insertDownloadUpdateEntity(DownloadUpdateEntity downloadUpdateEntity);

    /**
     * All rows go in one transaction, and the ids come back in argument order.
     */
    @Insert
    long[] insertDownloadUpdateEntities(DownloadUpdateEntity... downloadUpdateEntity);

    /**
     * Rows are matched by primary key only. The result counts the rows actually deleted, and ids
     * that are not present add nothing.
     */
    @Delete
    int deleteDownloadUpdateEntities(DownloadUpdateEntity... downloadUpdateEntity);

    @Delete
    int deleteDownloadUpdateEntity(DownloadUpdateEntity downloadUpdateEntity);

    /**
     * Rewrites every column of the row with the entity's id and returns 1, or 0 when that id has
     * no row.
     */
    @Update
    int updateDownloadUpdateEntity(DownloadUpdateEntity downloadUpdateEntity);

    @Query("DELETE FROM DownloadUpdateEntity WHERE id= :id")
    void deleteDownloadUpdateEntityById(int id);

    @Query("DELETE FROM DownloadUpdateEntity")
    void deleteAll();

    /**
     * Each single-column update below changes nothing and reports nothing when no row has the id.
     */
    @Query("UPDATE DownloadUpdateEntity SET downloadname= :downloadname WHERE id= :id")
    void updateDownloadName(String downloadname, int id);

    @Query("UPDATE DownloadUpdateEntity SET downloadSize= :downloadSize WHERE id= :id")
    void updateDownloadSize(String downloadSize, int id);

    @Query("UPDATE DownloadUpdateEntity SET downloadStatus= :downloadStatus WHERE id= :id")
    void updateDownloadStatus(String downloadStatus, int id);

    @Query("UPDATE DownloadUpdateEntity SET downloadAvgSpeed= :downloadAvgSpeed WHERE id= :id")
    void updateDownloadAvgSpeed(String downloadAvgSpeed, int id);

    @Query("UPDATE DownloadUpdateEntity SET noOfBlocks= :noOfBlocks WHERE id= :id")
    void updateNoOfBlocks(int noOfBlocks, int id);

    @Query("UPDATE DownloadUpdateEntity SET progressBarTototalsize= :progressBarTototalsize WHERE id= :id")
    void updateDownloadProgressBarSize(int progressBarTototalsize, int id);

    @Query("UPDATE DownloadUpdateEntity SET progressBarProgress= :progressBarProgress WHERE id= :id")
    void updateDownloadProgressBarProgress(int progressBarProgress, int id);

    @Query("UPDATE DownloadUpdateEntity SET downloadFinished= :downloadFinished WHERE id= :id")
    void updateDownloadFinishedStatus(boolean downloadFinished, int id);

    @Query("UPDATE DownloadUpdateEntity SET retryDownload= :retryDownload WHERE id= :id")
    void updateDownloadErrorStatus(boolean retryDownload, int id);

    @Query("UPDATE DownloadUpdateEntity SET pauseResumeStatus= :pauseResumeStatus WHERE id= :id")
    void updatePauseResumeStatus(boolean pauseResumeStatus, int id);

    @Query("UPDATE DownloadUpdateEntity SET downloadingSize= :downloadingSize WHERE id= :id")
    void updateDownloadingSize(String downloadingSize, int id);

    @Query("UPDATE DownloadUpdateEntity SET totalSize= :totalSize WHERE id= :id")
    void updateDownloadTotalSize(String totalSize, int id);

    /**
     * Room re-runs this query whenever DownloadUpdateEntity is invalidated by a write through
     * Room, and the new list reaches observers on the main thread.
     */
    @Query("SELECT * FROM DownloadUpdateEntity")
    LiveData<List<DownloadUpdateEntity>> getLiveListDownloadUpdateEntity();

    /**
     * Emits null while no row has this id, and the row once it is inserted.
     */
    @Query("SELECT * FROM DownloadUpdateEntity WHERE id= :id")
    LiveData<DownloadUpdateEntity> getLiveDownloadUpdateEntity(int id);

    /**
     * These three column queries have no ORDER BY, so their order is whatever SQLite returns for
     * the table.
     */
    @Query("SELECT pauseResumeStatus FROM DownloadUpdateEntity")
    boolean[] getPauseResumeStatusColoumn();

    @Query("SELECT downloadFinished FROM DownloadUpdateEntity")
    boolean[] getDownloadFinishedStatusColoumn();

    @Query("SELECT id FROM DownloadUpdateEntity")
    int[] getIdColoumn();
}
