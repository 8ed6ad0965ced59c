/*
 * Static helpers that turn form fields, a file, a byte array or a string into an okhttp3
 * RequestBody. The form variant picks a FormBody or a text body depending on whether a media type
 * is given. The other three pass the media type through MediaType.parse.
 */
package com.ixteto.util.okhttp.utils;

import com.ixteto.util.okhttp.model.FormParams;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies from forms, files, bytes and text.
 */
public class RequestFactory {

    /**
     * With no media type the fields go as an urlencoded form; otherwise their encoded text is sent
     * with that type.
     */
    public static RequestBody generateRequestBody(String mediaType, FormParams params) {
        if (mediaType == null) {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.Forms().entrySet()) {
                    // A null field value is sent as an empty value rather than dropped, so key
                    // with null goes out as "key=".
                    builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            return builder.build();
        }
        String content = UrlUtils.format(params, "UTF-8");
        // If UrlUtils.format returns null, the result is an empty body of the given type.
        return generateRequestBody(mediaType, content == null ? "" : content);
    }

    public static RequestBody generateRequestBody(String mediaType, File file) {
        return RequestBody.create(file, MediaType.parse(mediaType));
    }

    public static RequestBody generateRequestBody(String mediaType, byte[] content) {
        return RequestBody.create(content, MediaType.parse(mediaType));
    }

    public static RequestBody generateRequestBody(String mediaType, String content) {
        return RequestBody.create(content, MediaType.parse(mediaType));
    }
}
