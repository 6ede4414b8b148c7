/*
 * Builds the archives list on its own data-bound layout instead of the shared files list, so only
 * the close button and the back press come from the base class. The adapter is seeded with the
 * list model's current value. It then observes the same LiveData, and each new list replaces the
 * adapter's rows and sets the empty text again.
 */
package fast.secure.light.browser.files.archives.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import fast.secure.light.browser.R;
import fast.secure.light.browser.databinding.ActivityArchivesBinding;
import fast.secure.light.browser.files.archives.adapter.ArchivesListAdapter;
import fast.secure.light.browser.files.archives.model.ArchivesListModel;
import fast.secure.light.browser.files.handler.FilesTabsActivity;

/**
 * The rar, zip and tar files of the download, WhatsApp and Telegram folders. The rows open and
 * share the files themselves.
 */
public class ArchivesActivity extends FilesTabsActivity {
    private ActivityArchivesBinding activityArchivesBinding;
    private ArchivesListAdapter archivesListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityArchivesBinding = DataBindingUtil.setContentView(this, R.layout.activity_archives);
        closeOnClick(activityArchivesBinding.closeBtn);

        ArchivesListModel archivesListModel = ViewModelProviders.of(this).get(ArchivesListModel.class);
        // The adapter starts from whatever value the LiveData holds at this moment. The observer
        // below replaces it with each later list.
        archivesListAdapter = new ArchivesListAdapter(getLayoutInflater(), archivesListModel.getListMutableLiveData().getValue(), this);
        activityArchivesBinding.archivesListView.setAdapter(archivesListAdapter);
        archivesListModel.getListMutableLiveData().observe(this, uris -> {
            archivesListAdapter.setUriList(uris);
            // Checked on every update, so the text appears for a list of 0 rows and hides once any
            // row arrives.
            activityArchivesBinding.noArchivesTxt.setVisibility(archivesListAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        });
    }
}
