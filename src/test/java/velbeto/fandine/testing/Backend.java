package velbeto.fandine.testing;

import backend.BackendServer;

import java.io.File;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;

import javax.net.ssl.SSLContext;

/**
 * Starts the backend stand-in (stubs/backend) on a free loopback port and points the app at it
 * through the system property "fandine.base_url", which ConstantsNetwork reads when it loads. Call
 * start() before the app first touches the network, e.g. in a @BeforeClass method; the server
 * runs once per class loader (one Robolectric sandbox, usually the whole JVM) and its state lasts
 * as long.
 */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            jdkTlsFirst();
            try {
                server = BackendServer.start(0, new File("stubs/backend/data.json"));
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.setProperty("fandine.base_url", server.baseUrl());
        }
        return server;
    }

    /**
     * Robolectric puts Conscrypt first among the security providers for each test; the JDK's TLS,
     * which the stand-in serves with, takes the EC parameters of its named groups from the first
     * provider once per JVM, and Conscrypt's refuse the binary curves. They are made here, before
     * the first request, with Conscrypt aside.
     */
    private static void jdkTlsFirst() {
        Provider conscrypt = Security.getProvider("Conscrypt");
        int position = Arrays.asList(Security.getProviders()).indexOf(conscrypt) + 1;
        if (conscrypt != null) Security.removeProvider(conscrypt.getName());
        try {
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(null, null, null);
            tls.createSSLEngine();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, position);
        }
    }
}
