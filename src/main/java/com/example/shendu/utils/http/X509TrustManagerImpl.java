/*
 * X509TrustManager that forwards every check to the platform's default X509 trust manager, which
 * is found once in the constructor. Certificate failures from the delegate propagate unchanged as
 * CertificateException.
 */
package com.example.shendu.utils.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * @deprecated 使用系统默认的证书校验，请不要使用
 */
@Deprecated
public class X509TrustManagerImpl implements X509TrustManager {

    private final X509TrustManager delegate;

    /**
     * 委托系统默认的X509TrustManager进行证书校验，此类禁用请不要使用～
     */
    public X509TrustManagerImpl(){
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            // The first X509TrustManager among those returned is used; if there is none,
            // construction ends with an AssertionError.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    found = (X509TrustManager) tm;
                    break;
                }
            }
            if (found == null) {
                throw new AssertionError();
            }
            delegate = found;
        } catch (GeneralSecurityException e) {
            // Security failures while building the factory also become an AssertionError, wrapping
            // the cause.
            throw new AssertionError(e);
        }
    }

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
}
