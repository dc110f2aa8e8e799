// Stand-in for wandersnail easyhttp's DownloadWorker (library not served): one file fetched with okhttp to its save path.
package cn.wandersnail.http.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.wandersnail.http.TaskInfo;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadWorker<T extends DownloadInfo> {
    private final T info;
    private final DownloadListener<T> listener;
    private final Call call;

    public DownloadWorker(T info, Call call, DownloadListener<T> listener) {
        this.info = info;
        this.listener = listener;
        this.call = call;
        new Thread(this::run, "download").start();
    }

    private void run() {
        File file = new File(info.savePath);
        state(TaskInfo.State.ONGOING, null);
        try (Response resp = call.execute()) {
            ResponseBody body = resp.body();
            if (!resp.isSuccessful() || body == null) throw new IOException("HTTP " + resp.code());
            info.contentLength = body.contentLength();
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[64 * 1024];
                int n, last = -1;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    info.completionLength += n;
                    int p = info.contentLength > 0 ? (int) (info.completionLength * 100 / info.contentLength) : 0;
                    if (p != last) listener.onProgress(info, last = p);
                }
            }
            state(TaskInfo.State.COMPLETED, null);
        } catch (IOException e) {
            state(call.isCanceled() ? TaskInfo.State.CANCEL : TaskInfo.State.ERROR, e);
        }
    }

    private void state(TaskInfo.State s, Throwable error) {
        info.state = s;
        listener.onStateChange(info, error);
    }

    /** Cancels the download. */
    public void cancel() {
        call.cancel();
    }
}
