/*
 * Builds TLS settings for HTTP clients from platform defaults: a trust manager that forwards every
 * check to the system's X509 trust manager, an SSLContext initialised with it, and the default
 * HttpsURLConnection hostname verifier. getSslSocketFactory returns the socket factory together
 * with the same trust manager, so a client can be configured with the matching pair.
 */
package cn.beldelix;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * https 设置：使用系统默认的证书与主机名校验
 */

public class HttpsUtils {

    /**
     * Pairs a socket factory with the trust manager it was built from; getSslSocketFactory fills
     * both fields.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static final HostnameVerifier DefaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Initialising the factory with a null KeyStore loads the system's installed CA certificates;
     * the first X509TrustManager it offers is returned.
     */
    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            // A checked security exception here means the platform lacks the default algorithm, so
            // it is rethrown unchecked.
            throw new AssertionError(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Built during class initialisation, so a failure in systemTrustManager surfaces as an error
     * on first use of HttpsUtils.
     */
    private static final X509TrustManager DefaultTrustManager = new X509TrustManager() {
        private final X509TrustManager delegate = systemTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    };

    public static SSLParams getSslSocketFactory() {
        SSLParams sslParams = new SSLParams();
        try {
            // A fresh SSLContext per call; null key managers mean no client certificate is
            // presented.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{DefaultTrustManager}, new SecureRandom());
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = DefaultTrustManager;
        } catch (Exception e) {
            // Any setup failure becomes an AssertionError instead of returning partly filled
            // params.
            throw new AssertionError(e);
        }
        return sslParams;
    }
}
