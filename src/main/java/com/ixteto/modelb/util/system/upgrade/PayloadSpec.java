/*
 * Carries where an update payload sits: a URL, byte offset and size, plus property strings. It is
 * assembled through the nested Builder and read back through getters.
 */
package com.ixteto.modelb.util.system.upgrade;

import java.io.Serializable;
import java.util.List;

public class PayloadSpec implements Serializable {
    /**
     * Because the class is Serializable, serializing a spec also requires its properties list
     * instance to be serializable.
     */
    private static final long serialVersionUID = 41043L;

    private String mUrl;
    private long mOffset;
    private long mSize;
    private List<String> mProperties;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies the builder's fields, so later builder calls leave this spec unchanged, but the
     * properties list is shared by reference.
     */
    public PayloadSpec(Builder builder) {
        mUrl = builder.mUrl;
        mOffset = builder.mOffset;
        mSize = builder.mSize;
        mProperties = builder.mProperties;
    }

    public String getUrl() {
        return mUrl;
    }

    public long getOffset() {
        return mOffset;
    }

    public long getSize() {
        return mSize;
    }

    public List<String> getProperties() {
        return mProperties;
    }

    /**
     * Unset fields keep Java defaults: null url and properties, 0 offset and size. build checks
     * none of them.
     */
    public static class Builder {
        private String mUrl;
        private long mOffset;
        private long mSize;
        private List<String> mProperties;

        public Builder url(final String url) {
            mUrl = url;
            return this;
        }

        public Builder offset(final long offset) {
            mOffset = offset;
            return this;
        }

        public Builder size(final long size) {
            mSize = size;
            return this;
        }

        public Builder properties(final List<String> properties) {
            mProperties = properties;
            return this;
        }

        public PayloadSpec build() {
            return new PayloadSpec(this);
        }
    }
}
