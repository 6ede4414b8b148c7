/*
 * Gives the UI the download list as LiveData that outlives configuration changes. The constructor
 * builds a DownloadRepository from the Application and caches its LiveData once.
 */
package fast.secure.light.browser.downloads.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import fast.secure.light.browser.downloads.entity.DownloadUpdateEntity;
import fast.secure.light.browser.downloads.repository.DownloadRepository;

import java.util.List;

public class DownloadViewModel extends AndroidViewModel {

    DownloadRepository downloadRepository;
    LiveData<List<DownloadUpdateEntity>> listLiveData;

    public DownloadViewModel(@NonNull Application application) {
        super(application);

        downloadRepository = new DownloadRepository(application);
        // Fetched once here, so every getListLiveData call returns the same LiveData instance for
        // this view model.
        listLiveData = downloadRepository.getListLiveData();
    }

    public LiveData<List<DownloadUpdateEntity>> getListLiveData() {
        return listLiveData;
    }


}
