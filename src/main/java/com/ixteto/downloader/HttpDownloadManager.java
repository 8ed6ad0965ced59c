/*
 * Queues download tasks on a fixed thread pool and reports each task's life to every registered
 * callback: created, waiting, started, progress, paused, completed or error. Tasks live in a map
 * keyed by id that caller threads and pool threads share. Callers steer a running download only by
 * setting its status, and the download thread checks that status before each read. init must run
 * before start, which throws otherwise. destroy pauses everything, shuts the pool down and empties
 * the map, after which init can build a new pool.
 */
package com.ixteto.downloader;

import android.content.Context;

import com.ixteto.downloader.bean.DownloadTask;
import com.ixteto.downloader.bean.HttpDownloadCallback;
import com.ixteto.downloader.enums.HttpDownloadStatus;
import com.ixteto.downloader.error.HttpDownloadError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import okhttp3.OkHttpClient;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP on a pool of config.getMaxThread() threads. A task writes into
 * "path.temp" and resumes it with a Range request; the finished file is renamed to its path.
 */
public class HttpDownloadManager {

    private static final String TEMP_SUFFIX = ".temp";
    /**
     * Least time between two progress callbacks during a download; the last progress before
     * completion is sent regardless.
     */
    private static final long PROGRESS_INTERVAL_MS = 200;

    /**
     * Every known task by id; start puts a task in again, so tasks dropped by cancel or destroy
     * become known again when restarted.
     */
    private final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so a notify loop on a download thread keeps iterating its own snapshot while
     * other threads add or remove callbacks.
     */
    private final List<HttpDownloadCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Volatile because start reads it without the lock; it is null before init and after destroy,
     * which is what isInit checks.
     */
    private volatile ExecutorService executor;
    private OkHttpClient okHttpClient;

    public synchronized void init(Context context, HttpDownloadConfig config) {
        // Only the first init builds the pool; later calls ignore their config until destroy has
        // cleared it.
        if (executor == null) {
            // A maxThread of 0 or less still gives one thread.
            executor = Executors.newFixedThreadPool(Math.max(1, config.getMaxThread()));
        }
    }

    /** Client for plain requests that share the downloader's process-wide settings. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public boolean isInit() {
        return executor != null;
    }

    public void addDownloadCallback(HttpDownloadCallback callback) {
        // Null and already registered callbacks are ignored, so a callback added twice still hears
        // each event once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeDownloadCallback(HttpDownloadCallback callback) {
        callbacks.remove(callback);
    }

    public DownloadTask getTaskInfo(int taskId) {
        return tasks.get(taskId);
    }

    /**
     * The task for url and path: the known one when there is one, else a new one.
     */
    public DownloadTask createTask(String url, String path) {
        DownloadTask task = new DownloadTask(url, path);
        // When a task with the same id is already stored, that stored task is returned and the new
        // object is dropped without any callback; only a newly stored task is announced through
        // createdTask.
        DownloadTask old = tasks.putIfAbsent(task.getId(), task);
        if (old != null) {
            return old;
        }
        for (HttpDownloadCallback callback : callbacks) {
            callback.createdTask(task, null);
        }
        return task;
    }

    public void start(DownloadTask task) {
        // Read once into a local, so a destroy on another thread between the check and execute
        // cannot set it to null under this method.
        ExecutorService pool = executor;
        if (pool == null) {
            throw new IllegalStateException("HttpDownloadManager.init has not run");
        }
        // Stored before the status check, so a task built directly or dropped by cancel is found
        // again by pause, resume and getTaskInfo.
        tasks.put(task.getId(), task);
        HttpDownloadStatus status = task.getStatus();
        // A task already queued or downloading is not queued a second time.
        if (status == HttpDownloadStatus.WAITTING || status == HttpDownloadStatus.RUNNING) {
            return;
        }
        // Any other status, including PAUSE, ERROR, COMPLETE and the initial INVALID_STATUS,
        // queues a new run.
        task.setStatus(HttpDownloadStatus.WAITTING);
        for (HttpDownloadCallback callback : callbacks) {
            callback.waitting(task.getId(), task.getReceiveLength(), task.getTotalLength());
        }
        pool.execute(() -> download(task));
    }

    public void resume(int taskId) {
        DownloadTask task = tasks.get(taskId);
        // Unknown ids and completed tasks are ignored.
        if (task != null && task.getStatus() != HttpDownloadStatus.COMPLETE) {
            start(task);
        }
    }

    public void pause(int taskId) {
        DownloadTask task = tasks.get(taskId);
        if (task == null) {
            return;
        }
        // Other statuses are left alone, so pausing a finished, failed or already paused task does
        // nothing.
        HttpDownloadStatus status = task.getStatus();
        if (status == HttpDownloadStatus.RUNNING) {
            // the download thread stops at its next read and reports the pause
            task.setStatus(HttpDownloadStatus.PAUSE);
        } else if (status == HttpDownloadStatus.WAITTING) {
            // A queued run has not started, so the pause is reported here; when a pool thread
            // reaches it, download sees the status is no longer WAITTING and returns.
            task.setStatus(HttpDownloadStatus.PAUSE);
            for (HttpDownloadCallback callback : callbacks) {
                callback.paused(taskId, task.getReceiveLength(), task.getTotalLength());
            }
        }
    }

    public void pauseAll() {
        // The key view of a ConcurrentHashMap allows tasks to be added or removed while this loop
        // runs.
        for (Integer taskId : tasks.keySet()) {
            pause(taskId);
        }
    }

    /**
     * Stops the task and drops it with its partly downloaded file.
     */
    public void cancel(int taskId) {
        // Removing first means pause, resume and getTaskInfo no longer find the task.
        DownloadTask task = tasks.remove(taskId);
        if (task == null) {
            return;
        }
        // A running download sees INVALID_STATUS before its next read, leaves its loop and deletes
        // the temp file itself; a queued run returns without starting.
        task.setStatus(HttpDownloadStatus.INVALID_STATUS);
        new File(task.getPath() + TEMP_SUFFIX).delete();
        // Lengths go back to 0, so a later start of this same object reports from zero.
        task.setReceiveLength(0);
        task.setTotalLength(0);
    }

    public synchronized void destroy() {
        // Pausing first marks queued tasks PAUSE, so the runs the pool still executes after
        // shutdown return at once, and running downloads stop before their next read.
        pauseAll();
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        tasks.clear();
    }

    private void download(DownloadTask task) {
        // Holding the task's lock lets only one run of a task work at a time; a run queued by a
        // restart waits here until the earlier run has left.
        synchronized (task) {
            // Runs only from WAITTING; a task paused or cancelled while queued is skipped.
            if (task.getStatus() != HttpDownloadStatus.WAITTING) {
                return;
            }
            task.setStatus(HttpDownloadStatus.RUNNING);
            int id = task.getId();
            for (HttpDownloadCallback callback : callbacks) {
                callback.started(id);
            }
            File target = new File(task.getPath());
            File temp = new File(task.getPath() + TEMP_SUFFIX);
            HttpURLConnection connection = null;
            try {
                File parent = target.getParentFile();
                // Missing parent folders are created so the temp file can be opened.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // Bytes already in the temp file from an earlier run are kept and requested from
                // that offset on.
                long offset = temp.exists() ? temp.length() : 0;
                connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (offset > 0) {
                    // For a 1000-byte temp file this asks for "bytes=1000-", the rest of the file.
                    connection.setRequestProperty("Range", "bytes=" + offset + "-");
                }
                int code = connection.getResponseCode();
                // Any other code, such as 404, ends the task through the catch below with the temp
                // file kept.
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new HttpDownloadError(code, "HTTP " + code + " for " + task.getUrl());
                }
                // 206 means the server honoured the range and bytes are appended; 200 means it
                // sent the whole file, so offset falls back to 0 and the temp file is overwritten
                // from its start.
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                if (!append) {
                    offset = 0;
                }
                // The content length counts only this response: with offset 1000 and a 4000-byte
                // 206 reply, total becomes 5000 and received starts at 1000. An unknown length
                // (-1) leaves the total at 0 until the end.
                long length = connection.getContentLengthLong();
                task.setTotalLength(length < 0 ? 0 : offset + length);
                task.setReceiveLength(offset);
                // Starting at 0 makes the first chunk read trigger a progress callback.
                long lastNotify = 0;
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(temp, append)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // The status is checked before each read, which is how pause and cancel from
                    // other threads stop the loop; a change takes effect only once the current
                    // read returns.
                    while (task.getStatus() == HttpDownloadStatus.RUNNING && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        task.setReceiveLength(task.getReceiveLength() + read);
                        long now = System.currentTimeMillis();
                        // At most one progress callback per PROGRESS_INTERVAL_MS, however small
                        // the chunks.
                        if (now - lastNotify >= PROGRESS_INTERVAL_MS) {
                            lastNotify = now;
                            for (HttpDownloadCallback callback : callbacks) {
                                callback.progress(id, task.getReceiveLength(), task.getTotalLength());
                            }
                        }
                    }
                }
                // Paused mid-download: the temp file is closed and kept, so the next start
                // continues with a Range request from its length.
                if (task.getStatus() == HttpDownloadStatus.PAUSE) {
                    for (HttpDownloadCallback callback : callbacks) {
                        callback.paused(id, task.getReceiveLength(), task.getTotalLength());
                    }
                    return;
                }
                // Any other status here was set by another thread, e.g. start re-queued the task
                // as WAITTING after a pause; this run then ends quietly and the queued run takes
                // over.
                if (task.getStatus() != HttpDownloadStatus.RUNNING) {
                    if (task.getStatus() == HttpDownloadStatus.INVALID_STATUS) {
                        // cancelled while downloading
                        temp.delete();
                    }
                    return;
                }
                // When the server sent no length, the bytes actually received become the total, so
                // the last progress reads as complete.
                if (task.getTotalLength() <= 0) {
                    task.setTotalLength(task.getReceiveLength());
                }
                for (HttpDownloadCallback callback : callbacks) {
                    callback.progress(id, task.getReceiveLength(), task.getTotalLength());
                }
                // An existing file at the target path is removed so the rename does not meet it.
                if (target.exists()) {
                    target.delete();
                }
                // A failed rename becomes an IOException, and the task ends in ERROR with its temp
                // file kept.
                if (!temp.renameTo(target)) {
                    throw new IOException("cannot rename " + temp + " to " + target);
                }
                task.setStatus(HttpDownloadStatus.COMPLETE);
                for (HttpDownloadCallback callback : callbacks) {
                    callback.completed(id, target.getAbsolutePath());
                }
            } catch (HttpDownloadError | IOException | RuntimeException e) {
                // HTTP, network and file failures, including connect and read timeouts, all end
                // here; the temp file is kept, so a later start continues from it.
                task.setStatus(HttpDownloadStatus.ERROR);
                for (HttpDownloadCallback callback : callbacks) {
                    callback.error(id, e);
                }
            } finally {
                // Runs on every path, including the returns after pause and cancel.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
