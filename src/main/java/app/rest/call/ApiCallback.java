package app.rest.call;

import retrofit2.Response;

/**
 * Receives the outcome of an enqueued call.
 */
public interface ApiCallback<T> {
	void onFailure(ApiCall<T> call, Throwable t);

	/**
	 * Both methods receive the call, so one callback can serve several calls.
	 */
	void onResponse(ApiCall<T> call, Response<T> res);
}
