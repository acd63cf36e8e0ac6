package app.auth;

import okhttp3.HttpUrl;

/**
 * Where the account service's requests go: to the hosts the code names, or, when the system property
 * "signin.server" names a server (e.g. http://127.0.0.1:8089, the sign-in stand-in on this machine),
 * to that server with the same path and query.
 */
public final class AccountService {
    private AccountService() {
    }

    public static String url(String url) {
        String server = System.getProperty("signin.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
