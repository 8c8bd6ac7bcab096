/*
 * Builds OkHttpClient instances with fixed timeouts and an AuthInterceptor carrying the given id
 * and password, and can install a TLS socket factory built from the platform's default trust
 * managers. createClient does the setup and calls findX509TrustManager to pick the trust manager
 * that OkHttp needs alongside that socket factory.
 */
package app.http;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.interceptor.AuthInterceptor;
import okhttp3.OkHttpClient;

public class HttpClientFactory {

	public static OkHttpClient createClient(String basicAuthId, String basicAuthPassword, boolean trustAllCertificates,
			boolean setSocketFactory, boolean setHostVerifierServerName) {
		try {

			final TrustManagerFactory trustManagerFactory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory fall back to the platform's default trust store.
			trustManagerFactory.init((KeyStore) null);
			final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			builder.connectTimeout(15, TimeUnit.SECONDS);
			builder.writeTimeout(60, TimeUnit.SECONDS);
			builder.readTimeout(60, TimeUnit.SECONDS);
			builder.addInterceptor(new AuthInterceptor(basicAuthId, basicAuthPassword));
			if (trustAllCertificates) {
				final SSLContext sslContext = SSLContext.getInstance("TLS");
				sslContext.init(null, trustManagers, new SecureRandom());
				final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
				// The socket factory is installed only when both trustAllCertificates and
				// setSocketFactory are true.
				if (setSocketFactory) {
					builder.sslSocketFactory(sslSocketFactory, findX509TrustManager(trustManagers));
				}
			}
			OkHttpClient okHttpClient = builder.build();

			return okHttpClient;
		} catch (Exception e) {
			// Any setup failure, including the IllegalStateException from findX509TrustManager,
			// reaches callers as an unchecked RuntimeException.
			throw new RuntimeException(e);
		}
	}

	private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
		for (TrustManager trustManager : trustManagers) {
			if (trustManager instanceof X509TrustManager) {
				return (X509TrustManager) trustManager;
			}
		}
		throw new IllegalStateException("No X509TrustManager available");
	}

}
