/*
 * Stand-in for the platform's server (the SDK's /pgp4/... API); a game's server is not rebuilt. It
 * runs on loopback and speaks the SDK's own encrypted format through the project's crypto classes.
 * Apps, accounts and their logs live in memory; every answer comes from what the request carries
 * and from the server's settings (pgp-server.json): game options, accounts, maintenance state.
 */
package start;

import com.gardetor.android.ui.sdk.pgmp2sdk.NetDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.SdkConst;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import lorrevex.util.Utils;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class PlatformServer {
    public static final String BASE = System.getProperty("pgp.servers", "http://127.0.0.1:18090").split(",")[0];
    private static PlatformServer shared;

    /** The server's settings; tests may change them. */
    public JSONObject settings;
    private final Map<Long, JSONObject> apps = new HashMap<>();
    private final Map<Long, JSONObject> accounts = new HashMap<>();
    private final Map<String, JSONObject> purchases = new HashMap<>();
    private long nextGuid;
    private final HttpServer http;

    /** The one server of this machine, started on first use. */
    public static synchronized PlatformServer shared() throws Exception {
        if (shared == null) {
            shared = new PlatformServer();
        }
        return shared;
    }

    private PlatformServer() throws Exception {
        reset();
        java.net.URI base = java.net.URI.create(BASE);
        http = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Back to a server that has never seen a request, with its settings as the file gives them. */
    public synchronized void reset() throws Exception {
        settings = (JSONObject) new JSONParser().parse(new InputStreamReader(
                PlatformServer.class.getResourceAsStream("/pgp-server.json"), StandardCharsets.UTF_8));
        apps.clear();
        accounts.clear();
        purchases.clear();
        nextGuid = ((Number) settings.get("first_guid")).longValue();
        for (Object account : (JSONArray) settings.get("accounts")) {
            newAccount((JSONObject) account);
        }
    }

    private JSONObject newAccount(JSONObject fields) {
        JSONObject account = new JSONObject(fields);
        account.put("guid", nextGuid++);
        account.putIfAbsent("idsort", SdkConst.IDSORT_GARDETOR);
        account.putIfAbsent("is_guest", 0);
        account.putIfAbsent("email", "");
        account.putIfAbsent("status", 1);
        account.put("loginkey", Utils.makeRandomString(32));
        account.put("levels", new JSONArray());
        accounts.put((Long) account.get("guid"), account);
        return account;
    }

    /**
     * The server's operator changes its settings: "path.to.setting json" (e.g. check_result 0), or
     * "account id field json" for one account (e.g. account tester status 51).
     */
    public synchronized void operate(java.util.List<String> args) throws Exception {
        Object value = new JSONParser().parse(args.get(args.size() - 1));
        if (args.get(0).equals("account")) {
            byId(args.get(1)).put(args.get(2), value);
            return;
        }
        String[] path = args.get(0).split("\\.");
        JSONObject target = settings;
        for (int i = 0; i < path.length - 1; i++) target = (JSONObject) target.get(path[i]);
        target.put(path[path.length - 1], value);
    }

    /** The account with this guid, as the server keeps it. */
    public synchronized JSONObject account(long guid) {
        return accounts.get(guid);
    }

    private void serve(HttpExchange exchange) {
        int status = 200;
        String body;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/") || path.equals("/pgp4")) {
                body = "OK";
            } else if (path.startsWith("/pgp4/pgmp/api/") && path.endsWith(".jsp")) {
                body = api(path.substring("/pgp4/pgmp/api/".length(), path.length() - 4),
                        query(exchange.getRequestURI().getRawQuery()));
            } else if (path.startsWith("/pgp4/pgmp/webview/")) {
                Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
                if (exchange.getRequestMethod().equals("POST")) {
                    params.putAll(query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                }
                body = page(path.substring("/pgp4/pgmp/webview".length()), params);
            } else {
                status = 404;
                body = "not found";
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        try {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception e) {
            exchange.close();
        }
    }

    static Map<String, String> query(String raw) throws Exception {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private String key() {
        return (String) settings.get("app_data_key");
    }

    private static long num(JSONObject json, String key) {
        Object value = json.get(key);
        return value == null || value.toString().isEmpty() ? 0 : Long.parseLong(value.toString());
    }

    private static JSONObject result(int code, String message) {
        JSONObject answer = new JSONObject();
        answer.put("api_result", code);
        answer.put("api_result_msg", Utils.urlEncode(message));
        return answer;
    }

    /** One API call: appdata names the app (and its net key once known), netdata carries the call. */
    private synchronized String api(String name, Map<String, String> params) {
        JSONObject appdata = NetDataUtils.decryptJson(key(), params.get("appdata"), false);
        JSONObject reply = new JSONObject();
        if (appdata == null) {
            reply.put("keytype", 2);
            reply.put("return", NetDataUtils.encryptJson(key(), result(-4, "bad appdata"), true));
            return reply.toJSONString();
        }
        long appno = num(appdata, "appno");
        JSONObject app = apps.get(appno);
        if (name.equals("init_game")) {
            if (app == null || app.get("appkey").equals(appdata.get("appkey"))) {
                app = new JSONObject();
                app.put("appkey", appdata.get("appkey"));
                app.put("netkey", Utils.makeRandomString(16));
                apps.put(appno, app);
                reply.put("keytype", 2);
                reply.put("return", NetDataUtils.encryptJson(key(), initGame(app), true));
            } else {
                reply.put("keytype", 2);
                reply.put("return", NetDataUtils.encryptJson(key(), result(-10, "unknown app key"), true));
            }
            log("init_game app " + appno);
            return reply.toJSONString();
        }
        JSONObject answer;
        boolean knownKey = app != null && app.get("appkey").equals(appdata.get("appkey"))
                && app.get("netkey").equals(appdata.get("netkey"));
        if (!knownKey) {
            answer = result(-2, "init_game first");
        } else {
            JSONObject netdata = NetDataUtils.decryptJson((String) app.get("netkey"), params.get("netdata"));
            answer = netdata == null ? result(-4, "bad netdata") : client(name, netdata);
        }
        log(name + " " + answer.get("api_result") + (answer.containsKey("guid") ? " guid " + answer.get("guid") : ""));
        // with a net key the app holds, answers use it (keytype 1); else the app data key
        reply.put("keytype", knownKey ? 1 : 2);
        reply.put("return", knownKey ? NetDataUtils.encryptJson((String) app.get("netkey"), answer)
                : NetDataUtils.encryptJson(key(), answer, true));
        return reply.toJSONString();
    }

    private static final Map<String, String> TITLES = new HashMap<>();
    static {
        String[] titles = { "/bbs/notice/list.jsp", "공지사항", "/bbs/guide/list.jsp", "게임 가이드", "/bbs/faq/list.jsp", "FAQ",
            "/bbs/terms_rule.jsp", "이용약관", "/bbs/privacy_rule.jsp", "개인정보 처리방침", "/bbs/operation_rule.jsp", "운영정책",
            "/bbs/change_corp_rule.jsp", "운영사 변경 안내", "/mypage/index.jsp", "내 정보", "/mypage/product/list.jsp", "쿠폰",
            "/mypage/myqna/list.jsp", "1:1 문의", "/mypage/change_password/index.jsp", "비밀번호 변경",
            "/mypage/pang_guest/index.jsp", "정회원 전환", "/pang_member/find_password.jsp", "비밀번호 찾기",
            "/pang_member/register/index.jsp", "회원가입" };
        for (int i = 0; i < titles.length; i += 2) TITLES.put(titles[i], titles[i + 1]);
    }

    /**
     * A web page of the SDK's web views. The form pages (register, find password, change password,
     * guest upgrade) take their fields by POST; an answer for the app goes to its JavaScript bridge.
     */
    private synchronized String page(String path, Map<String, String> params) {
        String title = path.startsWith("/popup/") ? "이벤트 " + path.substring(7, path.length() - 4) : TITLES.get(path);
        if (title == null) return "<html><body>없는 페이지입니다.</body></html>";
        StringBuilder html = new StringBuilder("<html><head><title>" + title + "</title></head><body>");
        JSONObject app = null;
        JSONObject account = null;
        JSONObject appdata = params.containsKey("appdata") ? NetDataUtils.decryptJson(key(), params.get("appdata"), false) : null;
        if (appdata != null) {
            app = apps.get(num(appdata, "appno"));
            JSONObject netdata = app == null ? null : NetDataUtils.decryptJson((String) app.get("netkey"), params.get("netdata"));
            account = netdata == null ? null : accounts.get(num(netdata, "guid"));
        }
        String id = params.get("id");
        String passwd = params.get("passwd");
        String bridge = null;
        if (path.equals("/bbs/notice/list.jsp")) {
            for (Object notice : (JSONArray) settings.get("notices")) html.append("<p>").append(notice).append("</p>");
        } else if (path.equals("/mypage/index.jsp") && account != null) {
            html.append("<p>아이디: ").append(account.get("id")).append("</p><p>이메일: ").append(account.get("email")).append("</p>");
        } else if (path.equals("/pang_member/register/index.jsp") || path.equals("/mypage/pang_guest/index.jsp")) {
            boolean upgrade = path.startsWith("/mypage");
            if (id == null) {
                html.append("<form method='post'><input name='id'/><input name='passwd' type='password'/><input name='email'/></form>");
            } else if (id.isEmpty() || passwd == null || passwd.length() < 4 || byId(id) != null || (upgrade && account == null)) {
                html.append("<p>사용할 수 없는 아이디 또는 비밀번호입니다.</p>");
            } else {
                JSONObject member = upgrade ? account : newAccount(new JSONObject());
                if (upgrade) {
                    member.put("upgrade_idsort", member.get("idsort"));
                    member.put("upgrade_id", member.get("id"));
                    member.put("upgrade_email", member.get("email"));
                    member.put("is_guest", 0);
                }
                member.put("id", id);
                member.put("passwd", passwd);
                member.put("email", params.getOrDefault("email", ""));
                html.append("<p>").append(id).append(upgrade ? " 정회원으로 전환되었습니다.</p>" : " 가입되었습니다.</p>");
                bridge = app == null ? null : "webViewResponse('webview_response_login','" + Utils.urlEncode(envelope(app, login(member))) + "','true')";
            }
        } else if (path.equals("/pang_member/find_password.jsp") && id != null) {
            JSONObject member = byId(id);
            html.append(member == null ? "<p>가입되지 않은 아이디입니다.</p>"
                    : "<p>" + member.get("email") + " 으로 비밀번호 안내 메일을 보냈습니다.</p>");
        } else if (path.equals("/mypage/change_password/index.jsp") && passwd != null && account != null) {
            boolean ok = passwd.equals(account.get("passwd")) && params.getOrDefault("new_passwd", "").length() >= 4;
            if (ok) account.put("passwd", params.get("new_passwd"));
            html.append(ok ? "<p>비밀번호가 변경되었습니다.</p>" : "<p>비밀번호를 확인해 주세요.</p>");
        }
        if (bridge != null) html.append("<script>pgmpsdk_bridge.").append(bridge).append(";</script>");
        log("page " + path + (id != null ? " id " + id : ""));
        return html.append("</body></html>").toString();
    }

    private static int idsort(String api) {
        return api.contains("google") ? SdkConst.IDSORT_GOOGLE : api.contains("facebook") ? SdkConst.IDSORT_FACEBOOK
                : api.contains("naver") ? SdkConst.IDSORT_NAVER : SdkConst.IDSORT_KAKAO;
    }

    private JSONObject bySns(int idsort, String snsId) {
        for (JSONObject account : accounts.values()) {
            if (num(account, "idsort") == idsort && snsId.equals(account.get("id"))) return account;
        }
        return null;
    }

    /** A JSON value sent as an object or as JSON text. */
    private static JSONObject json(Object value) {
        try {
            return value instanceof JSONObject ? (JSONObject) value : (JSONObject) new JSONParser().parse(String.valueOf(value));
        } catch (Exception e) {
            return null;
        }
    }

    private static String email(JSONObject netdata, JSONObject profile) {
        for (Object value : new Object[] { netdata.get("google_email"), profile.get("email"), profile.get("emailValue") }) {
            if (value != null && !value.toString().isEmpty()) return value.toString();
        }
        return "";
    }

    private JSONObject byId(String id) {
        for (JSONObject account : accounts.values()) {
            if (id.equals(account.get("id"))) return account;
        }
        return null;
    }

    /** An API answer as the app reads it: {"keytype":1,"return":...} with the app's net key. */
    private static String envelope(JSONObject app, JSONObject answer) {
        JSONObject reply = new JSONObject();
        reply.put("keytype", 1);
        reply.put("return", NetDataUtils.encryptJson((String) app.get("netkey"), answer));
        return reply.toJSONString();
    }

    private JSONObject initGame(JSONObject app) {
        JSONObject answer = result(1, "");
        answer.put("netkey", app.get("netkey"));
        answer.put("check_result", settings.get("check_result"));
        answer.put("check_message", settings.get("check_message"));
        answer.put("check_period", settings.get("check_period"));
        answer.put("pgmp_sdk_type", settings.get("pgmp_sdk_type"));
        String pages = BASE + "/pgp4/pgmp/webview/bbs/";
        answer.put("terms_rule_url", pages + "terms_rule.jsp");
        answer.put("privacy_rule_url", pages + "privacy_rule.jsp");
        answer.put("operation_rule_url", pages + "operation_rule.jsp");
        answer.put("change_corp_rule_url", pages + "change_corp_rule.jsp");
        for (Object field : settings.keySet()) {
            if (field.toString().endsWith("_json")) {
                answer.put(field, ((JSONObject) settings.get(field)).toJSONString());
            }
        }
        return answer;
    }

    /** The calls a logged-in or logging-in client makes. */
    private JSONObject client(String name, JSONObject netdata) {
        JSONObject account = accounts.get(num(netdata, "guid"));
        boolean known = account != null && account.get("loginkey").equals(netdata.get("loginkey"));
        switch (name) {
            case "client/register_guest": {
                JSONObject guest = new JSONObject();
                guest.put("is_guest", 1);
                guest = newAccount(guest);
                guest.put("id", "guest" + guest.get("guid"));
                JSONObject answer = result(1, "");
                answer.put("guest_id", guest.get("id"));
                answer.put("guid", guest.get("guid"));
                answer.put("loginkey", guest.get("loginkey"));
                return answer;
            }
            case "client/auto_login":
                return known ? login(account) : result(-6, "login again");
            case "client/pang_login":
                for (JSONObject candidate : accounts.values()) {
                    if (netdata.get("id").equals(candidate.get("id")) && candidate.get("passwd") != null
                            && candidate.get("passwd").equals(netdata.get("passwd"))) {
                        return login(candidate);
                    }
                }
                return result(0, "아이디 또는 비밀번호가 맞지 않습니다.");
            case "client/logout":
                if (!known) return result(-6, "login again");
                account.put("loginkey", Utils.makeRandomString(32));
                return result(1, "");
            case "client/resign_game":
                if (!known) return result(-6, "login again");
                account.put("status", 2);
                return result(1, "");
            case "client/cancel_resign_game_and_relogin": {
                JSONObject resigned = accounts.get(num(netdata, "resign_guid"));
                if (resigned == null || !resigned.get("loginkey").equals(netdata.get("resign_loginkey"))
                        || num(resigned, "status") != 2) {
                    return result(0, "탈퇴 대기 중인 계정이 아닙니다.");
                }
                resigned.put("status", 1);
                return login(resigned);
            }
            case "client/google_login":
            case "client/facebook_login":
            case "client/naver_login":
            case "client/kakao_login": {
                JSONObject profile = json(netdata.get("data_json"));
                int idsort = idsort(name);
                if (profile == null || profile.get("id") == null) return result(0, "no profile");
                JSONObject member = bySns(idsort, profile.get("id").toString());
                if (member == null) {
                    member = new JSONObject();
                    member.put("id", profile.get("id").toString());
                    member.put("idsort", idsort);
                    member.put("email", email(netdata, profile));
                    member = newAccount(member);
                }
                return login(member);
            }
            case "client/upgrade_guest_to_google":
            case "client/upgrade_guest_to_facebook":
            case "client/upgrade_guest_to_naver":
            case "client/upgrade_guest_to_kakao": {
                JSONObject profile = json(netdata.get("upgrade_data_json"));
                int idsort = idsort(name);
                if (!known || num(account, "is_guest") != 1) return result(0, "게스트 계정이 아닙니다.");
                if (profile == null || profile.get("id") == null) return result(0, "no profile");
                if (bySns(idsort, profile.get("id").toString()) != null) return result(0, "이미 가입된 계정입니다.");
                JSONObject answer = result(1, "");
                answer.put("guest_id", account.get("id"));
                account.put("id", profile.get("id").toString());
                account.put("idsort", idsort);
                account.put("is_guest", 0);
                account.put("email", email(netdata, profile));
                answer.put("upgrade_id", account.get("id"));
                answer.put("upgrade_email", account.get("email"));
                return answer;
            }
            case "client/google_play_game_achievements":
            case "client/google_play_game_leaderboards":
            case "client/facebook_like":
            case "client/facebook_share":
            case "client/admob_rewarded_video":
            case "client/log_game_grade": {
                JSONObject member = accounts.get(num(netdata, netdata.containsKey("guid_logined") ? "guid_logined" : "guid"));
                if (member == null) return result(-5, "not logged in");
                ((JSONArray) member.computeIfAbsent("logs", k -> new JSONArray())).add(name + " " + netdata);
                return result(1, "");
            }
            case "client/purchase_auth_data_insert": {
                JSONObject buyer = accounts.get(num(netdata, "guid"));
                if (buyer == null) return result(-5, "not logged in");
                purchases.put(netdata.get("purchase_id") + "", netdata);
                return result(1, "");
            }
            case "client/purchase_auth_data": {
                JSONObject purchase = purchases.get(netdata.get("purchase_id") + "");
                if (purchase == null) return result(0, "구매 기록이 없습니다.");
                JSONObject answer = result(1, "");
                for (String field : new String[] { "guid", "game_ver", "device_model", "char_name", "cur_game_server",
                        "order_price", "price_unit", "order_count" }) {
                    answer.put(field, purchase.get(field));
                }
                return answer;
            }
            case "client/log_gameuser_level": {
                if (account == null) return result(-5, "not logged in");
                JSONObject level = new JSONObject();
                level.put("cur_game_server", netdata.get("cur_game_server"));
                level.put("char_name", netdata.get("char_name"));
                level.put("level_no", netdata.get("level_no"));
                ((JSONArray) account.get("levels")).add(level);
                return result(1, "");
            }
            default:
                return result(-4, "unknown api " + name);
        }
    }

    /** A login answer for the account, with a new token, as setLoginCompleteVO reads it. */
    private JSONObject login(JSONObject account) {
        JSONObject answer = result(1, "");
        for (String field : new String[] { "guid", "loginkey", "id", "idsort", "is_guest", "email", "status" }) {
            answer.put(field, account.get(field));
        }
        answer.put("attendance", 1);
        answer.put("token", Utils.makeRandomString(32));
        JSONArray popups = new JSONArray();
        for (Object entry : (JSONArray) settings.get("popups")) {
            JSONObject popup = new JSONObject((JSONObject) entry);
            popup.put("url", BASE + "/pgp4/pgmp/webview" + popup.get("url"));
            popups.add(popup);
        }
        answer.put("popup_json", popups.toJSONString());
        answer.put("status_info_json", account.containsKey("status_info") ? account.get("status_info").toString() : "{}");
        answer.put("level_product_json", "[]");
        for (String field : new String[] { "upgrade_idsort", "upgrade_id", "upgrade_email" }) {
            if (account.containsKey(field)) answer.put(field, account.get(field));
        }
        return answer;
    }

    private static void log(String line) {
        System.out.println("[platform server] " + line);
    }
}
