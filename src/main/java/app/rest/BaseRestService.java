package app.rest;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dao.RestExtraParamWrapper;
import com.garsavan.db.dto.PersistentDTO;
import com.torratia.j_imsmobile.application.AppHolder;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.async.BackgroundTask;
import app.http.HttpClientFactory;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Base of the REST clients: builds the Retrofit service S against AppHolder's base URL, with the
 * user's credentials, and runs the CRUD calls of a DTORestService family for CachedDao.
 */
public class BaseRestService<T extends PersistentDTO, S> {

    private static final String TAG = BaseRestService.class.getSimpleName();

    protected final Context context;
    protected final OkHttpClient httpClient;
    protected final ObjectMapper objectMapper;
    protected final S restService;

    public BaseRestService(Class<S> restServiceClass) throws Exception {
        AppHolder appHolder = AppHolder.getInstance();
        this.context = appHolder;
        this.objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        this.httpClient = HttpClientFactory.createClient(appHolder.getUserIdentifier(), appHolder.getSessionToken(),
                appHolder.isUnsafeHttpsAllowed(), appHolder.isUnsafeHttpsAllowed(), false);
        this.restService = new Retrofit.Builder()
                .baseUrl(appHolder.getBaseUrl())
                .client(this.httpClient)
                .addConverterFactory(JacksonConverterFactory.create(this.objectMapper))
                .build()
                .create(restServiceClass);
    }

    /**
     * "Error code:404: text" from the HTTP code and the body the server sent with it.
     */
    public String getErrorMessage(Response<?> response) {
        String detail = response.message();
        try {
            if (response.errorBody() != null) {
                String body = response.errorBody().string();
                if (!body.isEmpty()) {
                    detail = body;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return "Error code:" + response.code() + ": " + detail;
    }

    /**
     * True once the HTTP client has been shut down; no call can be made through it then.
     */
    public boolean isClosed() {
        return this.httpClient.dispatcher().executorService().isShutdown();
    }

    /**
     * Shuts the HTTP client down and drops its idle connections; isClosed is true afterwards.
     */
    public void close() {
        this.httpClient.dispatcher().executorService().shutdown();
        this.httpClient.connectionPool().evictAll();
    }

    /**
     * A service is online while its client can still make calls and the app is not set offline.
     */
    public boolean isOnline() {
        return !isClosed() && !AppHolder.getInstance().isOffline();
    }

    public Long count(List<DTOFilter> filters, Object... extraParams) throws Exception {
        return execute(crud().COUNT_ALL_RS(toJson(filters), toExtraParamJson(extraParams)));
    }

    public Long countPages(List<DTOFilter> filters, Object... extraParams) throws Exception {
        return execute(crud().COUNT_PAGE_RS(toJson(filters), toExtraParamJson(extraParams)));
    }

    /**
     * The server's default page size, which CachedDao keeps as its cache timeout.
     */
    public long getCacheTimeout() throws Exception {
        return execute(crud().GET_DEF_PAGE_SIZE_RS());
    }

    public List<T> selectList(long page, String orderBy, List<DTOFilter> filters, Object... extraParams) throws Exception {
        List<T> list = execute(crud().<T>GET_LIST_RS(page, orderBy, toJson(filters), toExtraParamJson(extraParams)));
        return list != null ? list : new ArrayList<T>();
    }

    public T findByOid(Long oid) throws Exception {
        return execute(crud().<T>GET_ITEM_RS(oid));
    }

    public T insert(T entity, Object... extraParams) throws Exception {
        return execute(crud().<T>INSERT_ITEM_RS(this.objectMapper.writeValueAsString(entity), toExtraParamJson(extraParams)));
    }

    public T update(T entity, Object... extraParams) throws Exception {
        return execute(crud().<T>UPDATE_ITEM_RS(this.objectMapper.writeValueAsString(entity), toExtraParamJson(extraParams)));
    }

    public boolean delete(T entity, Object... extraParams) throws Exception {
        Boolean deleted = execute(crud().DELETE_ITEM_RS(this.objectMapper.writeValueAsString(entity), toExtraParamJson(extraParams)));
        return deleted != null && deleted;
    }

    private DTORestService crud() {
        return (DTORestService) this.restService;
    }

    private String toJson(List<DTOFilter> filters) throws Exception {
        return this.objectMapper.writeValueAsString(filters != null ? filters : new ArrayList<DTOFilter>());
    }

    /**
     * Each extra parameter goes in its own RestExtraParamWrapper, in the order given.
     */
    private String toExtraParamJson(Object... extraParams) throws Exception {
        List<RestExtraParamWrapper> wrappers = new ArrayList<>();
        if (extraParams != null) {
            for (Object param : extraParams) {
                wrappers.add(new RestExtraParamWrapper(param));
            }
        }
        return this.objectMapper.writeValueAsString(wrappers);
    }

    /**
     * Runs the call on a BackgroundTask and waits for it at most the client's read timeout. A
     * non-2xx answer becomes an Exception with getErrorMessage's text.
     */
    protected <R> R execute(final Call<R> call) throws Exception {
        final List<R> result = new ArrayList<>();
        BackgroundTask task = new BackgroundTask(this.context) {
            @Override
            protected void doInBackground() throws Exception {
                Response<R> response = call.execute();
                if (!response.isSuccessful()) {
                    throw new Exception(getErrorMessage(response));
                }
                result.add(response.body());
            }
        };
        task.execute();
        task.awaitCompletion(this.httpClient.readTimeoutMillis(), TimeUnit.MILLISECONDS);
        if (task.getException() != null) {
            throw task.getException();
        }
        if (result.isEmpty()) {
            task.cancel();
            throw new TimeoutException("execute did not complete within the read timeout");
        }
        return result.get(0);
    }
}
