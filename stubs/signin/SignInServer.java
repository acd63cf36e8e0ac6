/*
 * Stand-in for the account sign-in service (OAuth), because these machines cannot reach it: a small HTTP server on
 * this machine that holds one account and plays the service's side of the app's login. It answers
 *   GET  /2.0/oauth/authorize?client_id=..&redirect_uri=..   the signed-in account consents: redirect with a new code
 *   POST /2.0/oauth/token (Basic client auth, authorization_code grant)   access and refresh tokens for the code
 *   GET  /2.0/oauth/token/<access token> (Basic client auth)   the token's account: online_id, user_id
 *   GET  /asm/v1/apps/me/baseUrls/userProfile (Bearer token)   the account's profile URL
 *   POST /2.0/oauth/token (Basic client auth, refresh_token grant)   new tokens for a refresh token, which is taken once
 *   GET  /userProfile/<online id> (Bearer token)   the account's profile, if the token is good
 *   GET  /pspad/flags/<key>   the app's remote flag (the value set in flags, e.g. code_ps5=1), 404 if unset
 * The account's online id and id come from its settings or are made per start. The app sends its account-service
 * requests here when the system property signin.server names this server (e.g. http://127.0.0.1:8089).
 *
 *   java -cp target/classes signin.SignInServer --host 127.0.0.1 --port 8089 [--online-id NAME] [--account-id N]
 *       [--flag KEY=VALUE ...]   (e.g. --flag code_ps5=1; repeatable)
 */
package signin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SignInServer implements Closeable {
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    public String onlineId;
    public long accountId;
    /** code -> client id it was issued to; each code is taken once. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** access token -> client id it was issued to. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** refresh token -> client id it was issued to. */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    public final Map<String, String> flags = new ConcurrentHashMap<>();

    public SignInServer(String host, int port) throws IOException {
        accountId = random.nextLong() & Long.MAX_VALUE;
        onlineId = "user-" + Long.toHexString(accountId).substring(0, 6);
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> opts = new LinkedHashMap<>();
        Map<String, String> flags = new LinkedHashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--flag")) {
                String[] flag = args[i + 1].split("=", 2);
                flags.put(flag[0], flag[1]);
            } else {
                opts.put(args[i].replaceFirst("^--", ""), args[i + 1]);
            }
        }
        SignInServer server = new SignInServer(opts.getOrDefault("host", "127.0.0.1"), Integer.parseInt(opts.getOrDefault("port", "8089")));
        server.onlineId = opts.getOrDefault("online-id", server.onlineId);
        server.accountId = Long.parseLong(opts.getOrDefault("account-id", Long.toString(server.accountId)));
        server.flags.putAll(flags);
        server.start();
        System.out.println("sign-in stand-in on " + server.url() + ", account " + server.onlineId + " (" + server.accountId + ")");
    }

    public void start() {
        server.start();
    }

    /** The value for the system property signin.server. */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            String client = basicClient(exchange.getRequestHeaders().getFirst("Authorization"));
            if (path.equals("/2.0/oauth/authorize") && query.get("client_id") != null && query.get("redirect_uri") != null) {
                String code = newSecret();
                codes.put(code, query.get("client_id"));
                exchange.getResponseHeaders().set("Location", query.get("redirect_uri") + "?code=" + code);
                respond(exchange, 302, "");
            } else if (path.equals("/2.0/oauth/token") && exchange.getRequestMethod().equals("POST")) {
                Map<String, String> body = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII));
                String code = body.get("code");
                String refresh = body.get("refresh_token");
                String grantedTo = "authorization_code".equals(body.get("grant_type")) && code != null ? codes.remove(code)
                        : "refresh_token".equals(body.get("grant_type")) && refresh != null ? refreshTokens.remove(refresh) : null;
                if (client == null || !client.equals(grantedTo)) {
                    respond(exchange, 400, "{\"error\":\"invalid_grant\"}");
                    return;
                }
                String accessToken = newSecret();
                String refreshToken = newSecret();
                tokens.put(accessToken, client);
                refreshTokens.put(refreshToken, client);
                respond(exchange, 200, "{\"access_token\":\"" + accessToken + "\",\"refresh_token\":\"" + refreshToken
                        + "\",\"token_type\":\"bearer\",\"expires_in\":3600}");
            } else if (path.equals("/userProfile/" + onlineId)) {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                boolean good = authorization != null && tokens.containsKey(authorization.replaceFirst("^Bearer ", ""));
                respond(exchange, good ? 200 : 401, good ? "{\"onlineId\":\"" + onlineId + "\"}" : "{\"error\":\"invalid_token\"}");
            } else if (path.startsWith("/pspad/flags/") && flags.containsKey(path.substring("/pspad/flags/".length()))) {
                respond(exchange, 200, flags.get(path.substring("/pspad/flags/".length())));
            } else if (path.startsWith("/2.0/oauth/token/")) {
                String owner = tokens.get(path.substring("/2.0/oauth/token/".length()));
                if (owner == null || !owner.equals(client)) {
                    respond(exchange, 404, "{\"error\":\"invalid_token\"}");
                    return;
                }
                respond(exchange, 200, "{\"online_id\":\"" + onlineId + "\",\"user_id\":\"" + accountId + "\"}");
            } else if (path.equals("/asm/v1/apps/me/baseUrls/userProfile")) {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                if (authorization == null || !tokens.containsKey(authorization.replaceFirst("^Bearer ", ""))) {
                    respond(exchange, 401, "{\"error\":\"invalid_token\"}");
                    return;
                }
                respond(exchange, 200, "{\"url\":\"" + url() + "/userProfile/" + onlineId + "\"}");
            } else {
                respond(exchange, 404, "");
            }
        } finally {
            exchange.close();
        }
    }

    private String newSecret() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** The client id of a Basic authorization header, or null. */
    private static String basicClient(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.ISO_8859_1);
        return pair.contains(":") ? pair.substring(0, pair.indexOf(':')) : null;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static void respond(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        if (body.length > 0) {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
