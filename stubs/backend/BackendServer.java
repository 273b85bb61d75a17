// Stand-in for the app's web backend (api.example and media.example, which can't be had here): a
// small JDK-only HTTP server that answers the four .php addresses the app asks for, from the
// catalogue in catalogue.tsv. The app reaches it as an HTTP proxy (http.proxyHost/proxyPort).
// Run from the project's root: java stubs/backend/BackendServer.java PORT [CATALOGUE]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public class BackendServer {

    static final String[] SHOW_KEYS = {"SID", "Title", "STableName", "Total", "SSeasonBased", "SSeasons", "SType", "Icon", "SPoster"};
    static final String[] EPISODE_KEYS = {"EID", "Title", "Poster", "Views", "Video"};

    final List<String> categories = new ArrayList<>();
    /** Each show's fields in SHOW_KEYS order, after its category id. */
    final List<String[]> shows = new ArrayList<>();
    /** Each episode's fields in EPISODE_KEYS order, after its table. */
    final List<String[]> episodes = new ArrayList<>();

    BackendServer(List<String> lines) {
        for (String line : lines) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t");
            String[] rest = java.util.Arrays.copyOfRange(f, 1, f.length);
            switch (f[0]) {
                case "category": categories.add(f[1]); break;
                case "show": shows.add(rest); break;
                case "episode": episodes.add(rest); break;
                default: throw new IllegalArgumentException("unknown line: " + line);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String catalogue = args.length > 1 ? args[1] : "stubs/backend/catalogue.tsv";
        BackendServer backend = new BackendServer(Files.readAllLines(Paths.get(catalogue), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", backend::handle);
        server.start();
        System.out.println("Backend stand-in listening on 127.0.0.1:" + port);
    }

    void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String body = answer(host + path, query);
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The JSON for an address, or null when there is nothing at it. */
    String answer(String address, String query) {
        switch (address) {
            case "api.example/apps/anime/Baream.php":
                return showsIn(null);
            case "api.example/apps/anime/cats.php":
                StringJoiner cats = new StringJoiner(",", "[", "]");
                for (String name : categories) {
                    cats.add(object(new String[] {"Name"}, new String[] {name}, 0));
                }
                return cats.toString();
            case "media.example/apps/anime/byCat.php":
                return showsIn(parameter(query, "cid"));
            case "media.example/apps/anime/byShow.php":
                String table = parameter(query, "show");
                StringJoiner list = new StringJoiner(",", "[", "]");
                for (String[] e : episodes) {
                    if (e[0].equals(table)) {
                        list.add(object(EPISODE_KEYS, e, 1));
                    }
                }
                return list.toString();
            default:
                return null;
        }
    }

    /** Every show when cid is null, else the shows of that category. */
    String showsIn(String cid) {
        StringJoiner list = new StringJoiner(",", "[", "]");
        for (String[] s : shows) {
            if (cid == null || s[0].equals(cid)) {
                list.add(object(SHOW_KEYS, s, 1));
            }
        }
        return list.toString();
    }

    static String parameter(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return "";
    }

    /** A JSON object of keys and values[from..]; values that are whole numbers stay numbers. */
    static String object(String[] keys, String[] values, int from) {
        StringJoiner json = new StringJoiner(",", "{", "}");
        for (int i = 0; i < keys.length; i++) {
            String v = values[from + i];
            json.add("\"" + keys[i] + "\":" + (v.matches("-?\\d+") ? v : "\"" + v.replace("\\", "\\\\").replace("\"", "\\\"") + "\""));
        }
        return json.toString();
    }
}
