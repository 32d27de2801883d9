package velbeto.fandine.testing;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the backend stand-in (stubs/backend) on a free loopback port, once per JVM, in a JVM of
 * its own (Robolectric's TLS provider stays out of its way), and points the app at it through the
 * system property "fandine.base_url", which ConstantsNetwork reads when it loads. Surefire runs it
 * as a listener (pom.xml) before the first test; start() does the same for a run without it and
 * gives the setting's value. The stand-in stops with this JVM; its log is target/backend.log.
 */
public class Backend extends RunListener {

    private static final String PROPERTY = "fandine.base_url";
    private static final File LOG = new File("target/backend.log");
    private static final File CERTIFICATE = new File("target/backend.cer");

    @Override
    public void testRunStarted(Description description) {
        start();
    }

    public static synchronized String start() {
        String base = System.getProperty(PROPERTY);
        if (base != null) return base;
        try {
            int port;
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = free.getLocalPort();
            }
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            // the shell stops the stand-in when this JVM ends, however it ends: its input then closes
            Process backend = new ProcessBuilder("sh", "-c", "\"$0\" -cp \"$1\" backend.BackendServer $2 stubs/backend/data.json $3 & read _; kill $!; wait",
                    java, System.getProperty("java.class.path"), String.valueOf(port), CERTIFICATE.getPath())
                    .redirectErrorStream(true).redirectOutput(LOG).start();
            for (int i = 0; ; i++) {
                try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), port)) {
                    break;
                } catch (IOException notYet) {
                    if (i == 300 || !backend.isAlive()) throw notYet;
                    Thread.sleep(100);
                }
            }
            base = ".fandine.localhost:" + port;
            trust(CERTIFICATE);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start (see " + LOG + ")", e);
        }
        System.setProperty(PROPERTY, base);
        return base;
    }

    /**
     * The app checks the stand-in's certificate as any other: the JVM's default trust store, which
     * the platform's trust manager reads, is made to hold that certificate.
     */
    private static void trust(File certificate) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        try (InputStream in = new FileInputStream(certificate)) {
            store.setCertificateEntry("backend", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        File file = new File("target/backend-trust.p12");
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, "backend".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The stand-in's log so far (captcha and SMS codes, tickets, refused requests ...), a line each. */
    public static List<String> log() {
        start();
        List<String> lines = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8)) {
                if (line.startsWith("[backend] ")) lines.add(line.substring(10));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return lines;
    }
}
