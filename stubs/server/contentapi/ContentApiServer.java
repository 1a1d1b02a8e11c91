// Replacement for the content API server (https://stickers.example/APIS/PictureContent_api/wapi.php), which can't be
// had here: an HTTPS server on 127.0.0.1:443 that answers the app's POSTs from the data file content.json and serves
// the pictures it names as plain placeholders, one solid disc each, drawn as GIF, JPEG or PNG after the file's
// extension.
// The runs point stickers.example at 127.0.0.1 (-Djdk.net.hosts.file) and trust its certificate
// (-Djavax.net.ssl.trustStore); its key store comes from -Dstickers.server.keystore.
package contentapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ContentApiServer {
    private static final String API_PATH = "/APIS/PictureContent_api/wapi.php";
    private static HttpsServer server;
    private static JsonObject data;
    /** While true, every request is dropped unanswered, as by a server that went away. */
    public static volatile boolean dropRequests;

    /** Starts the server once per process, with the data of content.json. */
    public static synchronized void start() throws Exception {
        data = readData();
        dropRequests = false;
        if (server != null) return;
        char[] password = System.getProperty("stickers.server.storepass", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stickers.server.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ContentApiServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** The data the server answers from: content.json as read at start, changeable by the caller. */
    public static JsonObject data() {
        return data;
    }

    private static JsonObject readData() throws IOException {
        try (InputStream in = ContentApiServer.class.getResourceAsStream("/contentapi/content.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (dropRequests) return;
            String path = exchange.getRequestURI().getPath();
            if (API_PATH.equals(path) && "POST".equals(exchange.getRequestMethod())) {
                JsonObject request = JsonParser.parseString(
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject answer;
                try {
                    answer = answer(request, page(exchange.getRequestURI().getRawQuery()));
                } catch (RuntimeException e) {
                    // data it can't answer from (a caller removed a part): an internal server error
                    send(exchange, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, answer == null ? 400 : 200, "application/json",
                        String.valueOf(answer == null ? "{\"error\":\"unknown action\"}" : answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/pictures/") && path.matches(".*\\.(gif|jpg|png)")) {
                String format = path.substring(path.lastIndexOf('.') + 1);
                send(exchange, 200, format.equals("jpg") ? "image/jpeg" : "image/" + format, picture(path, format));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static int page(String query) {
        if (query != null) {
            for (String part : query.split("&")) {
                if (part.startsWith("page=")) return Integer.parseInt(part.substring(5));
            }
        }
        return 0;
    }

    /** getcategories: the categories of app_id; getcontent: page (from 0) of item_per_page items of cat_id and app_id. */
    static JsonObject answer(JsonObject request, int page) {
        String action = string(request, "action");
        String appId = string(request, "app_id");
        JsonObject answer = new JsonObject();
        JsonArray selected = new JsonArray();
        if ("getcategories".equals(action)) {
            for (JsonElement category : data.getAsJsonArray("categories")) {
                if (appId.equals(string(category.getAsJsonObject(), "app_id"))) selected.add(category);
            }
            answer.add("data", selected);
            return answer;
        }
        if (!"getcontent".equals(action)) return null;
        String catId = string(request, "cat_id");
        for (JsonElement item : data.getAsJsonArray("items")) {
            JsonObject object = item.getAsJsonObject();
            if (appId.equals(string(object, "app_id")) && catId.equals(string(object, "cat_id"))) selected.add(item);
        }
        int perPage = Integer.parseInt(string(request, "item_per_page"));
        JsonArray pageItems = new JsonArray();
        for (int i = page * perPage; i < Math.min(selected.size(), (page + 1) * perPage); i++) {
            pageItems.add(selected.get(i));
        }
        answer.addProperty("total", selected.size());
        answer.add("data", pageItems);
        return answer;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A disc whose colour comes from the picture's name, on white. */
    public static byte[] picture(String name, String format) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 120);
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.8f, 0.85f));
        g.fillOval(10, 10, 100, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
