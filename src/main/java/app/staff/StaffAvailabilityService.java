/*
 * Fetches a staff member's daily availability for one month, and a monthly summary list, from a
 * REST service, and blocks the caller until a background task finishes. Each method builds a task
 * that runs the Retrofit call synchronously and stores the body in a one-slot array. It then waits
 * up to the HTTP client's read timeout. Any exception raised in the try block is logged and
 * rethrown to the caller.
 */
package app.staff;

import android.util.Log;

import com.garsavan.db.dto.org.StaffDailyAvailabilityDTO;
import com.garsavan.db.dto.org.StaffDailyAvailabilitySummaryDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.org.mgmt.TaldaVoRestService;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.async.BackgroundTask;

import retrofit2.Response;

import app.rest.BaseRestService;

public class StaffAvailabilityService extends BaseRestService<StaffDailyAvailabilityDTO,  TaldaVoRestService> {

    private static final String TAG =  "a";


    /**
     * Passes the Retrofit interface class to the base class; restService, httpClient and context
     * used below are inherited from it.
     */
    public StaffAvailabilityService() throws Exception {
        super(TaldaVoRestService.class);
    }


    public List<StaffDailyAvailabilityDTO> getMonthlyAvailability(
            final Long staffId, final Integer year, final Integer month, final Integer branchId) throws  Exception {

        // A one-element array lets the anonymous task hand back its result, because a local
        // captured by an inner class must be effectively final.
        final List<StaffDailyAvailabilityDTO>[] results = new List[]{null};
        try {

            BackgroundTask task = new BackgroundTask(context){    //Task to run on background thread
                @Override
                protected void doInBackground() throws Exception {

                    Response<List<StaffDailyAvailabilityDTO>> response = StaffAvailabilityService.this.restService
                            .GET_STAFF_MONTHLY_AVAILABILITY_LIST_RS(staffId, year, month, branchId).execute();
                    if (response.isSuccessful()) {
                        results[0] =  response.body();
                    } else {
                        throw new Exception(StaffAvailabilityService.this.getErrorMessage(response));
                    }
                }
            };
            task.execute();

            boolean ended = task.awaitCompletion(
                    (long)httpClient.readTimeoutMillis(), TimeUnit.MILLISECONDS);      // maximum await time
            // This is checked before the timeout flag, so an error from the call takes priority
            // over a timeout; a successful call with an empty body returns null.
            if(task.getException() != null) {
                throw  task.getException();
            }
            // On timeout the task is cancelled and the caller gets a TimeoutException instead of
            // whatever the slot holds.
            if(!ended) {
                task.cancel();
                throw new TimeoutException("getMonthlyAvailability did not complete within the read timeout");
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            results[0] = null;
            throw ex;
        }
        return  results[0];
    }


    public List<StaffDailyAvailabilitySummaryDTO> getMonthlyAvailabilitySummary(final Long staffId) throws  Exception {

        // This follows the same await-then-check pattern as the monthly list, keyed only by staff
        // id.
        final List<StaffDailyAvailabilitySummaryDTO>[] results = new List[]{null};
        try {

            BackgroundTask task = new BackgroundTask(context){    //Task to run on background thread
                @Override
                protected void doInBackground() throws Exception {

                    Response<List<StaffDailyAvailabilitySummaryDTO>> response = StaffAvailabilityService.this.restService
                            .GET_STAFF_MONTHLY_AVAILABILITY_SUMMARY_LIST_RS(staffId).execute();
                    if (response.isSuccessful()) {
                        results[0] = response.body();
                    } else {
                        throw new Exception(StaffAvailabilityService.this.getErrorMessage(response));
                    }
                }
            };
            task.execute();

            boolean ended = task.awaitCompletion(
                    (long)httpClient.readTimeoutMillis(), TimeUnit.MILLISECONDS);      // maximum await time
            // A failed or non-2xx call is rethrown here even if the wait also ran out.
            if(task.getException() != null) {
                throw  task.getException();
            }
            if(!ended) {
                task.cancel();
                throw new TimeoutException("getMonthlyAvailabilitySummary did not complete within the read timeout");
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            results[0] = null;
            throw ex;
        }
        return  results[0];
    }




}
