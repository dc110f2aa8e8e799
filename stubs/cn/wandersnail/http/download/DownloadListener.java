// Stand-in for wandersnail easyhttp's DownloadListener (library not served); called on the download thread.
package cn.wandersnail.http.download;

import cn.wandersnail.http.TaskInfo;

public interface DownloadListener<T extends TaskInfo> {
    /** Progress in percent, 0..100. */
    void onProgress(T info, int progress);

    /** A new state (info.state); error is set for ERROR. */
    void onStateChange(T info, Throwable error);
}
