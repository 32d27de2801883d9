package velbeto.fandine.testing;

import backend.BackendServer;

import java.io.File;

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
            try {
                server = BackendServer.start(0, new File("stubs/backend/data.json"));
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.setProperty("fandine.base_url", server.baseUrl());
        }
        return server;
    }
}
