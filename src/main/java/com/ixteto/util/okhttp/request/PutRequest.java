/*
 * Builds an OkHttp PUT request whose body comes from form fields, a file, raw bytes, a string or a
 * multipart object. Each constructor starts the builder from the URL and headers through
 * generateRequestBuilder and then attaches its body. getRequest later turns the held builder into
 * the Request.
 */
package com.ixteto.util.okhttp.request;

import com.ixteto.util.okhttp.model.FormParams;
import com.ixteto.util.okhttp.model.Headers;
import com.ixteto.util.okhttp.model.Mutlipart;
import com.ixteto.util.okhttp.model.UploadRequestBody;
import com.ixteto.util.okhttp.utils.RequestFactory;

import java.io.File;

import okhttp3.Request;
import okhttp3.RequestBody;

public class PutRequest extends BaseRequest {
    private static final String TAG = "PutRequest";
    /**
     * Set by every constructor, so getRequest never sees null.
     */
    private Request.Builder mBuilder = null;
    public PutRequest(String url, Headers headers, FormParams formparams) {
        mBuilder = generateRequestBuilder(url, headers);
        mBuilder.put(RequestFactory.generateRequestBody(null, formparams));
    }

    public PutRequest(String url, Headers headers, String mediaType, File file, boolean upload) {
        mBuilder = generateRequestBuilder(url, headers);
        RequestBody requestBody = null;
        requestBody = RequestFactory.generateRequestBody(mediaType, file);
        // When upload is true, the file body is wrapped in UploadRequestBody together with this
        // request, so the wrapper can refer back to its owner; otherwise the plain body is sent.
        if (upload) {
            requestBody = new UploadRequestBody(requestBody, this);
        }
        mBuilder.put(requestBody);
    }

    public PutRequest(String url, Headers headers, String mediaType, byte[] content) {
        mBuilder = generateRequestBuilder(url, headers);
        RequestBody requestBody = RequestFactory.generateRequestBody(mediaType, content);
        mBuilder.put(requestBody);
    }

    public PutRequest(String url, Headers headers, String mediaType, String content) {
        mBuilder = generateRequestBuilder(url, headers);
        RequestBody requestBody = RequestFactory.generateRequestBody(mediaType, content);
        mBuilder.put(requestBody);
    }

    public PutRequest(String url, Headers headers, Mutlipart multipart, boolean upload) {
        mBuilder = generateRequestBuilder(url, headers);
        // With a null multipart no put() call is made, so the request keeps whatever method the
        // builder already had and carries no body from here.
        if (multipart != null) {
            RequestBody requestBody = multipart.generateBody();
            if (upload) {
                requestBody = new UploadRequestBody(requestBody, this);
            }
            mBuilder.put(requestBody);
        }
    }

    @Override
    protected Request getRequest() {
        // Each call builds a new Request from the same builder, so repeated calls give requests
        // with the same URL, headers and body.
        return mBuilder.build();
    }

}
