/*
 * Downloads one file over HTTP into saveDir as <trackId>.apk on a background thread, resuming from
 * the bytes already on disk. startDownload spawns a thread that executes run. The volatile status
 * field is the signal between that thread and callers of pause, cancel and resume, and the read
 * loop continues only while status is 3. Progress, completion and errors reach the single
 * registered DownloadListener from the download thread. Each run body holds lock, so a thread
 * started while another run is active waits until that run finishes.
 */
package com.evrobex.fastapp.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evrobex.fastapp.util.StoragePaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 下载任务，每个下载任务都开启一个新的线程Runnable
 *
 * 状态值：1 已完成，2 已取消，3 下载中，4 出错，6 暂停/未开始。
 * 错误码：1 连接超时，2 文件未找到，3 未知主机，4 I/O错误。
 */
public final class DownloadTask implements Runnable {
    private URL url;
    private Context context;
    /**
     * The download thread adds to this while the public getters read it; the atomic type makes
     * each update and read whole.
     */
    private AtomicLong downloadedBytes;
    /**
     * Stays -1 until run learns the size from the response; getFileSize(String) can also leave -2
     * here.
     */
    private long trackSize;
    /**
     * Volatile so that a change made by pause or cancel on another thread is seen at the read
     * loop's next check.
     */
    private volatile int status;
    private String localPath;
    /**
     * run creates this directory if it is absent. run always writes to saveDir/<trackId>.apk,
     * whatever path was given to the constructor.
     */
    private String saveDir = StoragePaths.appStoragePath + "apk/";
    /**
     * A zero-length array used only as the monitor that run holds for its whole body.
     */
    private final int[] lock = new int[0];
    private DownloadListener statusListener;
    private int trackId;
    private String extension;
    private boolean debugable;

    /**
     * Starts paused (6) with an unknown size and no path. No thread runs until startDownload,
     * resume or reDownload is called.
     */
    public DownloadTask(final int trackId, final URL url, final Context context) {
        extension = ".apk";
        this.url = url;
        this.trackId = trackId;
        this.context = context;
        downloadedBytes = new AtomicLong(0);
        trackSize = -1l;
        status = 6;
        localPath = "";
        debugable = false;
    }

    public DownloadTask(final int trackId, final URL url, final Context context, final String localPath) {
        extension = ".apk";
        this.url = url;
        this.trackId = trackId;
        this.context = context;
        downloadedBytes = new AtomicLong(0);

        trackSize = -1l;
        status = 6;
        // run replaces this path before writing. Until then, it is the path that cancelDownloading
        // deletes and getLocalPath returns.
        this.localPath = localPath;
        debugable = false;
    }

    /**
     * 取消下载
     */
    public void cancelDownloading() {
        // Setting 2 ends the read loop at its next check. The listener hears of the cancel only
        // when a local path is known.
        status = 2;
        if (!TextUtils.isEmpty(localPath)) {
            new File(localPath).delete();
            if (statusListener != null)
                statusListener.onDownloadStatusChanged(status);
        }
    }

    /**
     * 返回当前下载
     *
     * @return
     */
    public DownloadTask getCurrDownload() {
        return this;
    }

    public int getDownloadProgress() {
        // Example: 512 of 2048 bytes gives 25.
        int progress = (int) (downloadedBytes.get() * 100.0 / trackSize);
        return progress > 100 ? 95 : progress;
    }

    public long getDownloadedSize() {
        return downloadedBytes.get();
    }

    /**
     * 下载之前取得下载文件大小
     *
     * @param fileUrl 需要下载的文件url
     * @return 文件大小，-1表示大小未知，-2表示服务器返回错误
     */
    public long getFileSize(String fileUrl) {
        // Makes its own request, separate from the one in run. Any code of 400 or above returns
        // -2. A missing, non-numeric or beyond-int Content-Length returns -1, and so does any I/O
        // failure.
        HttpURLConnection conn = null;
        int fileSize = -1;
        try {
            URL url = new URL(fileUrl);
            conn = (HttpURLConnection) url.openConnection();
            setRequestProperties(conn);
            int response = conn.getResponseCode();
            if (response >= 400) {
                return -2;
            }
            String length = conn.getHeaderField("Content-Length");
            if (length != null) {
                try {
                    fileSize = Integer.parseInt(length);
                } catch (NumberFormatException e) {
                    fileSize = -1;
                }
            }
            conn.disconnect();
        } catch (IOException e) {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return fileSize;
    }

    /**
     * 该方法是从网络相应得到文件的大小
     *
     * @param conn The connection used.
     * @return the file size, or -1 if it can't be determined from the response.
     * @throws IOException
     */
    public long getFileSize(HttpURLConnection conn) throws IOException {
        long fileSize = -1;
        int response = conn.getResponseCode();
        // A 200 reply gives the full length in Content-Length. A 206 reply gives only the slice
        // there, so the total is read after the last slash of Content-Range: "bytes 999-2047/2048"
        // yields 2048. A total of "*", or any other response code, yields -1.
        if (response == HttpURLConnection.HTTP_OK) {
            String length = conn.getHeaderField("Content-Length");
            if (length != null) {
                try {
                    fileSize = Integer.parseInt(length);
                } catch (NumberFormatException e) {
                }
            }
        } else if (response == HttpURLConnection.HTTP_PARTIAL) {
            String range = conn.getHeaderField("Content-Range");
            if (range != null) {
                int slash = range.lastIndexOf('/');
                if (slash >= 0) {
                    try {
                        fileSize = Integer.parseInt(range.substring(slash + 1));
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
        return fileSize;
    }

    /**
     * 下载时取得下载文件大小
     *
     * @param conn 连接
     * @return 响应码为200时返回content-length（未知时为-1），否则返回0
     * @throws IOException
     */
    public long getContentLength(HttpURLConnection conn) throws IOException {
        long fileSize = 0;
        int response = conn.getResponseCode();
        if (response == HttpURLConnection.HTTP_OK) {
            // HttpURLConnection reports -1 here when the length is unknown.
            fileSize = conn.getContentLength();
        }
        return fileSize;
    }

    public String getHeaderValue(HttpURLConnection conn, String headerKey) {
        if (conn == null) {
            throw new IllegalArgumentException(" the connection should be null");
        }
        if (null == headerKey) {
            throw new IllegalArgumentException("the header key should be null");
        }
        // Index 0 holds the status line with a null key, so the scan starts at 1. It stops at the
        // first null key, and the match ignores case.
        int size = 1;
        String key;
        while ((key = conn.getHeaderFieldKey(size)) != null) {
            if (headerKey.equalsIgnoreCase(key)) {
                return conn.getHeaderField(key);
            }
            size++;
        }
        return null;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getStatus() {
        return status;
    }

    public int getTrackId() {
        return trackId;
    }

    public long getTrackSize() {
        return trackSize;
    }

    public String getTrackURL() {
        return url.toString();
    }

    /**
     * 暂停下载
     */
    public void pauseDownloading() {
        // The loop stops after its current read. Bytes already written stay on disk, so a later
        // resume continues from the file's length.
        status = 6;
        if (statusListener != null)
            statusListener.onDownloadStatusChanged(status);
    }

    /**
     * 重新下载
     */
    public void reDownload() {
        // Deleting the file makes run start from byte 0 instead of resuming.
        final File localFile = new File(localPath);
        if (localFile.isFile() && localFile.exists()) {
            localFile.delete();
        }
        status = 3;
        startDownload();
        // The listener hears 3 right after the thread is started, before any connection is made.
        if (statusListener != null)
            statusListener.onDownloadStatusChanged(status);
    }

    /**
     * 继续下载
     */
    public void resumeDownloading() {
        // The existing file is kept, so run resumes from its length.
        status = 3;
        startDownload();
        if (statusListener != null)
            statusListener.onDownloadStatusChanged(status);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        Log.d("DownloadManager", "start download runnable");
        synchronized (lock) {
            HttpURLConnection connection = null;
            RandomAccessFile randomAccessFile = null;
            InputStream inputStream = null;
            try {
                final String trackurl = url.toString();
                final File local = new File(saveDir);
                if (!local.exists()) {
                    local.mkdirs();
                }
                // The path depends only on trackId, so a later run finds the same partial file.
                localPath = local.getAbsolutePath() + "/" + trackId + extension;

                final File localFile = new File(localPath);
                status = 3;
                if (localFile.exists() && localFile.isFile()) {
                    // A partial file from an earlier attempt sets the resume point; otherwise an
                    // empty file is created.
                    downloadedBytes.set(localFile.length());
                } else {
                    localFile.createNewFile();
                    downloadedBytes.set(0);
                }

                connection = (HttpURLConnection) url.openConnection();

                // The range starts one byte before the stored end, so the last stored byte is
                // fetched again and overwritten. With 1000 bytes on disk the header is bytes=999-,
                // and the file is later positioned at 999.
                if (downloadedBytes.get() > 0) {
                    // 应该是断点续传
                    connection.setRequestProperty("Range", String.format("bytes=%1$s-", downloadedBytes.get() - 1));
                }
                // Applied after Range; it only adds timeouts and a Referer, so the Range header
                // stays.
                setRequestProperties(connection);
                connection.connect();
                final String status_line = connection.getHeaderField(0);
                Log.d("DownloadManager", "the status line" + status_line);
                final String responseMessage = connection.getResponseMessage();
                Log.i("DownloadManager", "the response message is : " + responseMessage);
                final int responseCode = connection.getResponseCode();
                Log.i("DownloadManager", "the response code is :" + responseCode + " and already download :" + downloadedBytes.get());
                Log.d("DownloadManager", "get content-length :" + connection.getHeaderField("Content-Length"));

                // Only 200 and 206 continue. For a 206 reply with no usable Content-Range total, a
                // second request asks for the size, and that request can yield -1 or -2.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    trackSize = getFileSize(connection);
                } else if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
                    trackSize = getFileSize(connection);
                    if (trackSize == -1) {
                        trackSize = getFileSize(trackurl);
                    }
                } else {
                    Log.d("DownloadManager", "we didn't get the available response code,which is:" + responseCode);
                    // A 404 is reported as error 2 and any other code as error 4. Status becomes
                    // 4, and onErrorHappened runs before the return.
                    showError("Invalid Response code:" + responseCode, true,
                            responseCode == 404 ? 2 : 4);
                    return;
                }
                Log.d("DownloadManager", "get content-length2 :" + trackSize);
                Log.d("DownloadManager", "after set the track size from connection response message:" + trackSize);
                // 已经得到了文件大小
                Log.d("DownloadManager", "localPath :" + localPath);

                final File tempLocalFile = new File(localPath);
                // The seek below goes to downloadedBytes - 1 to match the Range start; with 0 or 1
                // byte stored it starts at 0.
                randomAccessFile = new RandomAccessFile(tempLocalFile, "rw");
                // skip到之前停止的位置
                randomAccessFile.seek(downloadedBytes.get() - 1 > 0 ? (downloadedBytes.get() - 1) : 0);
                inputStream = connection.getInputStream();

                // A 200 reply means the server ignored Range and is sending the whole file. The
                // first downloadedBytes - 1 bytes are read and dropped so that the stream lines up
                // with the file position.
                if (responseCode == HttpURLConnection.HTTP_OK && downloadedBytes.get() > 0) {
                    final long skiped = skip(inputStream, downloadedBytes.get() - 1);
                    Log.d("DownloadManager", "we have to skip "
                            + (downloadedBytes.get() - 1)
                            + ",which is current FileSize ,because this "
                            + " connect doesn't support content partial even we set the range,which actually skiped" + skiped);
                    // If nothing was skipped and the file is deleted, a fresh thread restarts from
                    // zero; it blocks on lock until this run returns. If the delete fails, this
                    // run carries on.
                    if (skiped <= 0) {
                        if (tempLocalFile.delete()) {
                            Log.d("DownloadManager", "the skiped length < 0 ,so we will restart to download this file.");
                            this.startDownload();
                            return;
                        }
                    }
                }

                final byte[] buffer = new byte[4096];
                int read;
                int i = 0;
                Log.d("DownloadManager", "the download status is :" + status);
                // Checked before each read, so pause or cancel takes effect after at most one more
                // chunk of 4096 bytes.
                while (status == 3) {
                    read = inputStream.read(buffer, 0, buffer.length);
                    // End of stream marks completion. downloadedBytes is already current here,
                    // which the listener's size check relies on.
                    if (read < 0) {
                        status = 1;

                        if (statusListener != null) {
                            statusListener.onDownloadStatusChanged(status);
                        }
                        connection.disconnect();
                        break;
                    } else {
                        // The listener is told on chunks 0, 20, 40 and so on, rather than on every
                        // chunk, and before that chunk is written.
                        if (i++ % 20 == 0) {
                            if (statusListener != null) {
                                statusListener.onDownloadStatusChanged(status);
                            }
                        }
                        randomAccessFile.write(buffer, 0, read);
                        downloadedBytes.addAndGet(read);
                    }
                }

            } catch (final UnknownHostException e) {
                // Java requires the IOException subclasses to be caught before IOException itself.
                // Each one maps to the error code listed in the class comment.
                Log.e("DownloadManager", "Downloa UnknowHost", e);
                showError(null, true, 3);
            } catch (final FileNotFoundException e) {
                Log.e("DownloadManager", "FileNotFoundException:" + e.getMessage(), e);
                showError(null, true, 2);
            } catch (final SocketTimeoutException e) {
                Log.e("DownloadManager", "SocketTimeoutException :" + e.getMessage(), e);
                showError(null, true, 1);
            } catch (final IOException e) {
                Log.e("DownloadManager", "Norma IOException :" + e.getMessage(), e);
                showError(null, true, 4);
            } finally {
                // A close failure calls showError with isReport false, so status becomes 4 but the
                // listener is not called.
                try {
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                } catch (Exception e) {
                    Log.e("DownloadManager", "accesss file error ,", e);
                    showError("Random access file exception ", false);
                }
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                    Log.e("DownloadManager", "io won't close exception.", e);
                    showError("close url input stream error. ", false);
                }
            }
        }
    }

    public void setDebugable(final boolean debugable) {
        this.debugable = debugable;
    }

    public void setDownloaded(final int downloaded) {
        downloadedBytes.set(downloaded);
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnDownloadStatusChangedListener(final DownloadListener listener) {
        statusListener = listener;
    }

    /**
     * 设置HTTP请求的属性，为统一入口
     *
     * @param conn the connection to set request properties
     */
    public void setRequestProperties(URLConnection conn) {
        // A stalled connect or read fails after 30 seconds with SocketTimeoutException, which run
        // reports as error 1.
        conn.setConnectTimeout(30 * 1000);
        conn.setReadTimeout(30 * 1000);
        conn.setRequestProperty("Referer", "http://referer.example");
    }

    public void setTrackSize(final long size) {
        trackSize = size;
    }

    public String showError() {
        return showError(true);
    }

    public String showError(final String errorMessage) {
        return showError(errorMessage, true);
    }

    public String showError(final String errorMessage, final boolean isReport) {
        return showError(errorMessage, isReport, 4);
    }

    /**
     * All overloads end here, with defaults of report true, code 4 and a generic message. Status
     * is set to 4 even when the listener is not called, and run ignores the returned text.
     */
    public String showError(final String errorMessage, final boolean isReport, final int errorCode) {
        status = 4;
        String printMessage = (errorMessage == null) ? "I/O errors, please try again later." : errorMessage;

        if (isReport) {
            if (statusListener != null) {
                statusListener.onErrorHappened(errorCode);
            }
        }
        return printMessage;
    }

    public String showError(final boolean isReport) {
        return showError(null, isReport);
    }

    /**
     * @param in   输入流
     * @param skip 需要跳过的字节数
     * @return 跳过的字节数
     * @throws IOException 读取输入流出错时抛出
     */
    public long skip(final InputStream in, final long skip) throws IOException {
        // Calls read repeatedly until the count is met or the stream ends. Example: asking for
        // 5000 bytes of a 3000-byte stream returns 3000. A request of zero or less returns 0.
        long remains = skip;
        if (skip > 0) {
            final byte[] buffer = new byte[2 * 1024];
            while (remains > 0) {
                final int chunk = (int) Math.min(2 * 1024, remains);
                final int read = in.read(buffer, 0, chunk);
                if (read < 0) {
                    break;
                }
                remains -= read;
            }
        }
        return skip - remains;
    }

    /**
     * 在新线程中开始下载
     */
    public void startDownload() {
        // Each call starts a new thread, but because run holds lock, repeated calls run one after
        // another rather than at the same time.
        final Thread downloadThread = new Thread(this);
        downloadThread.start();
    }

}
