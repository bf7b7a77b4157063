/*
 * Implements X509TrustManager by sending client and server chain checks to the platform's default
 * X509 trust manager. That manager is looked up again on each check through the default
 * TrustManagerFactory. Lookup failures surface as CertificateException, the same type a rejected
 * chain throws.
 */
package com.lorvavo.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // An empty array is returned rather than the platform manager's issuer list.
        return new X509Certificate[0];
    }

    // Certificates are checked against the system trust store.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory offers is used.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapping the lookup error lets callers treat it as a failed certificate check.
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }
}
