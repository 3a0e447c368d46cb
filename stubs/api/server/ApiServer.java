// Stand-in for the app's API server (R.string.api_palmera_address), on this machine.
// Answers op=ping (printed, one line a ping) and op=app_stickers (the catalogue in catalogue.txt).
// Start: java stubs/api/server/ApiServer.java [port] [catalogue file]
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;

public class ApiServer {

    public static HttpServer start(int port, Path catalogue) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new TreeMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], "UTF-8"),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
            String body = null;
            if ("ping".equals(query.get("op"))) {
                System.out.println("ping " + query);
                body = "{\"result\":\"ok\"}";
            } else if ("app_stickers".equals(query.get("op"))) {
                body = apps(catalogue, query.get("lang"));
            }
            byte[] bytes = (body == null ? "{\"error\":\"unknown op\"}" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body == null ? 400 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /**
     * Each catalogue line: package, image, then lang=name fields, tab-separated. An app's name is
     * the one in lang, else its first one.
     */
    static String apps(Path catalogue, String lang) throws IOException {
        StringBuilder apps = new StringBuilder();
        for (String line : Files.readAllLines(catalogue, StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (fields.length < 3) {
                continue;
            }
            String name = fields[2].split("=", 2)[1];
            for (int i = 2; i < fields.length; i++) {
                if (fields[i].startsWith(lang + "=")) {
                    name = fields[i].substring(lang.length() + 1);
                }
            }
            apps.append(apps.length() == 0 ? "" : ",").append("{\"package\":").append(json(fields[0]))
                    .append(",\"imagen\":").append(json(fields[1])).append(",\"nombre\":").append(json(name)).append('}');
        }
        return "{\"apps\":[" + apps + "]}";
    }

    private static String json(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        start(port, Paths.get(args.length > 1 ? args[1] : "stubs/api/catalogue.txt"));
        System.out.println("API stand-in on http://localhost:" + port + "/");
    }
}
