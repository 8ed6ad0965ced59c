package com.ixteto.util.okhttp.callback;

import java.io.IOException;

/**
 * One HTTP reply as the callbacks' convert sees it: status, headers and the body, which is read
 * once and kept.
 */
public interface ResponseInterface {

    int getCode();

    /**
     * True for a 2xx status.
     */
    boolean isSuccess();

    String getString() throws IOException;

    String getHead(String name);
}
