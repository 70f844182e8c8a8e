// Stand-in for the stats host that FetchTask calls: a small HTTP server on this machine that
// records each GET under /lopost/ and answers with how many hits it now holds for that query.
// The app reaches it through the JVM's http.proxyHost / http.proxyPort settings.
package statshost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StatsHost {
    private final HttpServer server;
    private final Map<String, Integer> hits = new HashMap<>();

    /** Starts on a free loopback port. */
    public StatsHost() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/lopost/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points the JVM's HTTP proxy at this host. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 405;
        String body = "GET only";
        if ("GET".equals(exchange.getRequestMethod())) {
            String query = String.valueOf(exchange.getRequestURI().getRawQuery());
            int count;
            synchronized (hits) {
                count = hits.merge(query, 1, Integer::sum);
            }
            status = 200;
            body = String.valueOf(count);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
