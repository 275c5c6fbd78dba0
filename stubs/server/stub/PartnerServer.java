/*
 * Serves the app's JSON endpoints from an in-memory state object on a JDK HTTP server bound to
 * 127.0.0.1. The constructor reads every .json file of the data folder in name order and appends
 * each top-level array to the state table of the same key. It then registers the endpoint classes'
 * handlers and starts listening; start() passes port 0, so the system picks a free port. handle
 * sends a POST to UPLOAD_PATH to upload, which keeps the bytes between the first file part's blank
 * line and the next boundary. A GET outside BASE_PATH answers a stored upload by its last path
 * segment, or 404. Any other request is recorded in calls, parsed as JSON (an empty body becomes
 * JsonNull) and run by the named endpoint while locked on state. An unknown name answers 404 with
 * status "not found".
 */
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
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's server (AppHelper.BASE_URL), which can't be had here.
 * JDK HTTP server on 127.0.0.1; state in memory, seeded from the .json files of stubs/data;
 * every answer is worked out from that state and the request.
 * It also stands in for the upload host (a multipart POST to UPLOAD_PATH stores the file) and the
 * image host (a GET of a stored file's name answers its bytes), reached as an HTTP proxy.
 * Run on its own: java -cp <test classes + gson> stub.PartnerServer [port] [data folder]
 */
public class PartnerServer {

    public static final String BASE_PATH = "/b2b/b2b_partner_15.php/";
    public static final String UPLOAD_PATH = "/b2b/page.php/";

    private final HttpServer server;
    private final JsonObject state;
    private final Map<String, Function<JsonElement, JsonElement>> endpoints = new HashMap<>();
    /** Files received by the upload host, by file name. */
    public final Map<String, byte[]> uploads = Collections.synchronizedMap(new HashMap<>());
    /** Every call received, in order: [path, request body]. */
    public final List<String[]> calls = Collections.synchronizedList(new ArrayList<>());

    public PartnerServer(int port, Path data) throws IOException {
        state = new JsonObject();
        // every .json file of the data folder adds its tables' rows
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(data, "*.json")) {
            List<Path> files = new ArrayList<>();
            stream.forEach(files::add);
            Collections.sort(files);
            for (Path file : files) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> t : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        table(t.getKey()).addAll(t.getValue().getAsJsonArray());
                    }
                }
            }
        }
        LoginEndpoints.register(this);
        HomeEndpoints.register(this);
        ProfileEndpoints.register(this);
        PaymentEndpoints.register(this);
        BackgroundEndpoints.register(this);
        AttendanceEndpoints.register(this);
        StatusEndpoints.register(this);
        Status2Endpoints.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PartnerServer start() throws IOException {
        return new PartnerServer(0, Paths.get("stubs/data"));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public int port() {
        return server.getAddress().getPort();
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
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        if (path.equals(UPLOAD_PATH)) {
            upload(exchange, raw);
            return;
        }
        if (!path.startsWith(BASE_PATH) && exchange.getRequestMethod().equals("GET")) {
            byte[] file = uploads.get(path.substring(path.lastIndexOf('/') + 1));
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) try (OutputStream os = exchange.getResponseBody()) {
                os.write(file);
            }
            exchange.close();
            return;
        }
        String body = new String(raw, StandardCharsets.UTF_8);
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

    /** The upload host: stores the file part of a multipart/form-data POST under its file name. */
    private void upload(HttpExchange exchange, byte[] raw) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int code = 400;
        if (type != null && type.contains("boundary=")) {
            byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            int name = text.indexOf("filename=\"");
            int start = text.indexOf("\r\n\r\n", name);
            int end = text.indexOf("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1), start);
            if (name >= 0 && start >= 0 && end >= 0) {
                String fileName = text.substring(name + 10, text.indexOf('"', name + 10));
                uploads.put(fileName, Arrays.copyOfRange(raw, start + 4, end));
                calls.add(new String[]{"upload", fileName});
                code = 200;
            }
        }
        exchange.sendResponseHeaders(code, -1);
        exchange.close();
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
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        PartnerServer s = new PartnerServer(port, data);
        System.out.println("Partner server stand-in at " + s.baseUrl());
    }
}
