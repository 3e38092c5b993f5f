/*
 * Stand-in for the vendor's cloud, the server behind Urlsutil (and the other URL builders): one
 * HTTP server on 127.0.0.1 that keeps its state in memory and computes each reply from the request
 * and that state. Each part of the app registers its calls in a class of its own beside this one.
 */
package cloudstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudServer {

    /** One call: its answer (JSON text) from the request. */
    public interface Api {
        String answer(Request request) throws Exception;
    }

    /**
     * What the app sent: the query and form fields together (a multipart upload's text fields too,
     * and for each of its files the file name), the raw body, and the uploaded files' bytes by
     * field name.
     */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;
        public final String body;
        public final Map<String, byte[]> files;

        Request(String path, Map<String, String> params, String body, Map<String, byte[]> files) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.files = files;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** Everything the cloud holds; reset() empties it. Calls read it when they run. */
    public volatile CloudState state = new CloudState();
    private final Map<String, Api> apis = new ConcurrentHashMap<>();
    private final HttpServer http;

    /** A server on a free port of 127.0.0.1 (port 0) or on the given one. */
    public CloudServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        AccountApi.register(this);
        DeviceListApi.register(this);
        LinkageApi.register(this);
        DeviceApi.register(this);
        AccountCentreApi.register(this);
        PlantApi.register(this);
        BoostApi.register(this);
        ChargerApi.register(this);
    }

    public void reset() {
        state = new CloudState();
    }

    /**
     * Answers the path with api. A path routed again asks the later api first; an api that answers
     * null (a request that is another part's) passes it on to the earlier one.
     */
    public void route(String path, Api api) {
        Api earlier = apis.get(path);
        apis.put(path, earlier == null ? api : request -> {
            String answer = api.answer(request);
            return answer != null ? answer : earlier.answer(request);
        });
    }

    public CloudServer start() {
        http.start();
        return this;
    }

    /** The address the app is pointed at, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        int code;
        try {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9), params, files);
            }
            Api api = apis.get(path);
            // an uploaded photo is served as the bytes that were kept
            byte[] photo = path.startsWith("/oss/photo/") ? state.accountCentre.photos.get(path.substring(11)) : null;
            if (photo != null) {
                code = 200;
                reply = photo;
            } else if (api == null) {
                code = 404;
                reply = ("no call " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                String answer;
                synchronized (this) {
                    answer = api.answer(new Request(path, params, body, files));
                }
                code = answer == null ? 404 : 200;
                reply = (answer == null ? "no answer " + path : answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(code, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Parts of a multipart/form-data body: text fields into params, files into files (and params). */
    private static void parseMultipart(byte[] raw, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        // ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in raw
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int headStart = start + delimiter.length() + 2;
            int next = text.indexOf("\r\n" + delimiter, headStart);
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(raw, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            byte[] content = Arrays.copyOfRange(raw, headEnd + 4, next);
            if (name != null && fileName != null) {
                files.put(name, content);
                params.put(name, fileName);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next + 2;
        }
    }

    private static String attribute(String head, String key) {
        Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
