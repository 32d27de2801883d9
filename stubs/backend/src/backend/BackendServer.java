// Stands in for the app's backend (the HTTP API behind the oauth., api. and h5. hosts): a small
// HTTPS server on the JDK's built-in server. See stubs/backend/README.md.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The HTTPS server and its routes. Each area of the API registers its routes in {@link #AREAS};
 * a handler returns the object to send as JSON (null sends {}) or throws {@link ApiError}.
 */
public class BackendServer {

    /** Handles one route. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A part of the API; registers its routes. */
    public interface Area {
        void register(BackendServer server);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final State state;
    private final HttpsServer server;
    private final List<Route> routes = new ArrayList<>();

    /** Every area of the API, registered in this one place. */
    private Area[] areas() {
        return new Area[]{
                new AuthArea(state),
                new MarketArea(state),
                new OrderArea(state),
                new AddressArea(state),
                new PaymentArea(state),
                new EventArea(state),
                new SocialArea(state),
        };
    }

    /**
     * Starts the server on the loopback address. port 0 takes a free port; dataFile is the
     * starting state (stubs/backend/data.json).
     */
    public static BackendServer start(int port, File dataFile, File certificateFile) throws Exception {
        return new BackendServer(port, dataFile, certificateFile);
    }

    private BackendServer(int port, File dataFile, File certificateFile) throws Exception {
        // made before the port opens, so that a client that finds the port open finds the certificate too
        SSLContext ssl = sslContext(certificateFile);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = new State(dataFile, this);
        for (Area area : areas()) {
            area.register(this);
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        server.start();
        state.log("listening on port " + port() + ", host suffix " + baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The suffix the app's hosts are built from ("https://api" + baseUrl()). */
    public String baseUrl() {
        return ".fandine.localhost:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public void on(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object result;
        try {
            Call call = route(exchange);
            synchronized (state) {
                result = call.route.handler.handle(call);
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("error", e.code);
            error.addProperty("message", e.getMessage());
            result = error;
        } catch (Exception e) {
            state.log("error " + exchange.getRequestURI() + ": " + e);
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("error", "server_error");
            error.addProperty("message", String.valueOf(e.getMessage()));
            result = error;
        }
        byte[] body = result instanceof byte[] ? (byte[]) result
                : (result == null ? "{}" : result instanceof JsonElement ? result.toString() : GSON.toJson(result))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", result instanceof byte[] ? "image/jpeg" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        if (status >= 400) {
            state.log(status + " " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(body, StandardCharsets.UTF_8));
        }
    }

    private Call route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (route.method.equals(exchange.getRequestMethod())) {
                return new Call(exchange, route, m, state);
            }
        }
        throw new ApiError(pathKnown ? 405 : 404, "not_found", "no route for " + exchange.getRequestMethod() + " " + path);
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}|[^{]+").matcher(template);
            while (m.find()) {
                if (m.group(1) != null) {
                    names.add(m.group(1));
                    regex.append("([^/]+)");
                } else {
                    regex.append(Pattern.quote(m.group()));
                }
            }
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    /**
     * A key pair made by the JDK's keytool for this run, for the hosts under ".fandine.localhost".
     * Only its certificate is kept, in certificateFile (DER), for the client to trust.
     */
    private static SSLContext sslContext(File certificateFile) throws Exception {
        char[] password = UUID.randomUUID().toString().toCharArray();
        File keystore = File.createTempFile("backend", ".p12");
        keystore.delete();
        try {
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost", "-ext", "SAN=dns:*.fandine.localhost",
                    "-storetype", "PKCS12", "-keystore", keystore.getPath(),
                    "-storepass", new String(password), "-keypass", new String(password))
                    .redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, password);
            }
            Files.write(certificateFile.toPath(), ks.getCertificate("backend").getEncoded());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, new SecureRandom());
            return context;
        } finally {
            keystore.delete();
        }
    }

    /** Runs the stand-in on its own: [port] [data file] [certificate file]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        File data = new File(args.length > 1 ? args[1] : "stubs/backend/data.json");
        BackendServer server = start(port, data, new File(args.length > 2 ? args[2] : "target/backend.cer"));
        System.out.println("backend stand-in: run the app with -Dfandine.base_url=" + server.baseUrl());
        Thread.currentThread().join();
    }
}
