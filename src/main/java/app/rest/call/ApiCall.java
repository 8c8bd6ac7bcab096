package app.rest.call;

import java.io.IOException;

import okhttp3.Request;

import retrofit2.Response;

/**
 * Cloneable, cancelable call that runs either synchronously or with a callback.
 */
public interface ApiCall<T> extends Cloneable {
	void cancel();

	/**
	 * Redeclared public and without CloneNotSupportedException, so callers get an ApiCall back
	 * directly.
	 */
	ApiCall<T> clone();

	Response<T> execute() throws IOException;

	void enqueue(final ApiCallback<T> cb);

	boolean isCanceled();

	Request request();
}
