package fast.secure.light.browser.files.videos.model;

import java.util.ArrayList;

/**
 * One video album: its folder (bucket) name and the paths of the videos in it.
 */
public class VideoAlbumListModel {
    private String str_folder;
    private ArrayList<String> videoPath;

    public String getStr_folder() {
        return str_folder;
    }

    public void setStr_folder(String str_folder) {
        this.str_folder = str_folder;
    }

    public ArrayList<String> getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(ArrayList<String> videoPath) {
        this.videoPath = videoPath;
    }
}
