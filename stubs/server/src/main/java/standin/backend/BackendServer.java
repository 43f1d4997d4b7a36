/*
 * Runs one HTTP and HTTPS server set on a single address: start builds a BackendServer, binds all
 * four ports to one shared handler and daemon thread pool, and if any bind fails it stops whatever
 * already started before rethrowing. Each request becomes a Req and is answered by Api while
 * holding the Store's lock, so requests run one at a time. An exception becomes a 500 JSON reply,
 * a null reply becomes a 404, and HEAD gets headers only. stop closes the servers and the pool
 * and, only when startForTests set backend.address, restores its earlier value or clears it.
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Backend stand-in for the service's servers (the app's https hosts on 9190 and 443, its http
 * hosts on 80 and 9099). One process answers every endpoint the app calls, keeping its state in
 * memory and reading channels, news, cities and service points from data files.
 *
 * <p>Start: {@code bash stubs/server/start.sh [address]} (see the README). The app reaches it
 * through {@code CustomDns} when the system property {@code backend.address} names the address.
 */
public final class BackendServer {

    public static final int[] HTTPS_PORTS = {9190, 443};
    public static final int[] HTTP_PORTS = {80, 9099};

    public final String address;
    public final Store store = new Store();
    public final Api api;
    private final List<HttpServer> servers = new ArrayList<>();
    private String previousSetting;
    private boolean setSetting;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });

    private BackendServer(String address, Path dataDir) throws IOException {
        this.address = address;
        this.api = new Api(store, dataDir);
    }

    /** Data folder: system property backend.data, else stubs/server/data under the working folder. */
    public static Path dataDir() {
        return Paths.get(System.getProperty("backend.data", "stubs/server/data"));
    }

    /** Starts the stand-in on the given address, on every port the app's URLs name. */
    public static BackendServer start(String address) throws Exception {
        BackendServer s = new BackendServer(address, dataDir());
        try {
            s.bind();
        } catch (Exception e) {
            s.stop();
            throw e;
        }
        return s;
    }

    /**
     * For tests: starts the stand-in on a loopback address of its own (127.x.y.z, so test runs on
     * one machine don't meet) and points the app's setting, the system property backend.address,
     * at it. Start it before the application starts; stop it after the tests.
     */
    public static BackendServer startForTests() throws Exception {
        Random random = new Random();
        BindException last = null;
        for (int attempt = 0; attempt < 20; attempt++) {
            String address = "127." + (1 + random.nextInt(254)) + "." + (1 + random.nextInt(254)) + "." + (1 + random.nextInt(254));
            try {
                BackendServer s = start(address);
                s.previousSetting = System.setProperty("backend.address", address);
                s.setSetting = true;
                return s;
            } catch (BindException e) {
                last = e;
            }
        }
        throw last;
    }

    private void bind() throws Exception {
        InetAddress host = InetAddress.getByName(address);
        SSLContext ssl = sslContext();
        for (int port : HTTPS_PORTS) {
            HttpsServer server = HttpsServer.create(new InetSocketAddress(host, port), 64);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            serve(server);
        }
        for (int port : HTTP_PORTS) {
            serve(HttpServer.create(new InetSocketAddress(host, port), 64));
        }
    }

    private void serve(HttpServer server) {
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        servers.add(server);
    }

    /** The TLS key made at build time: system property backend.keystore (PKCS12). */
    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("backend.keystore", "target/backend-tls/backend.p12");
        char[] password = System.getProperty("backend.keystore.password", "standin").toCharArray();
        // The JDK's own providers: under Robolectric another security provider comes first.
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Stops listening; after startForTests the setting gets its earlier value back. */
    public void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
        executor.shutdownNow();
        if (setSetting) {
            if (previousSetting == null) System.clearProperty("backend.address");
            else System.setProperty("backend.address", previousSetting);
            setSetting = false;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            synchronized (store) {
                reply = api.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Json.obj("code", 1, "msg", "服务器内部错误", "entity", null));
        }
        if (reply == null) {
            reply = Reply.json(404, Json.obj("code", 1, "msg", "接口不存在", "entity", null));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(reply.body);
        }
    }

    /** A reply: status, content type and body. */
    public static final class Reply {
        public final int status;
        public final String type;
        public final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(int status, Object value) {
            return new Reply(status, "application/json;charset=UTF-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws Exception {
        String address = args.length > 0 ? args[0] : "127.0.0.1";
        if (!Files.isDirectory(dataDir())) throw new IllegalStateException("no data folder " + dataDir().toAbsolutePath());
        start(address);
        System.out.println("[backend stand-in] listening on " + address + " (https 9190, 443; http 80, 9099); "
                + "run the app with -Dbackend.address=" + address);
        Thread.currentThread().join();
    }
}
