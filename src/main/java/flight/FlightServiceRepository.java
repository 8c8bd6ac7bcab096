/*
 * Turns flight-service REST endpoints into plain method calls that return a value or throw. Each
 * method runs one restService call inside a BackgroundTask and waits up to the HTTP client's read
 * timeout. It then returns the response body, rethrows the exception recorded by the task, or
 * cancels the task and throws a TimeoutException. Every failure is logged under TAG before it
 * propagates.
 */
package flight;

import android.util.Log;

import com.garsavan.db.dto.apt.webservice.FlightServiceRestRequestDTO;
import com.garsavan.db.dto.flt.FlightServiceDTO;
import com.garsavan.db.dto.flt.FlightTurnaroundDTO;
import com.garsavan.db.dto.srv.ServiceInstanceItemDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.mgmt.CysaNorRestService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.async.BackgroundTask;

import app.rest.BaseRestService;

import retrofit2.Response;

/**
 * Each call below runs on a BackgroundTask and blocks the caller until the task ends or the HTTP read
 * timeout elapses.
 */
public class FlightServiceRepository extends BaseRestService<FlightTurnaroundDTO, CysaNorRestService> {
    private static final String TAG = "a";

    public FlightServiceRepository() throws Exception {
        super(CysaNorRestService.class);
    }

    public FlightServiceDTO addFlightService(FlightServiceRestRequestDTO request)throws Exception {
        // A one-element holder: the anonymous task can only capture effectively final locals, so
        // it writes its result into the array slot.
        FlightServiceDTO[] result = {null};
        try {
            BackgroundTask backgroundTask = new BackgroundTask(context) {

                @Override
                protected void doInBackground() throws Exception {
                    // The request is turned into a string with objectMapper before it is sent.
                    // execute() runs the HTTP call synchronously on the task's thread.
                    Response<FlightServiceDTO> res = restService.ADD_FLIGHT_SERVICE_RS(objectMapper.writeValueAsString(request)).execute();
                    // Any status outside 200 to 299 becomes an exception with getErrorMessage's
                    // text, which the caller later reads back through getException.
                    if(res.isSuccessful()){
                        result[0] = res.body();
                    }else{
                        throw new Exception(getErrorMessage(res));
                    }
                }
            };
            backgroundTask.execute();
            // ended is false when the wait reached the read timeout before the task finished.
            boolean ended = backgroundTask.awaitCompletion(httpClient.readTimeoutMillis(), TimeUnit.MILLISECONDS);
            // The recorded exception is checked before the timeout, so a failure that has already
            // been recorded is reported instead of a timeout.
            if(backgroundTask.getException()!=null){
                throw  backgroundTask.getException();
            }
            if(!ended){
                // The task is cancelled before the TimeoutException is raised, so no result is
                // returned in this case.
                backgroundTask.cancel();
                throw new TimeoutException("addFlightService did not complete within the read timeout");
            }
        }catch (Exception ex){
            Log.e(TAG, ex.getMessage(), ex);
            // The exception is rethrown unchanged, so the method never returns after a failure.
            result[0] = null;
            throw  ex;
        }
        return  result[0];
    }

    public List<FlightServiceDTO> getFlightServiceList(Long flightId)throws Exception {

        // The holder starts as an empty list, but a successful response replaces it with the body.
        // Retrofit gives a null body when the response has no content.
        List<FlightServiceDTO>[] result = new List[]{new ArrayList<>()};
        try {
            BackgroundTask backgroundTask = new BackgroundTask(context) {

                @Override
                protected void doInBackground() throws Exception {
                    Response<List<FlightServiceDTO>> res = restService.GET_FLIGHT_SERVICE_LIST_RS(flightId).execute();
                    if(res.isSuccessful()){
                        result[0] = res.body();
                    }else{
                        throw new Exception(getErrorMessage(res));
                    }
                }
            };
            backgroundTask.execute();
            boolean ended = backgroundTask.awaitCompletion(httpClient.readTimeoutMillis(), TimeUnit.MILLISECONDS);
            if(backgroundTask.getException()!=null){
                throw  backgroundTask.getException();
            }
            if(!ended){
                backgroundTask.cancel();
                throw new TimeoutException("getFlightServiceList did not complete within the read timeout");
            }
        }catch (Exception ex){
            Log.e(TAG, ex.getMessage(), ex);
            result[0] = null;
            throw  ex;
        }
        return  result[0];
    }
    public List<ServiceInstanceItemDTO> getServiceSkillWareList(Long serviceId)throws Exception {

        // Same flow as getFlightServiceList, keyed by a service id instead of a flight id.
        List<ServiceInstanceItemDTO>[] result = new List[]{new ArrayList<>()};
        try {
            BackgroundTask backgroundTask = new BackgroundTask(context) {

                @Override
                protected void doInBackground() throws Exception {
                    Response<List<ServiceInstanceItemDTO>> res = restService.GET_SERVICE_SKILL_WARE_LIST_RS(serviceId).execute();
                    if(res.isSuccessful()){
                        result[0] = res.body();
                    }else{
                        throw new Exception(getErrorMessage(res));
                    }
                }
            };
            backgroundTask.execute();
            boolean ended = backgroundTask.awaitCompletion(httpClient.readTimeoutMillis(), TimeUnit.MILLISECONDS);
            if(backgroundTask.getException()!=null){
                throw  backgroundTask.getException();
            }
            if(!ended){
                backgroundTask.cancel();
                throw new TimeoutException("getServiceSkillWareList did not complete within the read timeout");
            }
        }catch (Exception ex){
            Log.e(TAG, ex.getMessage(), ex);
            result[0] = null;
            throw  ex;
        }
        return  result[0];
    }
}
