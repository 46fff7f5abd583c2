package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.core.pojo.SearchTemplateResponse;

import java.util.Map;

/**
 * The template search request of the search screens: a JsonRequest answered with a
 * SearchTemplateResponse. With forceCache set, a successful answer stays in Volley's cache for
 * cacheTtl milliseconds whatever the server's cache headers say.
 */
public final class CachedJsonRequest extends JsonRequest<SearchTemplateResponse> {
    public long cacheTtl;
    public boolean forceCache;

    public CachedJsonRequest(String url, String json, Map<String, String> headers,
                             Response.Listener<SearchTemplateResponse> listener, Response.ErrorListener errorListener) {
        super(url, json, SearchTemplateResponse.class, headers, listener, errorListener);
    }

    @Override
    protected Response<SearchTemplateResponse> parseNetworkResponse(NetworkResponse response) {
        Response<SearchTemplateResponse> parsed = super.parseNetworkResponse(response);
        if (forceCache && parsed.isSuccess() && parsed.cacheEntry != null) {
            long expires = System.currentTimeMillis() + cacheTtl;
            parsed.cacheEntry.ttl = expires;
            parsed.cacheEntry.softTtl = expires;
        }
        return parsed;
    }
}
