/*
 * A caller fills a DownloadRequest, wraps it with FileDownloader.getInstance and calls download.
 * That starts one thread, which fetches the file, unzips it if asked, and reports through a
 * Handler on the main looper. The listener hears onDownloadStarted, then any number of
 * onDownloadProgress calls, then one of onDownloadCompleted or onDownloadFailed. Any exception
 * from the fetch, the entry check or the extraction takes the failure path.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.service;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Downloads one file on a worker thread and, when asked, unzips it and deletes the zip. The
 * listener hears of each step on the main thread.
 */
public class FileDownloadService {

    public interface OnDownloadStatusListener {
        void onDownloadStarted();

        /**
         * Called after the unzip and the zip's deletion, when those were asked for.
         */
        void onDownloadCompleted();

        /**
         * Called instead of onDownloadCompleted; the partial zip is gone by then.
         */
        void onDownloadFailed();

        void onDownloadProgress(int progress);
    }

    /**
     * url and destFilePath are fixed. The unzip flags default to false and unzipAtFilePath to null
     * until they are set.
     */
    public static class DownloadRequest {
        private final String url;
        private final String destFilePath;
        private boolean requiresUnzip;
        private boolean deleteZipAfterExtract;
        private String unzipAtFilePath;

        public DownloadRequest(String url, String destFilePath) {
            this.url = url;
            this.destFilePath = destFilePath;
        }

        public void setRequiresUnzip(boolean requiresUnzip) {
            this.requiresUnzip = requiresUnzip;
        }

        public void setDeleteZipAfterExtract(boolean deleteZipAfterExtract) {
            this.deleteZipAfterExtract = deleteZipAfterExtract;
        }

        /**
         * Without it the zip is extracted into its own folder.
         */
        public void setUnzipAtFilePath(String unzipAtFilePath) {
            this.unzipAtFilePath = unzipAtFilePath;
        }
    }

    public static class FileDownloader {
        private final DownloadRequest request;
        private final OnDownloadStatusListener listener;
        /**
         * It is created in download before the thread starts, so it exists before the worker posts
         * anything.
         */
        private Handler handler;

        private FileDownloader(DownloadRequest request, OnDownloadStatusListener listener) {
            this.request = request;
            this.listener = listener;
        }

        /**
         * Each call gives a new downloader with its own request and listener.
         */
        public static FileDownloader getInstance(DownloadRequest request, OnDownloadStatusListener listener) {
            return new FileDownloader(request, listener);
        }

        public void download(Context context) {
            handler = new Handler(context.getMainLooper());
            new Thread(() -> {
                // This is posted from the worker, so onDownloadStarted may run on the main thread
                // after the fetch has already begun.
                handler.post(listener::onDownloadStarted);
                File zip = new File(request.destFilePath);
                try {
                    fetch(zip);
                    if (request.requiresUnzip) {
                        // With no unzipAtFilePath, the entries go into the zip's parent folder, so
                        // a/b/pack.zip extracts into a/b.
                        unzip(zip, request.unzipAtFilePath != null ? new File(request.unzipAtFilePath) : zip.getParentFile());
                        if (request.deleteZipAfterExtract) {
                            zip.delete();
                        }
                    }
                    handler.post(listener::onDownloadCompleted);
                } catch (Exception e) {
                    // This also runs when the unzip fails after a full download, so the downloaded
                    // zip is removed then too. Files already extracted stay where they are.
                    zip.delete();
                    handler.post(listener::onDownloadFailed);
                }
            }).start();
        }

        private void fetch(File file) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try {
                // Any code other than 200 is a failure, for example 206 or 404. getResponseCode
                // may also throw, which likewise ends in onDownloadFailed.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                // This is -1 when the server sends no length, which turns off the progress reports
                // below.
                int total = connection.getContentLength();
                File folder = file.getParentFile();
                if (folder != null && !folder.exists()) {
                    folder.mkdirs();
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Each whole percent is reported once; an unknown length reports none.
                        final int percent = total > 0 ? (int) (done * 100 / total) : -1;
                        if (percent >= 0 && percent != last) {
                            last = percent;
                            // percent is a new final value on each pass, so each posted lambda
                            // reports the value from its own pass.
                            handler.post(() -> listener.onDownloadProgress(percent));
                        }
                    }
                }
            } finally {
                connection.disconnect();
            }
        }

        /**
         * Every entry is checked before anything is written: one that would land outside the
         * folder (a "../" name or an absolute path) refuses the whole zip.
         */
        private static void unzip(File zip, File folder) throws IOException {
            // The trailing separator keeps a sibling such as folder2 from passing the prefix test
            // meant for folder.
            String root = folder.getCanonicalPath() + File.separator;
            try (ZipFile zipFile = new ZipFile(zip)) {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    if (!new File(folder, entry.getName()).getCanonicalPath().startsWith(root)) {
                        throw new IOException("Zip entry outside the folder: " + entry.getName());
                    }
                }
                // The write pass starts a fresh enumeration, because the check pass used up the
                // first one.
                entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    File out = new File(folder, entry.getName());
                    // A directory entry only creates folders. A file entry also creates its
                    // parents, because a zip need not list a folder before the files in it.
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    out.getParentFile().mkdirs();
                    // An existing file of the same name is overwritten.
                    try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                        }
                    }
                }
            }
        }
    }
}
