/*
 * Stand-in for the game's backend (GamePlatformSdk's backendUrl); a game's server is not rebuilt. It
 * runs on loopback, keeps what it is sent in memory and answers from the request: community reward
 * claims (present_inner.php).
 */
package start;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;

public class BackendServer {
    private static BackendServer shared;

    /** The reward claims received, as "type guid role extra". */
    public final List<String> rewards = new ArrayList<>();
    private final HttpServer http;

    /** The backend at the app's backend address, started on first use. */
    public static synchronized BackendServer shared(String base) throws Exception {
        if (shared == null) {
            shared = new BackendServer(URI.create(base));
        }
        return shared;
    }

    private BackendServer(URI base) throws Exception {
        http = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public synchronized void reset() {
        rewards.clear();
    }

    private void serve(HttpExchange exchange) {
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            Map<String, String> form = PlatformServer.query(exchange.getRequestURI().getRawQuery());
            if (exchange.getRequestMethod().equals("POST")) {
                form.putAll(PlatformServer.query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                if (path.equals("/api/pang/present_inner.php") && "present_innerno".equals(form.get("ac"))) {
                    String reward = form.get("type") + " " + form.get("guid") + " " + form.get("role_id") + " " + form.get("extra");
                    rewards.add(reward);
                    System.out.println("[backend] reward " + reward);
                    answer.put("result", "0");
                } else {
                    status = 404;
                    answer.put("result", "-1");
                }
            }
        } catch (Exception e) {
            status = 500;
            answer.put("result", String.valueOf(e));
        }
        try {
            byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception e) {
            exchange.close();
        }
    }
}
