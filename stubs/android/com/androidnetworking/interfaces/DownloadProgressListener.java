// Stand-in for Fast Android Networking (not served): download progress, called from the transfer thread.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
