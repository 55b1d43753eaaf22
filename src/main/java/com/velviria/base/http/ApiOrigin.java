package com.velviria.base.http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The one place the HTTP layer learns where the maker's servers are. The code names them by
 * hosts under ".example"; every such URL is sent to the origin given by the system property
 * {@code lingji.api.origin}, else by the key {@code API_ORIGIN} in the app's
 * {@code assets/app.properties}, with the named host kept as the first path segment:
 * {@code https://api.example/v2/X} becomes {@code <origin>/api.example/v2/X}.
 * Without a setting such a URL is refused, so no request goes to a named host.
 */
public final class ApiOrigin {
    public static final String PROPERTY = "lingji.api.origin";
    public static final String KEY = "API_ORIGIN";

    private static Properties appProperties;

    private ApiOrigin() {
    }

    /** The origin (scheme://host:port, no trailing slash), or null when none is set. */
    public static String get(Context context) {
        String origin = System.getProperty(PROPERTY);
        if (origin == null || origin.isEmpty()) {
            origin = appProperty(context, KEY);
        }
        if (origin == null || origin.trim().isEmpty()) {
            return null;
        }
        origin = origin.trim();
        return origin.endsWith("/") ? origin.substring(0, origin.length() - 1) : origin;
    }

    /**
     * Returns the URL to call for {@code url}: unchanged unless its host ends in ".example".
     *
     * @throws IllegalStateException when the URL names such a host and no origin is set
     */
    public static String resolve(Context context, String url) {
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int hostStart = start + 3;
        int hostEnd = hostStart;
        while (hostEnd < url.length() && "/?#".indexOf(url.charAt(hostEnd)) < 0) {
            hostEnd++;
        }
        String host = url.substring(hostStart, hostEnd);
        int colon = host.indexOf(':');
        String hostName = colon >= 0 ? host.substring(0, colon) : host;
        if (!hostName.endsWith(".example")) {
            return url;
        }
        String origin = get(context);
        if (origin == null) {
            throw new IllegalStateException("no API origin set (" + PROPERTY + " or " + KEY + "): " + url);
        }
        String rest = url.substring(hostEnd);
        if (!rest.startsWith("/")) {
            rest = "/" + rest;
        }
        return origin + "/" + hostName + rest;
    }

    /** A value from assets/app.properties (read once: from the APK, else through the context), or null. */
    public static synchronized String appProperty(Context context, String key) {
        if (appProperties == null) {
            Properties p = new Properties();
            InputStream in = null;
            try {
                in = ApiOrigin.class.getClassLoader().getResourceAsStream("assets/app.properties");
                if (in == null && context != null) {
                    in = context.getAssets().open("app.properties");
                }
                if (in != null) {
                    p.load(in);
                }
            } catch (IOException ignored) {
                // no file: no values
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (in == null && context == null) {
                return null; // try again once a context is known
            }
            appProperties = p;
        }
        return appProperties.getProperty(key);
    }
}
