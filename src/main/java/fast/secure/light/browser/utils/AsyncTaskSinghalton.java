/*
 * Keeps one shared list of download tasks for the whole process; the single holder is created on
 * the first getInstance call, and callers then add tasks or read or replace the list through it.
 */
package fast.secure.light.browser.utils;

import fast.secure.light.browser.asynktask.DownloadFileAsynkTask;

import java.util.ArrayList;

public class AsyncTaskSinghalton {

    private static AsyncTaskSinghalton asyncTaskList;
    private ArrayList<DownloadFileAsynkTask> asyncTasks;
    private AsyncTaskSinghalton(){
        asyncTasks = new ArrayList<>();
    }

    public static AsyncTaskSinghalton getInstance(){
        if(asyncTaskList == null){
            asyncTaskList = new AsyncTaskSinghalton();
        }
        return asyncTaskList;
    }

    public ArrayList<DownloadFileAsynkTask> getAsyncTasks() {
        // Returns the stored list itself, so callers' changes affect the shared list.
        return asyncTasks;
    }

    public void setAsyncTasks(ArrayList<DownloadFileAsynkTask> asyncTasks) {
        // Passing null makes later addAsyncTask calls throw NullPointerException.
        this.asyncTasks = asyncTasks;
    }

    public void addAsyncTask(DownloadFileAsynkTask asyncTask) {
        this.asyncTasks.add(asyncTask);
    }
}
