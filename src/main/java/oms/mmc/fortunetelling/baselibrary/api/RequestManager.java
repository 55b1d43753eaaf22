package oms.mmc.fortunetelling.baselibrary.api;

/**
 * The one {@link HttpApi} object, for callers that hold the API as a value.
 */
public final class RequestManager extends HttpApi {
    private static RequestManager instance;

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }

    public static HttpApi getHttpApi() {
        return getInstance();
    }

    public static HttpApi getApi() {
        return getInstance();
    }
}
