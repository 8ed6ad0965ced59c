package com.ixteto.modelblib.lib.domain.core.util;

import com.ixteto.modelblib.lib.domain.core.exception.ExceptionType;
import com.ixteto.modelblib.lib.domain.core.exception.RxThrowable;
import com.ixteto.tools.network.NetworkUtils;

import io.reactivex.Observable;

/**
 * Gate placed in front of network requests.
 */
public final class ExceptionCheckUtil {

    private ExceptionCheckUtil() {
    }

    /** Emits true when the network can be used, else fails with {@link ExceptionType#NO_WIFI}. */
    public static Observable<Boolean> fetchAbleWithError() {
        return Observable.defer(() -> NetworkUtils.isConnectNetwork()
                ? Observable.just(true)
                : Observable.<Boolean>error(new RxThrowable(ExceptionType.NO_WIFI)));
    }
}
