/*
 * Runs a fake backend inside the JVM and routes this JVM's HTTP and HTTPS calls to it. start()
 * builds the TLS key and trust stores and the default SSL context, binds an HttpServer, an
 * HttpsServer and a CONNECT tunnel on loopback ports, and then publishes their ports as proxy
 * system properties. Every request ends in handle(), which decodes query and form fields, appends
 * each POST to posts.jsonl, asks Backend for an answer and picks the content type from the
 * answer's Java type. received() rereads posts.jsonl, so that file is how recorded POSTs reach
 * test code. start() must run before any proxied call.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend servers (the *.example hosts, ip-api.com, the RSS-to-JSON,
 * search-suggest and games APIs), for tests and the launcher. It listens on free ports of
 * 127.0.0.1 and points the JVM's proxy settings at itself: plain HTTP comes to its HttpServer as
 * proxy requests (the full URL names the host), HTTPS comes through a small CONNECT tunnel into
 * its HttpsServer, whose self-signed certificate (made with keytool into target/stub-server)
 * names every host the app calls and is trusted by this JVM. Answers come from {@link Backend}.
 * Local hosts are not proxied, so tests can run their own servers. Every POST is stored and can
 * be read back with {@link #received(String)}.
 */
public final class StubServer {

    /**
     * Protects the key store, the trust store and keytool's store and key. The key store file name
     * depends only on HOSTS, so a different value here could not open a key store already made
     * with the old one.
     */
    private static final String PASS = "stubserver";
    /**
     * These names become the certificate's subject alternative names. HTTPS to a host not listed
     * here fails hostname checks. Changing the list changes the key store file name, so the next
     * start makes a new certificate.
     */
    private static final String[] HOSTS = {"api.example", "news.example", "app-backend.example", "catalog-host.example",
            "offers-host.example", "deals.example", "browser.example", "www.shop.example", "data-alpha.example",
            "data-beta.example", "data-gamma.example", "hosts.example", "img.example", "ip-api.com", "api.rss2json.com",
            "sugg.search.yahoo.net", "pub.gamezop.com", "static.gamezop.com", "www.gamezop.com"};
    /**
     * Holds the key stores, truststore.p12 and posts.jsonl. A relative path is resolved against
     * the working directory.
     */
    private static final Path WORK = Paths.get(System.getProperty("stubs.server.work", "target/stub-server"));
    private static Backend backend;

    private StubServer() {
    }

    /**
     * Starts the server once per JVM and sets the proxy and trust settings. Call it outside
     * Robolectric's sandbox, before the first sandbox starts.
     */
    public static synchronized void start() {
        // This property is set last in start(), so it marks a completed start. Later calls return
        // at once, while a failed start runs again in full.
        if (System.getProperty("stubs.server.httpPort") != null) {
            return;
        }
        try {
            backend = new Backend(Paths.get(System.getProperty("stubs.server.data", "stubs/server/data")));
            Files.createDirectories(WORK);
            // Clears the record, so received() sees only POSTs made since this start.
            Files.deleteIfExists(WORK.resolve("posts.jsonl"));
            Path keys = keyStore();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keys.toFile())) {
                ks.load(in, PASS.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(ks, PASS.toCharArray());
            // Both TLS contexts name SunJSSE, so a provider order changed later cannot swap in
            // another implementation.
            SSLContext serverTls = SSLContext.getInstance("TLS", "SunJSSE");
            serverTls.init(kmf.getKeyManagers(), null, null);
            serverTls.createSSLEngine(); // set up now, before Robolectric puts Conscrypt first

            KeyStore trust = KeyStore.getInstance("PKCS12");
            // load(null, null) makes an empty store. The client context built from it trusts only
            // the stub certificate, so through the default context HTTPS to real hosts fails
            // verification.
            trust.load(null, null);
            trust.setCertificateEntry("stub", ks.getCertificate("stub"));
            Path trustFile = WORK.resolve("truststore.p12");
            // Written to a file for the javax.net.ssl properties set below, which code building
            // its own default trust managers reads.
            try (OutputStream out = new FileOutputStream(trustFile.toFile())) {
                trust.store(out, PASS.toCharArray());
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            tmf.init(trust);
            SSLContext clientTls = SSLContext.getInstance("TLS", "SunJSSE");
            clientTls.init(null, tmf.getTrustManagers(), null);
            SSLContext.setDefault(clientTls);
            HttpsURLConnection.setDefaultSSLSocketFactory(clientTls.getSocketFactory());

            InetAddress lo = InetAddress.getLoopbackAddress();
            // Port 0 lets the system pick a free port.
            HttpServer http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(serverTls));
            // Both servers share one handler, which tells HTTPS from HTTP by the exchange type.
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", StubServer::handle);
                // A cached pool grows with concurrent requests. Its daemon threads do not keep the
                // JVM alive.
                s.setExecutor(Executors.newCachedThreadPool(StubServer::daemon));
            }
            ServerSocket tunnel = new ServerSocket(0, 50, lo);
            // started from a daemon thread, so that the servers' own threads are daemons too
            Thread starter = daemon(() -> {
                http.start();
                https.start();
            });
            starter.start();
            // Waiting here ensures both servers are listening before their ports are published
            // below.
            starter.join();
            // The tunnel accept loop runs on its own daemon thread for the life of the JVM.
            daemon(() -> tunnel(tunnel, https.getAddress().getPort())).start();

            System.setProperty("javax.net.ssl.trustStore", trustFile.toAbsolutePath().toString());
            System.setProperty("javax.net.ssl.trustStorePassword", PASS);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
            // The JVM applies http.nonProxyHosts to HTTPS too, so loopback calls of either scheme
            // bypass this server.
            System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
            System.setProperty("stubs.server.httpPort", String.valueOf(http.getAddress().getPort()));
        } catch (Exception e) {
            // A failure leaves the marker property unset.
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /**
     * The form fields of each POST received so far (in this JVM) whose URL contains urlPart, oldest
     * first. Reads the server's record file, so it works from inside Robolectric's sandbox too.
     */
    public static List<Map<String, String>> received(String urlPart) {
        List<Map<String, String>> forms = new ArrayList<>();
        try {
            Path posts = WORK.resolve("posts.jsonl");
            if (Files.exists(posts)) {
                for (String line : Files.readAllLines(posts)) {
                    Map<String, Object> post = new Gson().fromJson(line, new TypeToken<Map<String, Object>>() { }.getType());
                    // A substring test, so "/login" matches both ".../login" and ".../login2", and
                    // an empty urlPart matches every POST. With no record file the list is empty.
                    if (((String) post.get("url")).contains(urlPart)) {
                        // The form is turned back into JSON and parsed again to get a map of
                        // String values. The values were all strings when written, so nothing is
                        // lost.
                        forms.add(new Gson().fromJson(new Gson().toJson(post.get("form")), new TypeToken<Map<String, String>>() { }.getType()));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return forms;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            // A proxied plain request carries a full URL with its host. A tunnelled HTTPS request
            // has only a path, so the host comes from the Host header with any port cut off, e.g.
            // "api.example:443" becomes "api.example". A missing header gives the host "null".
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            // The query is left out, so recorded URLs and received() match on scheme, host and raw
            // path only.
            String url = (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + host + uri.getRawPath();
            Map<String, String> params = parse(uri.getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (ex.getRequestMethod().equals("POST")) {
                // Only body fields are recorded. In params, a body field overrides a query field
                // of the same name: "?id=1" with body "id=2" reaches Backend as id=2.
                Map<String, String> form = parse(body);
                params.putAll(form);
                Map<String, Object> post = new LinkedHashMap<>();
                post.put("url", url);
                post.put("form", form);
                // Serialises appends from concurrent handler threads so that record lines never
                // interleave.
                synchronized (StubServer.class) {
                    Files.writeString(WORK.resolve("posts.jsonl"), new Gson().toJson(post) + "\n", StandardCharsets.UTF_8,
                            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                }
            }
            Object answer = backend.answer(new Backend.Req(host, uri.getPath(), params));
            int status = 200;
            // A Reply lets Backend choose the status. Its body then goes through the same typing
            // as a plain answer.
            if (answer instanceof Backend.Reply reply) {
                status = reply.status();
                answer = reply.body();
            }
            String type = "application/json; charset=utf-8";
            // Backend gives null for anything it does not serve, which becomes a plain-text 404.
            if (answer == null) {
                status = 404;
                answer = "not found: " + url;
            }
            if (answer instanceof String) {
                type = "text/plain; charset=utf-8";
            } else if (answer instanceof byte[]) {
                type = "image/png";
            }
            // A JsonElement is sent as its JSON text and a String as UTF-8. Any other type fails
            // the cast, and the catch below answers 500.
            byte[] bytes = answer instanceof byte[] b ? b
                    : (answer instanceof JsonElement ? answer.toString() : (String) answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            // An empty body gives length 0, which HttpServer sends as a chunked response with no
            // data.
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Sends a 500 with no body. IOExceptions are not caught here and go to HttpServer.
            ex.sendResponseHeaders(500, -1);
        } finally {
            // Ends the exchange on every path, including errors.
            ex.close();
        }
    }

    /**
     * Decodes form or query text, where "+" becomes a space: "q=a%20b&flag" gives q="a b" and
     * flag="". A later duplicate key overwrites an earlier one, and null or empty input gives an
     * empty map.
     */
    private static Map<String, String> parse(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    /** HTTPS proxy: answers each CONNECT and then pipes the bytes to the HttpsServer. */
    private static void tunnel(ServerSocket server, int httpsPort) {
        // Ends only when accept fails, e.g. when the socket is closed.
        while (true) {
            try {
                Socket client = server.accept();
                daemon(() -> {
                    try {
                        InputStream in = client.getInputStream();
                        ByteArrayOutputStream head = new ByteArrayOutputStream();
                        // Reads one byte at a time so that no TLS bytes after the header's blank
                        // line are consumed. A connection that ends first is closed.
                        while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                            int b = in.read();
                            if (b < 0) {
                                client.close();
                                return;
                            }
                            head.write(b);
                        }
                        if (!head.toString(StandardCharsets.ISO_8859_1).startsWith("CONNECT ")) {
                            client.getOutputStream().write("HTTP/1.1 405 Only CONNECT\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                            client.close();
                            return;
                        }
                        // The host named in CONNECT is ignored: every tunnel leads to the one
                        // HttpsServer. The target is opened before the 200 reply, so a failed
                        // connect goes to the catch and closes the client.
                        Socket target = new Socket(InetAddress.getLoopbackAddress(), httpsPort);
                        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                        daemon(() -> pipe(target, client)).start();
                        // Each direction runs on its own thread. Either one ending closes both
                        // sockets, which ends the other.
                        pipe(client, target);
                    } catch (IOException e) {
                        close(client);
                    }
                }).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            // Copies until end of stream.
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // the other side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /**
     * Returned unstarted; every thread gets the same name.
     */
    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    }

    /** A self-signed certificate for every host, made once per host list with the JDK's keytool. */
    private static Path keyStore() throws IOException, InterruptedException {
        // e.g. "SAN=dns:api.example,dns:news.example,…". Its hash names the file, so a key store
        // is reused across runs until HOSTS changes.
        String san = "SAN=dns:" + String.join(",dns:", HOSTS);
        Path file = WORK.resolve("keystore-" + Integer.toHexString(san.hashCode()) + ".p12");
        if (!Files.exists(file)) {
            Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stub server", "-ext", san, "-storetype", "PKCS12",
                    "-keystore", file.toString(), "-storepass", PASS, "-keypass", PASS)
                    .redirectErrorStream(true).start();
            // The merged output is read to its end before waitFor, so keytool never blocks on a
            // full pipe. The output also goes into the error message.
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // A non-zero exit from keytool becomes an IOException, which start() reports as a
            // failed start.
            if (p.waitFor() != 0) {
                throw new IOException("keytool: " + out);
            }
        }
        return file;
    }
}
