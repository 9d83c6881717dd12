// Stand-in for the app's backend: a small HTTP+JSON server (JDK com.sun.net.httpserver) on
// 127.0.0.1 at a port chosen at start, with in-memory state seeded from seed.json next to this file.
// Every call is a POST of a JSON body to /<path>; the signed-in user comes in the "uid" header.
// Answer: {"code":0,"message":"","data":...}, or {"code":1,"message":"<text for the user>"} when
// the handler refuses. Endpoints: the table in Endpoints.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ApiServer {
    /** One endpoint: reads the request and the state, changes the state, returns the data part. */
    public interface Endpoint {
        Object handle(State state, Req req);
    }

    /** Thrown by an endpoint to refuse; the message is shown to the user as it is. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    /** One call: the JSON body and the signed-in user's id (may be null). */
    public static class Req {
        public final JsonObject body;
        public final String uid;

        Req(JsonObject body, String uid) {
            this.body = body;
            this.uid = uid;
        }

        public String str(String key) {
            return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
        }

        public boolean bool(String key) {
            return body.has(key) && body.get(key).getAsBoolean();
        }

        public int num(String key, int def) {
            return body.has(key) ? body.get(key).getAsInt() : def;
        }
    }

    private static final Gson GSON = new Gson();
    private final State state;
    private final HttpServer http;

    private ApiServer(State state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on the seed data; stop() it when done. */
    public static ApiServer start() {
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new ApiServer(new State(seed));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL the app's client takes, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        int status = 200;
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            String path = ex.getRequestURI().getPath().substring(1);
            Endpoint endpoint = Endpoints.TABLE.get(path);
            if (endpoint == null) {
                status = 404;
                answer.addProperty("code", 404);
                answer.addProperty("message", "Unknown call: " + path);
            } else {
                Object data;
                synchronized (state) {
                    data = endpoint.handle(state, new Req(body, ex.getRequestHeaders().getFirst("uid")));
                }
                answer.addProperty("code", 0);
                answer.addProperty("message", "");
                answer.add("data", GSON.toJsonTree(data));
            }
        } catch (Fail e) {
            answer.addProperty("code", 1);
            answer.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer.addProperty("code", 500);
            answer.addProperty("message", String.valueOf(e));
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
