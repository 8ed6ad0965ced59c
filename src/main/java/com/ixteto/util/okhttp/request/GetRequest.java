package com.ixteto.util.okhttp.request;

import com.ixteto.util.okhttp.model.FormParams;
import com.ixteto.util.okhttp.model.Headers;
import com.ixteto.util.okhttp.utils.UrlUtils;

import okhttp3.Request;

/**
 * A GET request; form fields go into the query string.
 */
public class GetRequest extends BaseRequest {
    private final Request.Builder mBuilder;

    public GetRequest(String url, Headers headers, FormParams params) {
        String query = UrlUtils.format(params, "UTF-8");
        if (query != null && !query.isEmpty()) {
            url = url + (url.contains("?") ? "&" : "?") + query;
        }
        mBuilder = generateRequestBuilder(url, headers).get();
    }

    @Override
    protected Request getRequest() {
        return mBuilder.build();
    }
}
