/*
 * Lazily builds one shared TLS socket factory whose trust managers come from the platform's
 * default TrustManagerFactory. instance() is synchronized, so concurrent first calls create a
 * single object.
 */
package com.ixvobex.datelinethailand;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Socket factory for the server API. It trusts what the platform's default trust store trusts, and
 * nothing more.
 */
public class SSLTrustManager {
    private static SSLTrustManager instance;
    private final SSLSocketFactory sslSocketFactory;

    public static synchronized SSLTrustManager instance() {
        if (instance == null) {
            instance = new SSLTrustManager();
        }
        return instance;
    }

    private SSLTrustManager() {
        try {
            TrustManagerFactory tmf =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trust store.
            tmf.init((KeyStore) null);
            SSLContext context = SSLContext.getInstance("TLS");
            // A null key manager array offers no client certificate, and a null SecureRandom uses
            // the default source.
            context.init(null, tmf.getTrustManagers(), null);
            sslSocketFactory = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A missing algorithm or protocol fails the first instance() call unchecked, and
            // because instance stays null, a later call tries again.
            throw new IllegalStateException(e);
        }
    }

    public SSLSocketFactory getSSLSocketFactory() {
        return sslSocketFactory;
    }
}
