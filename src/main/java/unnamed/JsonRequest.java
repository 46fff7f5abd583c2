package unnamed;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * POSTs a JSON body with the given headers and parses the JSON answer into type with Gson. An
 * answer whose "code" is neither 200 nor 427 is delivered as an ApiError2.
 */
public class JsonRequest<T> extends Request<T> {
    private static final Gson gson = new Gson();
    private final String json;
    private final Class<T> type;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;
    private final Map<String, String> extras = new HashMap<>();
    private boolean cacheResponse;

    public JsonRequest(int method, String url, String json, Class<T> type, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.json = json;
        this.type = type;
        this.headers = headers;
        this.listener = listener;
    }

    public JsonRequest(String url, String json, Class<T> type, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, json, type, headers, listener, errorListener);
    }

    /**
     * Notes a value (api name, request body) that goes with the request.
     */
    public void addParam(String key, String value) {
        extras.put(key, value);
    }

    public void addExtra(String key, String value) {
        addParam(key, value);
    }

    public void putParam(String key, String value) {
        addParam(key, value);
    }

    public void putTag(String key, String value) {
        addParam(key, value);
    }

    public void addLogParam(String key, String value) {
        addParam(key, value);
    }

    /**
     * Keeps a successful answer in Volley's cache although the server sends no cache headers:
     * it is served from there for a day and fetched again after a few minutes.
     */
    public void useCachedResponse() {
        cacheResponse = true;
    }

    public void useCache() {
        useCachedResponse();
    }

    public void enableCaching() {
        useCachedResponse();
    }

    public void enableResponseCache() {
        useCachedResponse();
    }

    public void forceCache() {
        useCachedResponse();
    }

    public void forceRefresh() {
        useCachedResponse();
    }

    public void refreshCache() {
        useCachedResponse();
    }

    public void enableCacheRead() {
        useCachedResponse();
    }

    public void refreshFromNetwork() {
        useCachedResponse();
    }

    /**
     * Each body is its own answer, so the body is part of the key.
     */
    @Override
    public String getCacheKey() {
        return super.getCacheKey() + "-" + json;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers != null ? headers : new HashMap<>();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return json == null ? null : json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            ApiError status = gson.fromJson(body, ApiError.class);
            // 427 is a search answer with a message above the templates it found instead.
            if (status != null && status.getCode() != null && status.getCode() != 200 && status.getCode() != 427) {
                return Response.error(new ApiError2(status.getCode(), status.getMessage(), status.getCause()));
            }
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
            if (cacheResponse) {
                if (entry == null) {
                    entry = new Cache.Entry();
                    entry.data = response.data;
                    entry.responseHeaders = response.headers;
                }
                long now = System.currentTimeMillis();
                entry.softTtl = now + 3 * 60 * 1000L;
                entry.ttl = now + 24 * 60 * 60 * 1000L;
            }
            return Response.success(gson.fromJson(body, type), entry);
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
