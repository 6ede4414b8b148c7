/*
 * Shows the download list once the download service is bound. onStart binds to
 * DownloadNotificationService through a CustomServiceConnection, which reports back through
 * getBinderObject. On success, settingAdapter starts observing the view model's LiveData and
 * builds the adapter with the service's repository. From then on, each list change flows through
 * onChanged into the adapter. onStop unbinds and clears the bound flag.
 */
package fast.secure.light.browser.downloads.okDownloader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import fast.secure.light.browser.databinding.FragDownloadsBinding;
import fast.secure.light.browser.downloads.backgroundService.BinderObject;
import fast.secure.light.browser.downloads.backgroundService.CustomServiceConnection;
import fast.secure.light.browser.downloads.backgroundService.DownloadNotificationService;
import fast.secure.light.browser.downloads.entity.DownloadUpdateEntity;
import fast.secure.light.browser.downloads.model.DownloadViewModel;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Binds to DownloadNotificationService when started. The adapter and the LiveData observation are
 * set up only after the service connection reports back through getBinderObject, because the
 * adapter needs the service's repository.
 */
public class DownloadFragment extends Fragment implements BinderObject, Observer<List<DownloadUpdateEntity>> {

    FragDownloadsBinding fragDownloadsBinding;
    String TAG = "DownloadFragment";
    /**
     * Static, so the latest view model is shared by all instances of this fragment; each
     * onViewCreated replaces it.
     */
    static DownloadViewModel downloadViewModel;
    WeakReference<Context> contextWeakReference;
    DownloadNotificationService downloadNotificationServices;
    /**
     * Static flag shared across instances: true after a successful connection, false after
     * disconnect or onStop.
     */
    static boolean bound;

    CustomServiceConnection customServiceConnection;
    private DownloadAdapter downloadAdapter;
    private boolean bindRequested;

    @Override
    public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs, @Nullable Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        Log.d(TAG, "onInflate()");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach(Context context)");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured in onCreate, so onStart and onStop bind and unbind through the same context.
        contextWeakReference = new WeakReference<>(getContext());
        // The connection calls getBinderObject on this fragment, which ties the service lifecycle
        // to the adapter setup.
        customServiceConnection = new CustomServiceConnection(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = new Intent(getContext(), DownloadNotificationService.class);
        assert contextWeakReference.get() != null;
        // BIND_AUTO_CREATE starts the service if it is not running, so the connection reports back
        // even when no download has begun.
        contextWeakReference.get().bindService(intent, customServiceConnection, Context.BIND_AUTO_CREATE);
        bindRequested = true;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragDownloadsBinding = FragDownloadsBinding.inflate(inflater, container, false);
        return fragDownloadsBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned across view
        // recreations while the fragment lives.
        downloadViewModel = ViewModelProviders.of(this).get(DownloadViewModel.class);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Unbinds only while a bind request is outstanding, because unbindService throws
        // IllegalArgumentException for a connection that is not bound.
        if (bindRequested) {
            if (contextWeakReference != null) {
                // Uses the context captured in onCreate, the same one that made the bind.
                contextWeakReference.get().unbindService(customServiceConnection);
                bound = false;
                bindRequested = false;
            }
        }
        Log.d(TAG, "onStop()");
    }


    @Override
    public void onChanged(List<DownloadUpdateEntity> downloadUpdateEntities) {
        // Both checks are needed. The observer may be called before the adapter exists, and the
        // LiveData value can be null before the repository delivers data.
        if (downloadAdapter != null && downloadUpdateEntities != null) {
            downloadAdapter.setList(downloadUpdateEntities);
        }

        Log.d(TAG, "onChanged(");
    }

    public void settingAdapter() {
        // Requires a successful onViewCreated, since downloadViewModel must be set, and a
        // connected service, which is why only getBinderObject calls this.
        downloadViewModel.getListLiveData().observe(this, this);
        // A new adapter is built on each successful connection, so each onStart and bind cycle
        // replaces the list's adapter.
        downloadAdapter = new DownloadAdapter(getLayoutInflater(), downloadNotificationServices.getDownloadRepository());
        fragDownloadsBinding.downloadedFilesList.setAdapter(downloadAdapter);
        // Pushes the current value by hand, because the observer may have fired while
        // downloadAdapter was still null and been skipped by the guard in onChanged.
        onChanged(downloadViewModel.getListLiveData().getValue());
        Log.d(TAG, "settingAdapter()");
    }

    @Override
    public void getBinderObject(boolean value, DownloadNotificationService downloadNotificationServices) {
        if (value) {
            // Set before settingAdapter, so bound already reads true while the adapter is being
            // set up.
            bound = true;
            this.downloadNotificationServices = downloadNotificationServices;
            settingAdapter();

            Log.d(TAG, "getBinderObject value true");
        } else {
            bound = false;
            // The reference is dropped so later code cannot reach a disconnected service.
            this.downloadNotificationServices = null;
            Log.d(TAG, "getBinderObject value false");
        }
    }


}
