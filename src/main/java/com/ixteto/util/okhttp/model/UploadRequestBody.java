package com.ixteto.util.okhttp.model;

import com.ixteto.util.okhttp.request.BaseRequest;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and tells its request how many bytes have been written.
 */
public class UploadRequestBody extends RequestBody {
    private final RequestBody mBody;
    private final BaseRequest mRequest;

    public UploadRequestBody(RequestBody body, BaseRequest request) {
        mBody = body;
        mRequest = request;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                mRequest.onProgress(written, total);
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        mBody.writeTo(buffered);
        buffered.flush();
    }
}
