/*
 * Shows a six-cell file category grid and sorts download records from DownloadViewModel into
 * music, image, video, document, archive or other lists, using the MIME type guessed from each
 * file name. onViewCreated subscribes the fragment to the view model's LiveData, and onChanged
 * fills the lists from the first delivery only. Tapping a cell passes the matching list to
 * FileManagerData as a parcelable extra, or shows a toast when that list is empty. A separate
 * image opens an external music player app if it is installed, and otherwise opens its store page.
 */
package fast.secure.light.browser.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.FileManagerData;
import fast.secure.light.browser.adapter.FileManagerAdapter;
import fast.secure.light.browser.downloads.entity.DownloadUpdateEntity;
import fast.secure.light.browser.downloads.model.DownloadViewModel;
import fast.secure.light.browser.utils.StaticArrays;
import fast.secure.light.browser.utils.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileManager extends Fragment implements Observer<List<DownloadUpdateEntity>> {
    /**
     * This static field is reassigned in every onViewCreated, so it holds the view model of the
     * fragment instance that was created last.
     */
    static DownloadViewModel downloadViewModel;
    /**
     * Set to 1 once the first delivery is sorted. Later deliveries are then ignored, so the lists
     * keep that first snapshot.
     */
    private int counter=0;

    private List<DownloadUpdateEntity> musicList, videoList, imageList, documentList, zipList, othersList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_manager_fragment, container, false);
        GridView gridView = view.findViewById(R.id.file_manager_grid);
        ImageView imageView = view.findViewById(R.id.musicPlayerImg);
        // The lists are created once per fragment instance. If the view is recreated, the existing
        // contents are kept, and because counter is already 1 they are not refilled.
        if (musicList == null) {
        musicList = new ArrayList<>();videoList = new ArrayList<>();imageList = new ArrayList<>();
        documentList = new ArrayList<>();zipList = new ArrayList<>();othersList = new ArrayList<>();
        }

        gridView.setAdapter(new FileManagerAdapter(getActivity(), StaticArrays.fileManagerIcons, StaticArrays.fileManagerNames));

        gridView.setOnItemClickListener((parent, view1, position, id) -> {
            // Cell positions map to lists as 0 music, 1 images, 2 videos, 3 documents, 4 archives
            // and 5 others. This mapping must stay in step with the icon and name arrays given to
            // the adapter.
            if (position==0){
                if (musicList.size()>0){
                    Intent intent = new Intent(getActivity(), FileManagerData.class);
                    // The raw cast lets the list go in as a parcelable ArrayList extra. It works
                    // because every list here is created as an ArrayList.
                    intent.putParcelableArrayListExtra("fileLists",(ArrayList)musicList);
                    startActivity(intent);
                }else Toast.makeText(getActivity(), "empty folder", Toast.LENGTH_SHORT).show();

            }else if (position==1){
                if (imageList.size()>0){
                    Intent intent = new Intent(getActivity(), FileManagerData.class);
                    intent.putParcelableArrayListExtra("fileLists",(ArrayList)imageList);
                    startActivity(intent);
                }else Toast.makeText(getActivity(), "empty folder", Toast.LENGTH_SHORT).show();

            }else if (position==2){
                if (videoList.size()>0){
                    Intent intent = new Intent(getActivity(), FileManagerData.class);
                    intent.putParcelableArrayListExtra("fileLists",(ArrayList)videoList);
                    startActivity(intent);
                }else Toast.makeText(getActivity(), "empty folder", Toast.LENGTH_SHORT).show();

            }else if (position==3){
                if (documentList.size()>0){
                    Intent intent = new Intent(getActivity(), FileManagerData.class);
                    intent.putParcelableArrayListExtra("fileLists",(ArrayList)documentList);
                    startActivity(intent);
                }else Toast.makeText(getActivity(), "empty folder", Toast.LENGTH_SHORT).show();

            }else if (position==4){
                if (zipList.size()>0){
                    Intent intent = new Intent(getActivity(), FileManagerData.class);
                    intent.putParcelableArrayListExtra("fileLists",(ArrayList)zipList);
                    startActivity(intent);
                }else Toast.makeText(getActivity(), "empty folder", Toast.LENGTH_SHORT).show();

            }else if (position==5){
                if (othersList.size()>0){
                    Intent intent = new Intent(getActivity(), FileManagerData.class);
                    intent.putParcelableArrayListExtra("fileLists", (ArrayList)othersList);
                    startActivity(intent);
                }else Toast.makeText(getActivity(), "empty folder", Toast.LENGTH_SHORT).show();
            }
        });

        imageView.setOnClickListener(v -> {
            // The installed-package check decides between launching the app directly and opening
            // its store listing through a market: URI.
            boolean flag = Utility.appInstalledOrNot(getActivity(), "equalizer.bassbooster.musicplayer");
            if (flag) {
                startActivity(getActivity().getPackageManager().getLaunchIntentForPackage("equalizer.bassbooster.musicplayer"));
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=equalizer.bassbooster.musicplayer")));
            }

        });
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        downloadViewModel = ViewModelProviders.of(this).get(DownloadViewModel.class);
        // The fragment is both lifecycle owner and observer, so updates reach onChanged while the
        // fragment is at least started.
        downloadViewModel.getListLiveData().observe(this, this);

    }

    @Override
    public void onChanged(@Nullable List<DownloadUpdateEntity> updateEntityList) {
        // Only the first delivered list is sorted into categories
        if (counter==0){
            counter++;
            try {
                // A null list throws inside the try and is only logged. Since counter is already 1
                // by then, no later list gets sorted.
                for (int i = 0; i < updateEntityList.size(); i++) {
                    // The path is built only to derive an extension, and the file is never opened.
                    // For example, a downloadname of song.mp3 gives the extension mp3, which maps
                    // to audio/mpeg, so the record goes to musicList.
                    String filePath = Environment.getExternalStorageDirectory() + "/IndianBrowserDownloads/" + updateEntityList.get(i).downloadname;

                    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(filePath)).toString());
                    // An unknown or missing extension gives a null type, and such records fall to
                    // othersList.
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                    if (mimeType != null) {
                        if (mimeType.startsWith("audio")) {
                            musicList.add(updateEntityList.get(i));
                        } else if (mimeType.startsWith("image")) {
                            imageList.add(updateEntityList.get(i));

                        } else if (mimeType.startsWith("video")) {
                            videoList.add(updateEntityList.get(i));

                        } else if (mimeType.startsWith("text")) {
                            documentList.add(updateEntityList.get(i));

                        } else if (mimeType.startsWith("application/zip") || mimeType.startsWith("application/x-rar-compressed") || mimeType.startsWith("application/octet-stream")) {
                            zipList.add(updateEntityList.get(i));

                        } else {
                            othersList.add(updateEntityList.get(i));

                        }
                    } else {
                        othersList.add(updateEntityList.get(i));
                    }


                }
            } catch (Exception ex) {
                // An exception stops the loop partway, and the records sorted before it stay in
                // their lists.
                ex.printStackTrace();
            }
        }
    }

}
