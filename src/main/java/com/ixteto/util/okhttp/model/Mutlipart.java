package com.ixteto.util.okhttp.model;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A multipart body built part by part: text fields and files.
 */
public class Mutlipart {
    private final MultipartBody.Builder mBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public void setType(String type) {
        MediaType mediaType = MediaType.parse(type);
        if (mediaType != null) {
            mBuilder.setType(mediaType);
        }
    }

    public void addPart(String name, String value) {
        mBuilder.addFormDataPart(name, value == null ? "" : value);
    }

    public void addPart(String name, String fileName, String mediaType, File file) {
        mBuilder.addFormDataPart(name, fileName, RequestBody.create(file, MediaType.parse(mediaType)));
    }

    public MultipartBody generateBody() {
        return mBuilder.build();
    }
}
