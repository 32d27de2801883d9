/*
 * Holds the MQTT connection settings as static state. changeEnv picks the credentials and broker
 * URI for an environment name. MqttManager reads SERVER_URI when it builds its client and reads
 * USERNAME, PASSWORD and the timing constants on each connect. changeEnv must run before
 * MqttManager is first created, because the client takes SERVER_URI only in its constructor.
 */
package velbeto.fandine.services.push;

import velbeto.fandine.utils.L;

public class MqttConstants {

    private static final int PORT = 51883;
    private static final String PROTOCOL = "tcp://";

    private static final String SERVER_PREFIX = "mqtt";
    private static final String USERNAME_QA_CHN = "mqtt4int";
    private static final String PASSWORD_QA_CHN = "<MQTT_PASSWORD_QA_CHN>";

    private static final String USERNAME_PROD_CHN = "mqtt4prod";
    private static final String PASSWORD_PROD_CHN = "<MQTT_PASSWORD_PROD_CHN>";

    private static final String USERNAME_NA = "guest";
    private static final String PASSWORD_NA = "<MQTT_PASSWORD_NA>";

    public static String SERVER_URI;

    public static String USERNAME;
    public static String PASSWORD;
    /**
     * MQTT quality of service 1, at-least-once delivery, used for the per-user topic subscription.
     */
    public static final int QOS_LEVEL = 1;
    /**
     * Both the keep-alive interval and the connection timeout are in seconds, as Paho's
     * MqttConnectOptions expects.
     */
    public static final int KEEP_ALIVE_INTERVAL = 60;
    public static final int CONNECTION_TIMEOUT = 60;

    /**
     * Any name other than qa, beta or test, including an unknown one, takes the default branch. A
     * null env throws NullPointerException from the string switch.
     */
    public static void changeEnv(String env) {
        switch (env) {
            case "qa":
                USERNAME = USERNAME_PROD_CHN;
                PASSWORD = PASSWORD_PROD_CHN;
                SERVER_URI = PROTOCOL + SERVER_PREFIX + ".services.pushserver.example:" + PORT;
                break;
            case "beta":
                USERNAME = USERNAME_PROD_CHN;
                PASSWORD = PASSWORD_PROD_CHN;
                SERVER_URI = PROTOCOL + SERVER_PREFIX + ".beta.services.pushserver.example:" + PORT;
                break;
            case "test":
                // the test environment keeps the current credentials, or the default ones if none are set yet
                if (USERNAME == null || PASSWORD == null) {
                    USERNAME = USERNAME_PROD_CHN;
                    PASSWORD = PASSWORD_PROD_CHN;
                }
                SERVER_URI = PROTOCOL + SERVER_PREFIX + ".test.services.pushserver.example:" + PORT;
                break;
            default:
                USERNAME = USERNAME_PROD_CHN;
                PASSWORD = PASSWORD_PROD_CHN;
                SERVER_URI = PROTOCOL + SERVER_PREFIX + ".services.pushserver.example:" + PORT;
                break;
        }
        // The system property "fandine.mqtt_uri" (e.g. tcp://localhost:1883) points every
        // environment at a broker of its own, such as one on this machine.
        SERVER_URI = System.getProperty("fandine.mqtt_uri", SERVER_URI);
        L.i("MQTT URI:" + SERVER_URI);
    }
}
