package com.velviria.base.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request for {@link HttpManager}: url, params, method, content type, timeout and retries,
 * all kept in the builder that made it ({@link #config}).
 */
public class HttpRequest {
    public final Builder config;

    HttpRequest(Builder builder) {
        this.config = builder;
    }

    public static class Builder {
        public final String url;
        public final Map<String, Object> params = new LinkedHashMap<>();
        /** 0 GET (params in the query), 1 POST (params as a form body). */
        public int method = 0;
        /** Body type of a POST; a form when not set. */
        public String contentType;
        public int timeout = 15000;
        /** Further tries after a failed connection. */
        public int retries = 0;

        public Builder(String url) {
            this.url = url;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder setTimeout(int timeoutMs, int retries) {
            this.timeout = timeoutMs;
            this.retries = retries;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
