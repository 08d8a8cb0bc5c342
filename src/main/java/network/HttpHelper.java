/*
 * Performs a blocking HTTP GET and returns the body decoded as UTF-8. Callers build their request
 * URLs from baseUrl.
 */
package network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpHelper {
    /**
     * The SDK's API address.
     */
    public static volatile String baseUrl;

    /**
     * The body of a GET reply; a reply other than 200 is an IOException.
     */
    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            // This runs on the success path and on the error path alike, so a reply other than 200
            // still releases the connection.
            connection.disconnect();
        }
    }
}
