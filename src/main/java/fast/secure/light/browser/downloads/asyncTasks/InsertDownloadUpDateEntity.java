/*
 * Writes one fully built download-update entity through the repository's DAO, off the main thread.
 * Only the first argument is inserted, and the returned row id is discarded. The context is kept
 * as a weak reference, so this task does not keep it alive.
 */
package fast.secure.light.browser.downloads.asyncTasks;

import android.content.Context;
import android.os.AsyncTask;

import fast.secure.light.browser.downloads.entity.DownloadUpdateEntity;
import fast.secure.light.browser.downloads.repository.DownloadRepository;

import java.lang.ref.WeakReference;

public class InsertDownloadUpDateEntity extends AsyncTask<DownloadUpdateEntity,Void,Void> {
	
	WeakReference<Context> contextWeakReference;
	DownloadRepository downloadRepository;
	
	public InsertDownloadUpDateEntity(DownloadRepository downloadRepository,WeakReference<Context> contextWeakReference) {
		this.downloadRepository=downloadRepository;
		this.contextWeakReference=contextWeakReference;
	}
	
	@Override
	protected Void doInBackground(DownloadUpdateEntity... downloadUpdateEntities) {
		downloadRepository.getDownloadUpdateDao().insertDownloadUpdateEntity(downloadUpdateEntities[0]);
		
		return null;
	}
}
