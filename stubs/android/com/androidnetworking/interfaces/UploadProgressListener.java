// Stand-in for Fast Android Networking (not served): upload progress, called from the transfer thread.
package com.androidnetworking.interfaces;

public interface UploadProgressListener {
    void onProgress(long bytesUploaded, long totalBytes);
}
