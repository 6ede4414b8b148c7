/*
 * Writes an OkDownload task's progress into the downloads store row identified by ids. OkDownload
 * calls these methods on a task's listener from start to end. taskStart records the name and
 * resets the finished flag. infoReady sums the block lengths and sets barStep. progress then
 * scales byte offsets by barStep for the progress bar. taskEnd maps the end cause to error, pause
 * or finished flags.
 */
package fast.secure.light.browser.downloads.okDownloader;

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
import java.util.Objects;

public class DownloadListener extends DownloadListener4WithSpeed {

    DownloadRepository downloadRepository;
    /**
     * Row id passed to every repository update, so each listener writes only to its own download's
     * entry.
     */
    int ids;
    /**
     * Bytes per progress-bar step: 1 while the total fits in an int, more for larger files, so the
     * bar's int maximum and progress keep the ratio of the byte counts.
     */
    long barStep = 1;

    public DownloadListener(DownloadRepository downloadRepository, int ids) {
        this.downloadRepository = downloadRepository;
        this.ids = ids;
    }


    @Override
    public void taskStart(@NonNull DownloadTask task) {
        Log.e("taskStart", "taskStart");
        downloadRepository.updateDownloadName(task.getFilename(), ids);
        // requireNonNull throws if OkDownload reports no status for the task, instead of storing a
        // null name.
        downloadRepository.updateDownloadStatus(Objects.requireNonNull(StatusUtil.getStatus(task)).name(), ids);
        downloadRepository.updateDownloadFinishedStatus(false, ids);
    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

        Log.e("connectStart", "connectStart");
        // A new connection means the task is running again, so any earlier paused flag is cleared
        // here.
        downloadRepository.updatePauseResumeStatus(false, ids);
        downloadRepository.updateDownloadStatus(Objects.requireNonNull(StatusUtil.getStatus(task)).name(), ids);
    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

        Log.e("connectEnd", "connectEnd");
        downloadRepository.updateDownloadStatus(Objects.requireNonNull(StatusUtil.getStatus(task)).name(), ids);

    }

    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        Log.e("infoReady", "infoReady");

        Log.e("infoRe getTotalLength()", String.valueOf(info.getTotalLength()));
        downloadRepository.updateDownloadStatus(Objects.requireNonNull(StatusUtil.getStatus(task)).name(), ids);
        downloadRepository.updateDownloadAvgSpeed(model.getTaskSpeed().averageSpeed(), ids);
        // Total size is summed from the block lengths, so a download split into several blocks is
        // measured in full.
        long totalLength = 0;
        for (int i = 0; i < info.getBlockCount(); i++) {
            BlockInfo blockInfo = info.getBlock(i);
            totalLength += blockInfo.getContentLength();
        }
        // The progress-bar maximum and progress() both count in barStep units, so the byte offsets
        // from progress() fill the bar exactly.
        barStep = totalLength / Integer.MAX_VALUE + 1;
        // Example: 5,000,000,000 bytes gives barStep 5,000,000,000 / 2,147,483,647 + 1 = 3 and a
        // bar maximum of 1,666,666,666. A 1,000,000-byte file gives barStep 1 and a maximum of
        // 1,000,000.
        downloadRepository.updateDownloadProgressBarSize((int) (totalLength / barStep), ids);
        downloadRepository.updateDownloadTotalSize(totalLength, ids);
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
        // Uses the barStep set in infoReady; if progress arrives first, barStep is still 1.
        downloadRepository.updateDownloadProgressBarProgress((int) (currentOffset / barStep), ids);
        downloadRepository.updateDownloadAvgSpeed(taskSpeed.averageSpeed(), ids);
        // Raw byte offset is stored alongside the scaled bar value, so size text is not affected
        // by barStep rounding.
        downloadRepository.updateDownloadingSize(currentOffset, ids);
    }

    /**
     * Left empty: per-block completion is not recorded, only task-wide progress.
     */
    @Override
    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {

    }

    @Override
    public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {

    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
        // Matches on the enum constant name as a string, so the stored status text equals the case
        // label.
        switch (cause.name()) {
            case "ERROR":
                Log.e("taskEnd", "ERROR");
                downloadRepository.updateDownloadErrorStatus(true, ids);
                downloadRepository.updateDownloadFinishedStatus(true, ids);
                downloadRepository.updateDownloadStatus(cause.name(), ids);
                break;
            // A canceled task is treated as paused: the status comes from StatusUtil rather than
            // the cause, and the finished flag is left unchanged so the entry can resume.
            case "CANCELED":
                Log.e("pause", "resume");

                downloadRepository.updateDownloadStatus(Objects.requireNonNull(StatusUtil.getStatus(task)).name(), ids);
                downloadRepository.updatePauseResumeStatus(true, ids);


                break;
            // Clears the error flag as well, so an entry that failed before and then finished
            // shows no error.
            case "COMPLETED":
                Log.e("taskEnd", "COMPLETED");
                downloadRepository.updateDownloadFinishedStatus(true, ids);
                downloadRepository.updateDownloadStatus(cause.name(), ids);
                downloadRepository.updateDownloadErrorStatus(false, ids);
                break;
            // Any other cause only records its name; the finished, error and pause flags keep
            // their previous values.
            default:
                downloadRepository.updateDownloadStatus(cause.name(), ids);
                break;
        }
    }
}
