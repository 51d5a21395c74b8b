/*
 * Stand-in for the game's backend (GamePlatformSdk's backendUrl); a game's server is not rebuilt. It
 * runs on loopback, keeps what it is sent in memory and answers from the request: community reward
 * claims (present_inner.php), the orders the game opened (pang.php) and charges, which it accepts only
 * with the SDK's payment proof, opened with the payment key's private half (charge/pang.php). It also
 * hands out the files of the start's folder, as the game's download server would (/files/<path>).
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

import java.security.PrivateKey;

import lorrevex.util.cryptology.AESUtils;
import lorrevex.util.cryptology.RSAUtils;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class BackendServer {
    private static BackendServer shared;

    /** The reward claims received, as "type guid role extra". */
    public final List<String> rewards = new ArrayList<>();
    /** The game's open orders by payment number: roleName, serverId, price (the game server makes them). */
    public final Map<String, JSONObject> orders = new HashMap<>();
    /** The store order ids charged so far. */
    public final List<String> charged = new ArrayList<>();
    /** The game orders paid so far: an order is paid once. */
    private final List<String> paid = new ArrayList<>();
    private final PrivateKey payKey;
    private final HttpServer http;

    /** The backend at the app's backend address, started on first use. */
    public static synchronized BackendServer shared(String base) throws Exception {
        if (shared == null) {
            shared = new BackendServer(URI.create(base));
        }
        return shared;
    }

    private BackendServer(URI base) throws Exception {
        payKey = RSAUtils.getPrivateKeyToFlie(BackendServer.class.getResourceAsStream("/pay-server-private.pem"));
        http = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public synchronized void reset() {
        rewards.clear();
        orders.clear();
        charged.clear();
        paid.clear();
    }

    /** A charge: the payment proof must open with the pay key and name this unpaid order's payment number and price. */
    private JSONObject charge(Map<String, String> form) throws Exception {
        JSONObject answer = new JSONObject();
        JSONObject order = orders.get(form.get("paynum"));
        JSONObject proof = (JSONObject) new JSONParser().parse(form.getOrDefault("data", "{}"));
        String key = proof.get("key2") == null ? null : RSAUtils.decryptPanGame(payKey, (String) proof.get("key2"));
        String opened = key == null ? null : AESUtils.cbcDecryptBase64(key, (String) proof.get("data2"));
        JSONObject payment = opened == null ? null : (JSONObject) new JSONParser().parse(opened);
        JSONObject payinfo = payment == null ? null : (JSONObject) payment.getOrDefault("payinfo", payment);
        if (order == null || payinfo == null || !form.get("paynum").equals(payinfo.get("payload"))
                || !order.get("price").toString().equals(form.get("price")) || charged.contains(form.get("order_id"))
                || paid.contains(form.get("paynum"))) {
            answer.put("result", "1");
        } else {
            charged.add(form.get("order_id"));
            paid.add(form.get("paynum"));
            answer.put("result", "0");
            answer.put("charge_type", "0");
        }
        System.out.println("[backend] charge " + form.get("pay_type") + " " + form.get("order_id") + " paynum "
                + form.get("paynum") + " -> " + answer.get("result"));
        return answer;
    }

    /** A file from the start's folder, as the game's download server hands out its data files (/files/<path>). */
    private void file(HttpExchange exchange) throws java.io.IOException {
        java.io.File file = new java.io.File(exchange.getRequestURI().getPath().substring("/files/".length()));
        byte[] bytes = file.isFile() ? java.nio.file.Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.sendResponseHeaders(file.isFile() ? 200 : 404, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private void serve(HttpExchange exchange) {
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            if (exchange.getRequestURI().getPath().startsWith("/files/")) {
                file(exchange);
                return;
            }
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
                } else if (path.equals("/api/pang/pang.php") && "get_paynum_userinfo".equals(form.get("ac"))
                        && orders.containsKey(form.get("paynum"))) {
                    answer.put("data", orders.get(form.get("paynum")));
                } else if (path.equals("/api/charge/pang.php")) {
                    answer = charge(form);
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
