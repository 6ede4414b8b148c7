package fast.secure.light.browser.downloads.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import fast.secure.light.browser.downloads.entity.DownloadEntity;

/**
 * The requested downloads and their okdownload tasks.
 */
@Dao
public interface DownloadEntityDao {

    @Insert
    long insertDownloadEntity(DownloadEntity downloadEntity);

    @Query("SELECT * FROM DownloadEntity WHERE id= :id")
    DownloadEntity getDownloadEntity(int id);

    /**
     * Returns the file name of the download, the file that is deleted when it is cancelled.
     */
    @Query("SELECT fileName FROM DownloadEntity WHERE id= :id")
    String deleteIncompleteFile(int id);

    @Query("DELETE FROM DownloadEntity WHERE id= :id")
    int deleteDownloadEntityId(int id);

    /**
     * The JSON of every stored DownloadTask.
     */
    @Query("SELECT downloadTask FROM DownloadEntity")
    String[] getDownloadEntityColoumn();

    @Query("SELECT id FROM DownloadEntity")
    Long[] getDownloadEntityIdColoumn();

    @Query("SELECT id FROM DownloadEntity")
    int[] getIdColoumnLength();
}
