// Stand-in for wandersnail easyhttp's DownloadInfo (library not served): the file being downloaded.
package cn.wandersnail.http.download;

import cn.wandersnail.http.TaskInfo;

public class DownloadInfo extends TaskInfo {
    public final String url;
    public final String savePath;
    /** Bytes received so far and the total (-1 when the reply gives none). */
    public long completionLength, contentLength = -1;

    public DownloadInfo(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }
}
