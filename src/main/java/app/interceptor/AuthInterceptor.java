/*
 * Adds HTTP basic authentication to every OkHttp request with one header value, built once from
 * the id and password given to the constructor.
 */
package app.interceptor;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the user's credentials with every request as HTTP basic authentication.
 */
public class AuthInterceptor implements Interceptor {

    private final String credentials;

    public AuthInterceptor(String basicAuthId, String basicAuthPassword) {
        // A null id or password becomes an empty string before encoding.
        this.credentials = Credentials.basic(basicAuthId != null ? basicAuthId : "", basicAuthPassword != null ? basicAuthPassword : "");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any Authorization header the request already carries.
        Request request = chain.request().newBuilder().header("Authorization", this.credentials).build();
        return chain.proceed(request);
    }
}
