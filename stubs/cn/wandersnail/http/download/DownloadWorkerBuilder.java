// Stand-in for wandersnail easyhttp's download builder (library not served; got from e.n()): c(url, savePath) e(listener) a() starts.
package cn.wandersnail.http.download;

public class DownloadWorkerBuilder {
    private g_2 info;
    private h_2<g_2> listener;

    public DownloadWorkerBuilder c(String url, String savePath) {
        info = new g_2(url, savePath);
        return this;
    }

    public DownloadWorkerBuilder e(h_2<g_2> listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the download on a thread of its own. */
    public k<g_2> a() {
        return new k<>(info, cn.wandersnail.http.e.newCall(info.url), listener);
    }
}
