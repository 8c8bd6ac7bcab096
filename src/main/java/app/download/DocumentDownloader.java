package app.download;

import android.os.Handler;
import android.os.Looper;

import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.doc.DocumentDTO;
import com.garsavan.db.dto.hrvo.PublishSessionDocumentDTO;
import com.garsavan.db.dto.hrvo.PublishSessionDocumentHoldingDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;
import com.torratia.j_imsmobile.webservice.restservice.api.hrvo.mgmt.HRVOConsoleRestService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.async.BackgroundTask;
import app.callback.DownloadCallback;
import app.rest.BaseRestService;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The publish console's calls: downloads of user and holding documents with progress, the oldest
 * document of the user still waiting for an action, and the view and sign marks.
 */
public class DocumentDownloader extends BaseRestService<PublishSessionDocumentDTO, HRVOConsoleRestService> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DocumentDownloader() throws Exception {
        super(HRVOConsoleRestService.class);
    }

    /**
     * Starts the download and returns at once. onDownloadStart runs in this call; the other steps
     * are posted to the main thread. A user document waiting behind an older one ends in
     * onDownloadError with code -1. The file is stored under files/documents with the stored
     * file's name.
     */
    public <P extends PersistentDTO> void download(final P source, final DownloadCallback<P> callback) {
        callback.onDownloadStart(source);
        new BackgroundTask(context) {
            @Override
            protected void doInBackground() throws Exception {
                Call<ResponseBody> call;
                DocumentDTO document;
                if (source instanceof PublishSessionDocumentDTO) {
                    if (findUserDocument((PublishSessionDocumentDTO) source).getOid() != null) {
                        final String message = context.getString(R.string.oldest_action_required);
                        mainHandler.post(() -> callback.onDownloadError(source, -1, message));
                        return;
                    }
                    document = ((PublishSessionDocumentDTO) source).getDocumentDTO();
                    call = restService.DOWNLOAD_RS(source.getOid());
                } else {
                    document = ((PublishSessionDocumentHoldingDTO) source).getDocumentDTO();
                    call = restService.DOWNLOAD_HOLDING_RS(source.getOid());
                }
                Response<ResponseBody> response = call.execute();
                if (!response.isSuccessful()) {
                    final String message = getErrorMessage(response);
                    mainHandler.post(() -> callback.onDownloadError(source, response.code(), message));
                    return;
                }
                File dir = new File(context.getFilesDir(), "documents");
                dir.mkdirs();
                final File file = new File(dir, new File(document.getStorageFileFullPath()).getName());
                try (ResponseBody body = response.body(); InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    final long total = body.contentLength();
                    byte[] buffer = new byte[8192];
                    long read = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        checkCancelled();
                        out.write(buffer, 0, n);
                        read += n;
                        final long readSoFar = read;
                        mainHandler.post(() -> callback.onDownloadProgress(source, readSoFar, total));
                    }
                }
                mainHandler.post(() -> callback.onDownloadComplete(source, file, file.length()));
            }

            @Override
            protected void onError(Exception ex) {
                super.onError(ex);
                mainHandler.post(() -> callback.onDownloadError(source, 0, ex.getMessage()));
            }
        }.execute();
    }

    /**
     * The oldest document of the current user, other than the given one and up to its year and
     * month, that still waits for an action; a document without oid when there is none.
     */
    public PublishSessionDocumentDTO findUserDocument(PublishSessionDocumentDTO document) throws Exception {
        DocumentDTO doc = document.getDocumentDTO();
        return execute(restService.GET_PUBLISH_SESSION_DOCUMENT_BY_OLDEST_ACTION_RS(document.getOid(),
                AppHolder.getInstance().getCurrentUser().getOid(), doc.getRefYear(), doc.getRefMonth()));
    }

    public boolean markViewed(Long publishSessionDocumentOid) throws Exception {
        return done(restService.VIEW_RS(publishSessionDocumentOid));
    }

    public boolean markSigned(Long publishSessionDocumentOid) throws Exception {
        return done(restService.SIGN_RS(publishSessionDocumentOid));
    }

    /**
     * True when the server accepted the call; a refusal throws with its message.
     */
    private boolean done(Call<ResponseBody> call) throws Exception {
        ResponseBody body = execute(call);
        if (body != null) {
            body.close();
        }
        return true;
    }
}
