/*
 * Sends a new audit, with its staff list and two answer lists, to a REST endpoint. Each of the
 * four objects is serialized to JSON text by the shared object mapper. The call runs on a
 * BackgroundTask while this method waits through awaitCompletion, bounded by the HTTP client's
 * read timeout in milliseconds. The worker stores the response body in a one-element array that
 * both sides share. A worker failure, a non-success HTTP status or an expired wait is logged and
 * rethrown, so a normal return carries the server's body.
 */
package app.audit;

import android.util.Log;

import com.garsavan.db.dto.qst.AuditAnswerDTO;
import com.garsavan.db.dto.qst.AuditDTO;
import com.garsavan.db.dto.qst.AuditStaffDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.qst.mgmt.AuditMgmtRestService;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.async.BackgroundTask;

import retrofit2.Response;

import app.rest.BaseRestService;

/**
 * AuditService.
 */
public class AuditService extends BaseRestService<AuditDTO, AuditMgmtRestService> {
    
    private static final String TAG = "a";
    
    public AuditService() throws Exception {
        super(AuditMgmtRestService.class);
    }
    
    /**
     * Creates an audit with its staff and answers through the REST service,
     * waiting at most the client's read timeout.
     */
    public AuditDTO createAudit(AuditDTO audit, List<AuditStaffDTO> staffList,
                                        List<AuditAnswerDTO> answers,
                                        List<AuditAnswerDTO> otherAnswers) throws Exception {
        // A one-element array lets the anonymous task, which can only capture effectively final
        // locals, hand the response body back to this method.
        final AuditDTO[] result = {null};
    
        try {
            BackgroundTask task = new BackgroundTask(context) {
                
                @Override
                protected void doInBackground() throws Exception {
                    // Serialization runs inside the task, so a mapping error surfaces through the
                    // task's exception rather than being thrown on the calling thread.
                    Response<AuditDTO> servResp = AuditService.this.restService.CREATE_AUDIT_BY_APP_RS
                                                       (
                                                           AuditService.this.objectMapper.writeValueAsString(audit),
                                                           AuditService.this.objectMapper.writeValueAsString(staffList),
                                                           AuditService.this.objectMapper.writeValueAsString(answers),
                                                           AuditService.this.objectMapper.writeValueAsString(otherAnswers)).execute();
                    // A status outside 200–299 becomes an exception carrying the text from
                    // getErrorMessage, and result[0] stays null.
                    if (!servResp.isSuccessful()) {
                        throw new Exception(AuditService.this.getErrorMessage(servResp));
                    }
                    else {
                        result[0] = servResp.body();
                    }
                }
            };
            task.execute();
            boolean ended = task.awaitCompletion(httpClient.readTimeoutMillis(), TimeUnit.MILLISECONDS);
            // The worker's exception is checked before the timeout flag, so a recorded failure is
            // reported in preference to a timeout.
            if (task.getException() != null) {
                throw task.getException();
            }
            if (!ended) {
                // The task is cancelled before the timeout is thrown so it does not keep running
                // after the caller has given up.
                task.cancel();
                throw new TimeoutException("createAudit did not complete within the read timeout");
            }
        }
        catch (Exception e) {
            // Every exception, including the timeout built above, is logged and then rethrown
            // unchanged.
            Log.e(TAG, e.getMessage(), e);
            result[0] = null;
            throw e;
        }
        return result[0];
    }
    
}
