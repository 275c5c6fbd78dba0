package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's server (AppHelper.BASE_URL), which can't be had here.
 * JDK HTTP server on 127.0.0.1; state in memory, seeded from stubs/data/seed.json;
 * every answer is worked out from that state and the request.
 * Run on its own: java -cp <test classes + gson> stub.PartnerServer [port] [seed.json]
 */
public class PartnerServer {

    public static final String BASE_PATH = "/b2b/b2b_partner_15.php/";

    private final HttpServer server;
    private final JsonObject state;
    private final Map<String, Function<JsonElement, JsonElement>> endpoints = new HashMap<>();
    /** Every call received, in order: [path, request body]. */
    public final List<String[]> calls = Collections.synchronizedList(new ArrayList<>());

    public PartnerServer(int port, Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(reader).getAsJsonObject();
        }
        LoginEndpoints.register(this);
        HomeEndpoints.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PartnerServer start() throws IOException {
        return new PartnerServer(0, Paths.get("stubs/data/seed.json"));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers the endpoint of that name (its path under BASE_PATH). */
    public void on(String name, Function<JsonElement, JsonElement> endpoint) {
        endpoints.put(name, endpoint);
    }

    /** The state's table of that name (shops, employees, leads, ...). */
    public JsonArray table(String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    /** Bodies of the calls received on that path. */
    public List<String> bodies(String path) {
        List<String> out = new ArrayList<>();
        synchronized (calls) {
            for (String[] call : calls) if (call[0].equals(path)) out.add(call[1]);
        }
        return out;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith(BASE_PATH) ? path.substring(BASE_PATH.length()) : path.substring(1);
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        calls.add(new String[]{name, body});
        Function<JsonElement, JsonElement> endpoint = endpoints.get(name);
        int code = 200;
        JsonElement reply;
        if (endpoint == null) {
            code = 404;
            reply = status("not found");
        } else {
            JsonElement request = body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
            synchronized (state) {
                reply = endpoint.apply(request);
            }
        }
        byte[] out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- helpers -------------------------------------------------------------------------

    static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    static String str(JsonElement request, String key) {
        if (request == null || !request.isJsonObject()) return "";
        JsonElement v = request.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The rows of a table whose key has that value. */
    public JsonArray where(String table, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement row : table(table)) {
            if (value.equals(str(row, key))) out.add(row);
        }
        return out;
    }

    public JsonObject first(String table, String key, String value) {
        JsonArray rows = where(table, key, value);
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    static JsonObject success(String key, JsonElement array) {
        JsonObject o = status("success");
        o.add(key, array);
        return o;
    }

    static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        if (e != null) a.add(e);
        return a;
    }

    static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/data/seed.json");
        PartnerServer s = new PartnerServer(port, seed);
        System.out.println("Partner server stand-in at " + s.baseUrl());
    }
}
