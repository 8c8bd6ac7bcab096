// Stand-in for the company's REST server, which can't be had: a plain JDK HTTP server on 127.0.0.1
// that serves the /J-IMS/rest calls the app makes, over the in-memory Store loaded from /stubs/seed.json.
// Start it alone with: mvn -q test-compile exec:java -Dexec.mainClass=stubs.server.StubServer
//   -Dexec.args= -Dstubs.port=8089
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final int DEFAULT_PORT = 8089;
    private static final String ROOT = "/J-IMS/rest/";

    private final HttpServer http;
    private final ExecutorService threads;
    private final Store store;
    private final Calls calls;

    /** An answer that is not JSON, or an error status with a plain text body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply error(int status, String message) {
            return new Reply(status, "text/plain; charset=UTF-8", message.getBytes(StandardCharsets.UTF_8));
        }
    }

    static final class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private StubServer(int port) throws Exception {
        store = new Store();
        calls = new Calls(store);
        threads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(threads);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with a fresh store on 127.0.0.1; port 0 takes a free one. */
    public static StubServer start(int port) throws Exception {
        return new StubServer(port);
    }

    /** The port of the setting stubs.port, 8089 when unset. */
    public static int configuredPort() {
        return Integer.getInteger("stubs.port", DEFAULT_PORT);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(configuredPort());
        System.out.println("Stand-in REST server listening on " + server.getBaseUrl() + ROOT);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith(ROOT)) throw new Failure(404, "No such call: " + path);
            Map<String, String> form = form(exchange);
            synchronized (store) {
                ObjectNode user = authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
                Object answer = answer(path.substring(ROOT.length()), form, user);
                reply = answer instanceof Reply ? (Reply) answer
                        : new Reply(200, "application/json; charset=UTF-8", Store.JSON.writeValueAsBytes(answer));
            }
        } catch (Failure f) {
            reply = Reply.error(f.status, f.getMessage());
        } catch (Exception e) {
            reply = Reply.error(500, e.toString());
        }
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        if (reply.status == 401) exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"J-IMS\"");
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String source : new String[]{query, body})
            if (source != null && !source.isEmpty())
                for (String pair : source.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
        return form;
    }

    /**
     * HTTP Basic credentials as the app sends them: "username@COMPANY" and the password. The user must
     * be stored and active, the password his, and the company one of his (or the setting stubs.acronym).
     */
    private ObjectNode authenticate(String header) throws Failure {
        if (header != null && header.startsWith("Basic ")) {
            String[] pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            int at = pair[0].lastIndexOf('@');
            String userid = at < 0 ? pair[0] : pair[0].substring(0, at);
            String acronym = at < 0 ? "" : pair[0].substring(at + 1);
            for (ObjectNode user : store.items("plaf/config/user"))
                if (userid.equals(user.path("userid").asText()) && pair.length == 2 && pair[1].equals(user.path("password").asText())
                        && user.path("active").asBoolean(true)
                        && (acronym.equals(System.getProperty("stubs.acronym")) || calls.company(user, acronym) != null)) {
                    ObjectNode company = calls.company(user, acronym);
                    if (company != null) user.set("loggedInCompanyDTO", Store.ref(Store.oidOf(company)));
                    return user;
                }
        }
        throw new Failure(401, "Wrong user, company or password");
    }

    private Object answer(String call, Map<String, String> form, ObjectNode user) throws Exception {
        Object special = calls.answer(call, form, user);
        if (special != null) return special;
        int slash = call.lastIndexOf('/');
        if (slash < 0) throw new Failure(404, "No such call: " + call);
        String family = call.substring(0, slash);
        switch (call.substring(slash + 1)) {
            case "getDefPageSizeRS":
                return Store.PAGE_SIZE;
            case "countAllItemRS":
                return store.select(family, form.get("filterList"), form.get("extraParamQueryList"), null).size();
            case "countPageRS": {
                int n = store.select(family, form.get("filterList"), form.get("extraParamQueryList"), null).size();
                return (n + Store.PAGE_SIZE - 1) / Store.PAGE_SIZE;
            }
            case "getListRS": {
                List<ObjectNode> all = store.select(family, form.get("filterList"), form.get("extraParamQueryList"), form.get("orderCond"));
                long page = Calls.number(form, "page", -1L);
                if (page >= 0)
                    all = all.subList((int) Math.min(all.size(), page * Store.PAGE_SIZE), (int) Math.min(all.size(), (page + 1) * Store.PAGE_SIZE));
                return store.out(family, Store.JSON.valueToTree(all));
            }
            case "getItemRS": {
                ObjectNode item = store.find(family, Calls.number(form, "oid", null));
                if (item == null) throw new Failure(404, "No item " + form.get("oid") + " in " + family);
                return store.out(family, item);
            }
            case "insertItemRS":
            case "updateItemRS": {
                JsonNode item = Store.parse(form.get("item"));
                if (!item.isObject()) throw new Failure(400, "No item");
                if (call.endsWith("updateItemRS") && store.find(family, Store.oidOf(item)) == null)
                    throw new Failure(404, "No item " + Store.oidOf(item) + " in " + family);
                if (call.endsWith("insertItemRS")) ((ObjectNode) item).remove("oid");
                return store.out(family, store.save(family, (ObjectNode) item));
            }
            case "deleteItemRS":
                return store.delete(family, Store.oidOf(Store.parse(form.get("item"))));
            default:
                throw new Failure(404, "No such call: " + call);
        }
    }
}
