// Stand-in for wandersnail easyhttp's download builder (library not served): the file, the listener, then start.
package cn.wandersnail.http.download;

public class DownloadWorkerBuilder {
    private DownloadInfo info;
    private DownloadListener<DownloadInfo> listener;

    public DownloadWorkerBuilder setFile(String url, String savePath) {
        info = new DownloadInfo(url, savePath);
        return this;
    }

    public DownloadWorkerBuilder setListener(DownloadListener<DownloadInfo> listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the download on a thread of its own. */
    public DownloadWorker<DownloadInfo> buildAndStart() {
        return new DownloadWorker<>(info, cn.wandersnail.http.EasyHttp.newCall(info.url), listener);
    }
}
