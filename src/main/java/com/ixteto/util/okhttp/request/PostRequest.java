/*
 * Builds one POST okhttp3 Request whose body depends on the constructor used: an urlencoded form
 * from FormParams, a text body of a given media type, or a multipart body. Each constructor starts
 * from generateRequestBuilder with the URL and headers and then sets the body. getRequest builds a
 * new Request from that builder on every call, and RequestRunner.start makes that call again for
 * each retry.
 */
package com.ixteto.util.okhttp.request;

import com.ixteto.util.okhttp.model.FormParams;
import com.ixteto.util.okhttp.model.Headers;
import com.ixteto.util.okhttp.model.Mutlipart;
import com.ixteto.util.okhttp.model.UploadRequestBody;
import com.ixteto.util.okhttp.utils.RequestFactory;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST request with a form, a text body or a multipart body.
 */
public class PostRequest extends BaseRequest {
    private final Request.Builder mBuilder;

    public PostRequest(String url, Headers headers, FormParams formparams) {
        mBuilder = generateRequestBuilder(url, headers);
        // A null media type makes RequestFactory send the fields as an urlencoded form, and a null
        // formparams gives an empty form.
        mBuilder.post(RequestFactory.generateRequestBody(null, formparams));
    }

    public PostRequest(String url, Headers headers, String mediaType, String content) {
        mBuilder = generateRequestBuilder(url, headers);
        mBuilder.post(RequestFactory.generateRequestBody(mediaType, content));
    }

    public PostRequest(String url, Headers headers, Mutlipart multipart, boolean upload) {
        mBuilder = generateRequestBuilder(url, headers);
        RequestBody requestBody = multipart.generateBody();
        if (upload) {
            // The multipart body is wrapped together with this request only when upload is set.
            // Otherwise it is posted as generated.
            requestBody = new UploadRequestBody(requestBody, this);
        }
        mBuilder.post(requestBody);
    }

    @Override
    protected Request getRequest() {
        return mBuilder.build();
    }
}
