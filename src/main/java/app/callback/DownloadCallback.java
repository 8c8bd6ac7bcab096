package app.callback;

import java.io.File;

/**
 * Receives the steps of a DocumentDownloader download of source, on the downloader's worker
 * thread.
 */
public interface DownloadCallback<P> {

    void onDownloadStart(P source);

    /**
     * Bytes read so far and the length the server announced (-1 when unknown).
     */
    void onDownloadProgress(P source, Long downloaded, Long total);

    /**
     * The stored file and its size in bytes.
     */
    void onDownloadComplete(P source, File result, long fileSize);

    /**
     * errorCode -1: an older document of the user still waits for an action. Otherwise the HTTP
     * code, or 0 when no answer came.
     */
    void onDownloadError(P source, int errorCode, String errorMessage);
}
