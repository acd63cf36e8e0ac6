package app.input;

import okhttp3.OkHttpClient;

/** The app's one shared OkHttp client. */
public final class ClientHolder {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ClientHolder() {
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }
}
