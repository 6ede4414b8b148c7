/*
 * Mirrors one OkDownload task's lifecycle into the download-update row named by ids, through
 * DownloadRepository. Start and connect callbacks write the name and status and clear the finished
 * and pause flags. infoReady sums the block lengths into the total and scales the bar maximum,
 * progress writes the scaled offset, speed and byte count, and taskEnd records the outcome by end
 * cause.
 */
package fast.secure.light.browser.downloads.backgroundService;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import fast.secure.light.browser.downloads.repository.DownloadRepository;

import java.util.List;
import java.util.Map;

public class DownloadListeners extends DownloadListener4WithSpeed {
	
	/**
	 * Static, so it is shared by every download rather than kept per task. The running broadcast
	 * goes out only when this is empty or was last set by taskEnd on completion or cancel, not on
	 * every progress call.
	 */
	static String status="";
	/**
	 * Row id that every repository write in this listener targets.
	 */
	int ids;
	DownloadRepository downloadRepository;
	/**
	 * Bytes per progress-bar step: 1 while the total fits in an int, more for larger files, so the
	 * bar's int maximum and progress keep the ratio of the byte counts.
	 */
	long barStep=1;
	
	public DownloadListeners(int ids,DownloadRepository downloadRepository)
	{
		this.ids=ids;
		this.downloadRepository=downloadRepository;
	}
	
	@Override
	public void taskStart(DownloadTask task)
	{
		downloadRepository.updateDownloadName(task.getFilename(),ids);
		downloadRepository.updateDownloadStatus(StatusUtil.getStatus(task).name(),ids);
		downloadRepository.updateDownloadFinishedStatus(false,ids);
	}
	
	@Override
	public void connectStart(DownloadTask task,int blockIndex,@NonNull Map<String,List<String>> responseHeaderFields)
	{
		// Clearing the pause flag marks the row as running, which is what the stop-all passes
		// select for cancelling.
		downloadRepository.updatePauseResumeStatus(false,ids);
		downloadRepository.updateDownloadStatus(StatusUtil.getStatus(task).name(),ids);
	}
	
	@Override
	public void connectEnd(DownloadTask task,int blockIndex,int responseCode,@NonNull Map<String,List<String>> responseHeaderFields) {
		downloadRepository.updateDownloadStatus(StatusUtil.getStatus(task).name(),ids);
	}
	
	@Override
	public void infoReady(DownloadTask task,@NonNull BreakpointInfo info,boolean fromBreakpoint,@NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
		downloadRepository.updateDownloadStatus(StatusUtil.getStatus(task).name(),ids);
		downloadRepository.updateDownloadAvgSpeed(model.getTaskSpeed().averageSpeed(),ids);
		long totalLength=0L;
		for(int i=0;i<info.getBlockCount();i++)
		{
			totalLength=totalLength+info.getBlock(i).getContentLength();
		}
		// For 5,000,000,000 bytes, 5,000,000,000 / 2,147,483,647 is 2, so barStep is 3 and the bar
		// maximum is 1,666,666,666. An offset of 3,000,000,000 then shows as 1,000,000,000. With
		// no blocks, the total is 0 and barStep is 1.
		barStep=totalLength/Integer.MAX_VALUE+1;
		downloadRepository.updateDownloadProgressBarSize((int) (totalLength/barStep),ids);
		downloadRepository.updateDownloadTotalSize(totalLength,ids);
	}
	
	@Override
	public void progress(DownloadTask task,long currentOffset,@NonNull SpeedCalculator taskSpeed)
	{
		// Divides by the barStep from infoReady so progress stays within the bar maximum; before
		// infoReady runs, barStep is 1.
		downloadRepository.updateDownloadProgressBarProgress((int) (currentOffset/barStep),ids);
		downloadRepository.updateDownloadAvgSpeed(taskSpeed.averageSpeed(),ids);
		downloadRepository.updateDownloadingSize(currentOffset,ids);
		if(status.equals("DOWNLOADING COMPLETED") || status.equals("PAUSED") || status.equals("")){
			status="DOWNLOAD RUNNING...";
			downloadRepository.sendNotificationUpgradeBroadcast(status);
		}
	}
	
	@Override
	public void progressBlock(DownloadTask task,int blockIndex,long currentBlockOffset,@NonNull SpeedCalculator blockSpeed) {
	}
	
	@Override
	public void blockEnd(DownloadTask task,int blockIndex,BlockInfo info,@NonNull SpeedCalculator blockSpeed){
	}
	
	@Override
	public void taskEnd(DownloadTask task,@NonNull EndCause cause,@Nullable Exception realCause,@NonNull SpeedCalculator taskSpeed)
	{
		Log.e("taskEnd","taskEnd "+cause.name());
		// Any cause other than the three named cases only updates the status text.
		switch (cause.name())
		{
			case "ERROR":
				Log.e("taskEnd","ERROR  "+realCause.getMessage());
				// An error also marks the row finished, so neither start-all nor stop-all picks it
				// up again.
				downloadRepository.updateDownloadErrorStatus(true,ids);
				downloadRepository.updateDownloadFinishedStatus(true,ids);
				downloadRepository.updateDownloadStatus(cause.name(),ids);
				break;
			case "COMPLETED":
				status="DOWNLOADING COMPLETED";
				Log.e("taskEnd","COMPLETED");
				 downloadRepository.updateDownloadFinishedStatus(true,ids);
			    downloadRepository.updateDownloadStatus(cause.name(),ids);
				downloadRepository.updateDownloadErrorStatus(false,ids);
				downloadRepository.sendNotificationUpgradeBroadcast(status);
				break;
				
			case "CANCELED":
				status="PAUSED";
				downloadRepository.updateDownloadStatus(StatusUtil.getStatus(task).name(),ids);
				// Setting the pause flag on cancel is what lets StartAllAsyncTask choose this row
				// to resume.
				downloadRepository.updatePauseResumeStatus(true,ids);
				downloadRepository.sendNotificationUpgradeBroadcast(status);
				break;
				
			default:
				downloadRepository.updateDownloadStatus(cause.name(),ids);
				break;
		}
	}
}
