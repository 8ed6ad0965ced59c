package com.ixteto.IxtetoNet2.core;

import com.ixteto.IxtetoNet2.core.interfaces.IReceiveMessageListener;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.util.log.IxtetoLog;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Base of the managers that talk to the aircraft. A request sent with sendPacket waits under the
 * key getTimeOutItem gives it (usually the reply's type); the reply completes it through
 * callbackSucc, and a request left unanswered for TIME_OUT ms fails with COMMON_TIMEOUT.
 *
 * @param <T> key that pairs a request with its reply
 */
public abstract class BaseController<T> implements IReceiveMessageListener {

    private static final String TAG = "BaseController";

    /**
     * Time a request waits for its reply.
     */
    public static final long TIME_OUT = 3000L;

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "packet-timeout");
        thread.setDaemon(true);
        return thread;
    });

    private final Map<T, TimeOutItem> timeOutItems = new ConcurrentHashMap<>();

    public void init() {
    }

    /**
     * Drops every request still waiting, without calling it back.
     */
    public void destroy() {
        timeOutItems.clear();
    }

    /**
     * Key under which the request waits for its reply; null sends it without waiting.
     */
    protected abstract T getTimeOutItem(BaseMsgPacket packet);

    /**
     * Sends packet; callback (may be null) gets the reply's value or the time-out.
     */
    public void sendPacket(BaseMsgPacket packet, CallbackWithOneParam<?> callback) {
        T key = getTimeOutItem(packet);
        if (key != null) {
            // A request sent while another under its key waits: the one reply answers both.
            timeOutItems.merge(key, new TimeOutItem(callback, System.currentTimeMillis() + TIME_OUT), TimeOutItem::join);
            TIMER.schedule(this::checkTimeOut, TIME_OUT + 10, TimeUnit.MILLISECONDS);
        }
        ConnectionManager2.getInstance_().sendPacket(packet);
    }

    /**
     * Completes the request waiting under key with value.
     */
    @SuppressWarnings("unchecked")
    protected void callbackSucc(T key, Object value) {
        TimeOutItem item = key == null ? null : timeOutItems.remove(key);
        if (item != null && item.callback != null) {
            ((CallbackWithOneParam<Object>) item.callback).onSuccess(value);
        }
    }

    /**
     * Fails the request waiting under key with error.
     */
    protected void callbackFail(T key, IxtetoError error) {
        TimeOutItem item = key == null ? null : timeOutItems.remove(key);
        if (item != null && item.callback != null) {
            item.callback.onFailure(error);
        }
    }

    /**
     * Hands value to every callback of listeners.
     */
    protected <V> void iteratorCallback(Map<String, CallbackWithOneParam<V>> listeners, V value) {
        for (CallbackWithOneParam<V> callback : listeners.values()) {
            if (callback != null) {
                callback.onSuccess(value);
            }
        }
    }

    /**
     * Forgets the request waiting under key.
     */
    protected void removeTimeOut(T key) {
        if (key != null) {
            timeOutItems.remove(key);
        }
    }

    /**
     * Fails every request whose time is up.
     */
    protected void checkTimeOut() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<T, TimeOutItem>> iterator = timeOutItems.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<T, TimeOutItem> entry = iterator.next();
            TimeOutItem item = entry.getValue();
            if (item.deadline <= now && timeOutItems.remove(entry.getKey(), item)) {
                IxtetoLog.debug_i(TAG, getClass().getSimpleName() + " time out: " + entry.getKey());
                if (item.callback != null) {
                    item.callback.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }
        }
    }

    private static final class TimeOutItem {
        final CallbackWithOneParam<?> callback;
        final long deadline;

        TimeOutItem(CallbackWithOneParam<?> callback, long deadline) {
            this.callback = callback;
            this.deadline = deadline;
        }

        @SuppressWarnings("unchecked")
        static TimeOutItem join(TimeOutItem waiting, TimeOutItem next) {
            CallbackWithOneParam<Object> first = (CallbackWithOneParam<Object>) waiting.callback;
            CallbackWithOneParam<Object> second = (CallbackWithOneParam<Object>) next.callback;
            return new TimeOutItem(new CallbackWithOneParam<Object>() {
                @Override
                public void onSuccess(Object value) {
                    if (first != null) {
                        first.onSuccess(value);
                    }
                    if (second != null) {
                        second.onSuccess(value);
                    }
                }

                @Override
                public void onFailure(IxtetoError error) {
                    if (first != null) {
                        first.onFailure(error);
                    }
                    if (second != null) {
                        second.onFailure(error);
                    }
                }
            }, next.deadline);
        }
    }
}
