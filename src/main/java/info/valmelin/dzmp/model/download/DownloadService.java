/*
 * Downloads an APK from the "url" extra into the app's external Downloads directory as dzmp.apk,
 * reports progress, then opens the package installer. onHandleIntent subscribes to the download
 * call, and onNext streams the body to disk through writeFile. writeFile calls the progress
 * listener after each chunk and once more at the end, and each call becomes a Download broadcast
 * via sendIntent. installApk runs only if writeFile returns without throwing. outputFile is shared
 * by both, so onHandleIntent sets it before anything else.
 */
package info.valmelin.dzmp.model.download;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import info.valmelin.dzmp.model.MainManager;
import info.valmelin.dzmp.page.DownloadActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import rx.Subscriber;

/**
 * 下载新版本apk: 进度以本地广播MESSAGE_PROGRESS("download")发给DownloadActivity, 下载完成后安装
 */
public class DownloadService extends IntentService {

    /**
     * Set at the start of each onHandleIntent; every download truncates and rewrites the same
     * file.
     */
    private File outputFile;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        outputFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "dzmp.apk");
        final DownloadProgressListener listener = new DownloadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                Download download = new Download();
                download.setTotalFileSize(contentLength);
                download.setCurrentFileSize(bytesRead);
                // Example: 4096 bytes read of 8192 gives 4096*100/8192 = 50. When the length is
                // unknown (OkHttp reports -1) or 0, the result is 0 to avoid dividing by zero, and
                // done forces 100. The product is computed in long, so large files don't overflow
                // before the cast.
                download.setProgress(done ? 100 : (contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : 0));
                sendIntent(download);
            }
        };
        // 同步执行, 写文件时的异常转到onError
        MainManager.getDownloadMainInterface().downloadFile(intent.getStringExtra("url"))
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        // writeFile throws on any IOException, so installApk is reached only after
                        // the whole file has been written.
                        writeFile(body, listener);
                        installApk();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; no further progress broadcast follows.
                        Log.e("view", "download failed", e);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Copies the body to outputFile in 8 KB chunks, reporting the running byte total after each
     * chunk.
     */
    private void writeFile(ResponseBody body, DownloadProgressListener listener) {
        FileOutputStream out = null;
        try {
            InputStream in = body.byteStream();
            out = new FileOutputStream(outputFile);
            byte[] buffer = new byte[8192];
            long total = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                total += len;
                // total is cumulative, so each update carries the bytes written so far, not the
                // chunk size.
                listener.update(total, body.contentLength(), false);
            }
            out.close();
            in.close();
            // This final call with done true makes the listener report 100 even when the content
            // length was unknown.
            listener.update(total, body.contentLength(), true);
        } catch (IOException e) {
            // The IOException is kept as the cause. Because writeFile declares no checked
            // exceptions, the wrapper must be unchecked.
            throw new CustomizeException(e.getMessage(), e);
        } finally {
            // Covers the path where the loop throws before out.close() above has run; a second
            // close after success does no harm.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            // Releases the response body in every case, including after a failure.
            body.close();
        }
    }

    private void sendIntent(Download download) {
        // The Download travels as the "download" extra, which is why Download implements
        // Parcelable.
        Intent intent = new Intent(DownloadActivity.MESSAGE_PROGRESS);
        intent.putExtra("download", download);
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required because startActivity is called from a Service context rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "dzmp.fileprovider", outputFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(outputFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
