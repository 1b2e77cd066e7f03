// Stand-in for the movies search service and the image hosts, which can't be reached here: a small
// HTTP server that the JVM takes as its HTTP proxy, so the app's URLs stay as written. It searches
// the titles in stubs/catalog.json for q, up to page_limit movies, and answers any image URL with a
// plain placeholder (posters blue, YouTube thumbnails red).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the catalog once when constructed, binds to a free loopback port and points the JVM's
 * http.proxyHost and http.proxyPort at it, so HTTP requests made after construction reach this
 * server. Each request is routed by path suffix: movie searches return JSON, image paths a PNG
 * drawn on the spot, and any other path a 404 with no body.
 */
public class MovieServer {
    private final JSONArray catalog;
    private final HttpServer server;

    public MovieServer() throws IOException, JSONException {
        catalog = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/catalog.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        byte[] body;
        String type = "application/octet-stream"; // so that URL.getContent() hands the app an InputStream
        try {
            if (path.endsWith("/movies.json")) {
                body = search(query(uri.getRawQuery())).getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            } else if (path.endsWith(".jpg") || path.endsWith(".png")) {
                boolean thumbnail = String.valueOf(uri.getHost()).endsWith("youtube.com");
                body = image(thumbnail ? 120 : 180, thumbnail ? 90 : 270, thumbnail ? new Color(0x99, 0x22, 0x22) : new Color(0x22, 0x33, 0x88));
            } else {
                body = null;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private String search(Map<String, String> params) throws JSONException {
        String q = params.getOrDefault("q", "").toLowerCase();
        int limit = Integer.parseInt(params.getOrDefault("page_limit", "30"));
        JSONArray movies = new JSONArray();
        int total = 0;
        for (int i = 0; i < catalog.length(); i++) {
            JSONObject movie = catalog.getJSONObject(i);
            if (movie.getString("title").toLowerCase().contains(q) && total++ < limit) {
                movies.put(movie);
            }
        }
        return new JSONObject().put("total", total).put("movies", movies).toString();
    }

    private static byte[] image(int width, int height, Color color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
