/*
 * Fetches a user's application permissions, companies, systems and system applications by user id,
 * logs in, and updates account settings, each through the matching UserRestService call. All six
 * methods share one pattern. A background task executes the Retrofit call and stores the body in a
 * one-element array. The calling thread then checks the task's exception first and the timeout
 * second. Any failure is logged, the result is dropped, and the exception is rethrown, so a method
 * either returns the response body or throws.
 */
package app.user;

import android.util.Log;

import com.garsavan.db.dto.org.CompanyDTO;
import com.garsavan.db.dto.plaf.ApplicationDTO;
import com.garsavan.db.dto.plaf.ApplicationPermissionDTO;
import com.garsavan.db.dto.plaf.SystemDTO;
import com.garsavan.db.dto.plaf.UserDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.plaf.config.UserRestService;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.async.BackgroundTask;
import app.rest.BaseRestService;

import retrofit2.Response;

/**
 * Each call runs one REST request on a BackgroundTask and blocks the calling thread, waiting at most the
 * HTTP client's read timeout.
 */
public class UserService extends BaseRestService<UserDTO, UserRestService> {

    private final static String TAG = "a";

    /**
     * Hands the REST interface type to the base class. The restService, httpClient and context
     * used below are taken from it.
     */
    public UserService() throws Exception {
        super(UserRestService.class);
    }

    /**
     * Returns the permission list the server reports for userId. An HTTP error, a task failure or
     * a timeout is thrown to the caller instead of being returned.
     */
    public List<ApplicationPermissionDTO> getUserApplicationPermissionList(final Long userId) throws Exception {
        // A one-element array lets the anonymous task write the result, because locals captured by
        // an inner class must be effectively final. The raw List type is cast back at the return.
        final List[] result = {null};
        try {

            // doInBackground runs the blocking execute() call off the calling thread. Any
            // exception it throws is kept by the task and read through getException.
            final BackgroundTask task = new BackgroundTask(context) {
                @Override
                protected void doInBackground() throws Exception {
                    Response<List<ApplicationPermissionDTO>> response = UserService.this.restService.GET_USER_APPLICATION_PERMISSION_LIST_RS(userId).execute();
                    if (!response.isSuccessful()) {
                        // Non-successful HTTP codes become an Exception carrying
                        // getErrorMessage's text, which is rethrown on the calling thread below.
                        throw new Exception(UserService.this.getErrorMessage(response));
                    }
                    // A successful response may still carry a null body, such as an empty reply,
                    // and that null is returned as is.
                    result[0] = response.body();
                }
            };

            task.execute();
            // ended is false when the read timeout elapses before the task finishes.
            boolean ended = task.awaitCompletion(httpClient.readTimeoutMillis(), TimeUnit.MILLISECONDS);


            // Checked before the timeout, so a failure recorded by the time waiting returns is
            // rethrown in preference to a TimeoutException.
            if (task.getException() != null) {
                throw task.getException();
            }
            if (!ended) {
                // The unfinished task is cancelled before throwing, so its late result is not
                // relied on.
                task.cancel();
                throw new TimeoutException("getUserApplicationPermissionList did not complete within the read timeout");
            }

        } catch (Exception ex) {
            // Logs, clears any stored result and rethrows the same exception. Callers never
            // receive a partial value.
            Log.e(TAG, ex.getMessage(), ex);
            result[0] = null;
            throw ex;
        }

        // Unchecked cast from the raw array element, matching the type the task stored.
        return (List<ApplicationPermissionDTO>) result[0];
    }

    /**
     * Same pattern as the permission list, using the company-list call for userId.
     */
    public List<CompanyDTO> getUserCompanyList(final Long userId) throws Exception {
        final List[] result = {null};
        try {

            final BackgroundTask task = new BackgroundTask(context) {
                @Override
                protected void doInBackground() throws Exception {
                    Response<List<CompanyDTO>> response = UserService.this.restService.GET_USER_COMPANY_LIST_RS(userId).execute();
                    if (!response.isSuccessful()) {
                        throw new Exception(UserService.this.getErrorMessage(response));
                    }
                    result[0] = response.body();
                }
            };

            task.execute();
            boolean ended = task.awaitCompletion(httpClient.readTimeoutMillis(), TimeUnit.MILLISECONDS);


            if (task.getException() != null) {
                throw task.getException();
            }
            if (!ended) {
                task.cancel();
                throw new TimeoutException("getUserCompanyList did not complete within the read timeout");
            }

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            result[0] = null;
            throw ex;
        }

        return (List<CompanyDTO>) result[0];
    }

    /**
     * Same pattern, returning the applications the server lists for the user's systems.
     */
    public List<ApplicationDTO> getUserSystemApplicationList(final Long userId) throws Exception {
        final List[] result = {null};
        try {

            final BackgroundTask task = new BackgroundTask(context) {
                @Override
                protected void doInBackground() throws Exception {
                    Response<List<ApplicationDTO>> response = UserService.this.restService.GET_USER_SYSTEM_APPLICATION_LIST_RS(userId).execute();
                    if (!response.isSuccessful()) {
                        throw new Exception(UserService.this.getErrorMessage(response));
                    }
                    result[0] = response.body();
                }
            };

            task.execute();
            boolean ended = task.awaitCompletion(httpClient.readTimeoutMillis(), TimeUnit.MILLISECONDS);


            if (task.getException() != null) {
                throw task.getException();
            }
            if (!ended) {
                task.cancel();
                throw new TimeoutException("getUserSystemApplicationList did not complete within the read timeout");
            }

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            result[0] = null;
            throw ex;
        }

        return (List<ApplicationDTO>) result[0];
    }

    /**
     * Same pattern, returning the systems the server lists for userId.
     */
    public List<SystemDTO> getUserSystemList(final Long userId) throws Exception {
        final List[] result = {null};
        try {

            final BackgroundTask task = new BackgroundTask(context) {
                @Override
                protected void doInBackground() throws Exception {
                    Response<List<SystemDTO>> response = UserService.this.restService.GET_USER_SYSTEM_LIST_RS(userId).execute();
                    if (!response.isSuccessful()) {
                        throw new Exception(UserService.this.getErrorMessage(response));
                    }
                    result[0] = response.body();
                }
            };

            task.execute();
            boolean ended = task.awaitCompletion(httpClient.readTimeoutMillis(), TimeUnit.MILLISECONDS);


            if (task.getException() != null) {
                throw task.getException();
            }
            if (!ended) {
                task.cancel();
                throw new TimeoutException("getUserSystemList did not complete within the read timeout");
            }

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            result[0] = null;
            throw ex;
        }

        return (List<SystemDTO>) result[0];
    }

    /**
     * Calls the login endpoint with no arguments and returns the UserDTO from the response body.
     * It throws on HTTP error, task failure or timeout.
     */
    public UserDTO login() throws Exception {
        final UserDTO[] result = {null};
        try {

            final BackgroundTask task = new BackgroundTask(context) {
                @Override
                protected void doInBackground() throws Exception {
                    Response<UserDTO> response = UserService.this.restService.LOGIN_RS().execute();
                    if (!response.isSuccessful()) {
                        throw new Exception(UserService.this.getErrorMessage(response));
                    }
                    result[0] = response.body();
                }
            };

            task.execute();
            boolean ended = task.awaitCompletion(httpClient.readTimeoutMillis(), TimeUnit.MILLISECONDS);


            if (task.getException() != null) {
                throw task.getException();
            }
            if (!ended) {
                task.cancel();
                throw new TimeoutException("login did not complete within the read timeout");
            }

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            result[0] = null;
            throw ex;
        }

        return result[0];
    }

    /**
     * Sends the account fields and the preferred-company flag in one update call and returns the
     * UserDTO the server sends back.
     */
    public UserDTO updateAccount(final Long userId, final String email, final String serviceUsername, final String serviceUrl, final String servicePassword, final String serviceToken, Boolean hasPreferredCompanyChanged) throws Exception {
        final UserDTO[] result = {null};
        try {

            final BackgroundTask task = new BackgroundTask(context) {
                @Override
                protected void doInBackground() throws Exception {
                    // All seven parameters are passed through unchanged.
                    // hasPreferredCompanyChanged is not declared final but is never reassigned, so
                    // the task may capture it.
                    Response<UserDTO> response = UserService.this.restService.UPDATE_ACCOUNT_RS(userId, email, serviceUsername, serviceUrl, servicePassword, serviceToken, hasPreferredCompanyChanged).execute();
                    if (!response.isSuccessful()) {
                        throw new Exception(UserService.this.getErrorMessage(response));
                    }

                    result[0] = response.body();

                }
            };

            task.execute();
            boolean ended = task.awaitCompletion(httpClient.readTimeoutMillis(), TimeUnit.MILLISECONDS);


            if (task.getException() != null) {
                throw task.getException();
            }
            if (!ended) {
                task.cancel();
                throw new TimeoutException("updateAccount did not complete within the read timeout");
            }

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            result[0] = null;
            throw ex;
        }

        // The result can only be non-null when the update succeeded within the read timeout.
        return result[0];
    }
}
