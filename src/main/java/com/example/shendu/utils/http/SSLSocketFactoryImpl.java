/*
 * SSLSocketFactory that builds sockets from its own TLS context and limits each new socket to
 * protocols computed once at class load. That set is every protocol the platform supports except
 * those whose name contains "SSL". The constructor creates defaultFactory from the given trust
 * manager. Each createSocket overload delegates to it and then passes the socket through
 * upgradeTLS.
 */
package com.example.shendu.utils.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * @deprecated 不建议使用
 *
 *         SSLSocket允许的Cipher和Protocol取决于设备环境所支持的版本。 由于API版本差异，不同设备环境所支持的Cipher和Protocol可能会有所不同。
 *         本工具类本质是一个SSLSocketFactory，用于对X509TrustManager进行封装，且本类
 *         将会对SSLSocket上Protocol进行TLS强制升级（排除所有SSL版本）。
 */
@Deprecated
public class SSLSocketFactoryImpl extends SSLSocketFactory {

    /**
     * 锁定CipherSuites 禁止改变~！
     */
    static String cipherSuites[] = null;

    /**
     * 锁定Protocols 禁止改变！
     */
    static String protocols[] = null;

    /**
     * 继承SSLSocketFactory进行拓展，以锁定CipherSuites和Protocols
     *
     * @param trustManager
     */
    public SSLSocketFactoryImpl(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers and a default random source are used; a null trust manager makes the
            // context fall back to the platform's default trust managers.
            sslContext.init(
                    null,
                    trustManager != null ? new X509TrustManager[] { trustManager }
                            : null, null);
            defaultFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new AssertionError(); // The system has no TLS. Just give up.
        }
    }

    static {
        // Static initializers run in text order, so the two fields above are set to null before
        // this block fills protocols; if the block came first, their initializers would overwrite
        // it.
        try {
            // An unconnected socket from the platform default factory is created only to read
            // which protocols the device supports.
            SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault()
                    .createSocket();
            if (socket != null) {
                List<String> protocolList = new LinkedList<>();
                // 排除所有SSL版本
                String[] protocolString = socket.getSupportedProtocols();
                for (String protocol : protocolString) {
                    // For example, supported SSLv3, TLSv1, TLSv1.1 and TLSv1.2 leave TLSv1,
                    // TLSv1.1 and TLSv1.2; toUpperCase makes the match case-insensitive.
                    if (!protocol.toUpperCase().contains("SSL"))
                        protocolList.add(protocol);
                }
                protocols = protocolList.toArray(new String[protocolList.size()]);
            }
        } catch (IOException e) {
            // Thrown from a static initializer, this surfaces as ExceptionInInitializerError on
            // first use of the class.
            throw new RuntimeException(e);
        }
    }

    /**
     * Built once in the constructor and used by every createSocket overload.
     */
    @SuppressWarnings("FieldCanBeLocal")
    /**
     * Defaulted SSLSocketFactory
     */
    private SSLSocketFactory defaultFactory;

    /**
     * 更新版本的Protocols
     *
     * @param ssl
     */
    private void upgradeTLS(SSLSocket ssl) {
        // If the probe socket was null at class load, protocols stays null and sockets keep the
        // platform's enabled protocols.
        if (protocols != null) {
            ssl.setEnabledProtocols(protocols);
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Both cipher-suite getters return the static cipherSuites field itself, which no code
        // here assigns.
        return cipherSuites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return cipherSuites;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port,
                               boolean autoClose) throws IOException {
        Socket sslSocket = defaultFactory
                .createSocket(s, host, port, autoClose);
        // The instanceof check guards the cast; any non-SSL socket is returned without protocol
        // changes.
        if (sslSocket instanceof SSLSocket) {
            upgradeTLS((SSLSocket) sslSocket);
        }
        return sslSocket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket sslSocket = defaultFactory.createSocket(host, port);
        if (sslSocket instanceof SSLSocket) {
            upgradeTLS((SSLSocket) sslSocket);
        }
        return sslSocket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort) throws IOException {
        Socket sslSocket = defaultFactory.createSocket(host, port, localHost,
                localPort);
        if (sslSocket instanceof SSLSocket) {
            upgradeTLS((SSLSocket) sslSocket);
        }
        return sslSocket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket sslSocket = defaultFactory.createSocket(host, port);
        if (sslSocket instanceof SSLSocket) {
            upgradeTLS((SSLSocket) sslSocket);
        }
        return sslSocket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        Socket sslSocket = defaultFactory.createSocket(address, port,
                localAddress, localPort);
        if (sslSocket instanceof SSLSocket) {
            upgradeTLS((SSLSocket) sslSocket);
        }
        return sslSocket;
    }
}
