package velbeto.fandine.testing;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the MQTT broker (Debian's mosquitto) on a free loopback port, once per JVM, and points
 * the app at it through the system property "fandine.mqtt_uri", which MqttConstants.changeEnv
 * reads when the app starts. Surefire runs it as a listener (pom.xml) before the first test, so
 * the push client, made once per JVM, is built for this broker whichever test comes first;
 * start() gives tests its address. Its log is target/mosquitto.log.
 */
public class Broker extends RunListener {

    private static final String PROPERTY = "fandine.mqtt_uri";
    private static Process mosquitto;

    @Override
    public void testRunStarted(Description description) {
        start();
    }

    public static synchronized String start() {
        String uri = System.getProperty(PROPERTY);
        if (uri != null) return uri;
        try {
            int port;
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = free.getLocalPort();
            }
            // the shell stops mosquitto when this JVM ends, however it ends: its input then closes
            // (Debian puts mosquitto in /usr/sbin, which a user's PATH may lack)
            mosquitto = new ProcessBuilder("sh", "-c", "PATH=$PATH:/usr/sbin; mosquitto -p " + port + " & read _; kill $!; wait")
                    .redirectErrorStream(true).redirectOutput(new File("target/mosquitto.log")).start();
            for (int i = 0; ; i++) {
                try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), port)) {
                    break;
                } catch (IOException notYet) {
                    if (i == 100 || !mosquitto.isAlive()) throw notYet;
                    Thread.sleep(100);
                }
            }
            uri = "tcp://localhost:" + port;
        } catch (Exception e) {
            throw new IllegalStateException("mosquitto did not start (apt-get install mosquitto)", e);
        }
        System.setProperty(PROPERTY, uri);
        return uri;
    }
}
