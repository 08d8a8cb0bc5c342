// Stand-in for the offer-wall SDK's server, on 127.0.0.1: /offers answers from offers.properties, /user keeps the last query.
package offerserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class OfferServer {
    public final HttpServer server;
    public volatile String lastUserQuery;
    private final Properties offers = new Properties();

    public OfferServer() throws IOException {
        try (Reader in = new FileReader("stubs/offerserver/offers.properties", StandardCharsets.UTF_8)) {
            offers.load(in);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/offers", exchange -> {
            String slot = null;
            for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                if (pair.startsWith("slot_id=") || pair.startsWith("slot_name=")) {
                    slot = URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8);
                }
            }
            reply(exchange, slot == null ? "[]" : offers.getProperty(slot, "[]"));
        });
        server.createContext("/user", exchange -> {
            lastUserQuery = exchange.getRequestURI().getRawQuery();
            reply(exchange, "{}");
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
