/*
 * Lets components talk to the flight controller through the shared FmuParamController. Each set,
 * get or command passes a JSON callback. reply or done turns that into the caller's typed
 * callback: it converts the answer with Gson, then posts the success or failure through
 * MsgPostManager. Value listeners are kept in two maps, so a second call for the same name
 * replaces the first and destroy can remove them all. The rx methods wrap the same requests in
 * Observables that fail with RxException.
 */
package com.ixteto.internal.sdk.product;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.RxException;
import com.ixteto.internal.sdk.product.datapost.MsgPostManager;
import com.ixteto.internal.sdk.product.datapost.PostRunnable;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

/**
 * Base of the aircraft components (flight controller, battery, gimbal, ...). A setter writes its
 * parameter and calls back when the aircraft answers, a getter reads it and hands on the value the
 * aircraft answers, other calls run as commands, and a listener gets each value the aircraft
 * reports under its name. Callbacks run where MsgPostManager posts them.
 */
public abstract class BaseComponent {

    /**
     * One controller shared by every component of every aircraft.
     */
    protected final FmuParamController controller = FmuParamController.getInstance();

    /**
     * At most one untagged listener per report name.
     */
    private final Map<String, FmuParamController.ValueListener> listeners = new ConcurrentHashMap<>();
    /**
     * Keyed "name#tag", so one name can have several listeners at once.
     */
    private final Map<String, FmuParamController.ValueListener> tagged = new ConcurrentHashMap<>();

    /**
     * MsgPostManager only accepts PostRunnable, so each plain Runnable is wrapped.
     */
    private static void post(Runnable runnable) {
        MsgPostManager.instance().post(new PostRunnable() {
            @Override
            protected void task() {
                runnable.run();
            }
        });
    }

    /**
     * With no callback, the failure is dropped.
     */
    private static void fail(FailedCallbackHolder holder, IxtetoError error) {
        if (holder.callback != null) {
            post(() -> holder.callback.onFailure(error));
        }
    }

    /**
     * Each of the three callback kinds is passed to this constructor, so all of them are
     * FailedCallback types; the holder lets fail treat them alike.
     */
    private static final class FailedCallbackHolder {
        final com.ixteto.common.FailedCallback callback;

        FailedCallbackHolder(com.ixteto.common.FailedCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * Conversion and the null check run on the thread that delivers the answer; only the user's
     * callback is posted.
     */
    private static <T> CallbackWithOneParam<JsonElement> reply(Type type, CallbackWithOneParam<T> callback) {
        return new CallbackWithOneParam<JsonElement>() {
            @Override
            public void onSuccess(JsonElement value) {
                // With no callback, the answer is not even converted.
                if (callback == null) {
                    return;
                }
                final T converted;
                // Gson throws at runtime when the JSON does not fit the type, for example "abc"
                // for Integer; that becomes a parse failure rather than an exception.
                try {
                    converted = FmuParamController.convert(value, type);
                } catch (RuntimeException e) {
                    fail(new FailedCallbackHolder(callback), IxtetoError.COMMON_PARSER_PARAMETER_FAILED);
                    return;
                }
                // An answer without a value fails, as in rxGet.
                if (converted == null) {
                    fail(new FailedCallbackHolder(callback), IxtetoError.COMMON_PARSER_PARAMETER_FAILED);
                    return;
                }
                post(() -> callback.onSuccess(converted));
            }

            @Override
            public void onFailure(IxtetoError error) {
                fail(new FailedCallbackHolder(callback), error);
            }
        };
    }

    /**
     * Ignores the answered value: any reply counts as success, even one holding a different value
     * than was set, unlike rxSet.
     */
    private static CallbackWithOneParam<JsonElement> done(CallbackWithNoParam callback) {
        return new CallbackWithOneParam<JsonElement>() {
            @Override
            public void onSuccess(JsonElement value) {
                if (callback != null) {
                    post(callback::onSuccess);
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                fail(new FailedCallbackHolder(callback), error);
            }
        };
    }

    /**
     * Succeeds on any PARAM_VALUE reply for name.
     */
    protected void set(String name, Object value, CallbackWithNoParam callback) {
        controller.setParam(name, value, done(callback));
    }

    /**
     * The callback gets the value the aircraft holds after the write, converted to type.
     */
    protected <T> void set(String name, Object value, Type type, CallbackWithOneParam<T> callback) {
        controller.setParam(name, value, reply(type, callback));
    }

    protected <T> void get(String name, Type type, CallbackWithOneParam<T> callback) {
        controller.getParam(name, reply(type, callback));
    }

    protected void command(String method, Object[] params, CallbackWithNoParam callback) {
        controller.command(method, params, done(callback));
    }

    protected <T> void command(String method, Object[] params, Type type, CallbackWithOneParam<T> callback) {
        controller.command(method, params, reply(type, callback));
    }

    /**
     * A command whose acknowledgement carries two values, as a JSON array [first, second].
     */
    protected <A, B> void command(String method, Object[] params, Type first, Type second, CallbackWithTwoParams<A, B> callback) {
        controller.command(method, params, new CallbackWithOneParam<JsonElement>() {
            @Override
            public void onSuccess(JsonElement value) {
                deliverPair(value, first, second, callback);
            }

            @Override
            public void onFailure(IxtetoError error) {
                fail(new FailedCallbackHolder(callback), error);
            }
        });
    }

    /**
     * A missing or non-array value becomes an empty array, so both values arrive as null and it
     * still counts as success. For [5] the result is (5, null), and elements past the second are
     * ignored. Unlike reply, nulls are passed on rather than failed.
     */
    private static <A, B> void deliverPair(JsonElement value, Type first, Type second, CallbackWithTwoParams<A, B> callback) {
        if (callback == null) {
            return;
        }
        JsonArray array = value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
        final A a;
        final B b;
        try {
            a = array.size() > 0 ? FmuParamController.<A>convert(array.get(0), first) : null;
            b = array.size() > 1 ? FmuParamController.<B>convert(array.get(1), second) : null;
        } catch (RuntimeException e) {
            fail(new FailedCallbackHolder(callback), IxtetoError.COMMON_PARSER_PARAMETER_FAILED);
            return;
        }
        post(() -> callback.onSuccess(a, b));
    }

    /**
     * Sets (or, with null, removes) the listener of the values reported under name.
     */
    protected <T> void listen(String name, Type type, CallbackWithOneParam<T> callback) {
        // Removing first makes a second call replace the first, and a null callback only removes.
        FmuParamController.ValueListener old = listeners.remove(name);
        if (old != null) {
            controller.removeValueListener(name, old);
        }
        if (callback == null) {
            return;
        }
        // Each report is converted anew through reply; the reported name n is not used.
        FmuParamController.ValueListener listener = (n, value) -> reply(type, callback).onSuccess(value);
        listeners.put(name, listener);
        controller.addValueListener(name, listener);
    }

    /**
     * As listen, for one of several listeners of name, each kept under its own tag.
     */
    protected <T> void listen(String name, String tag, Type type, CallbackWithOneParam<T> callback) {
        // destroy gets the name back as the text before the first '#', so name must not contain
        // '#'.
        FmuParamController.ValueListener old = tagged.remove(name + "#" + tag);
        if (old != null) {
            controller.removeValueListener(name, old);
        }
        if (callback == null) {
            return;
        }
        FmuParamController.ValueListener listener = (n, value) -> reply(type, callback).onSuccess(value);
        tagged.put(name + "#" + tag, listener);
        controller.addValueListener(name, listener);
    }

    /**
     * Shares the untagged map with the one-value listen, so a one-value and a two-value listener
     * on the same name replace each other.
     */
    protected <A, B> void listen(String name, Type first, Type second, CallbackWithTwoParams<A, B> callback) {
        FmuParamController.ValueListener old = listeners.remove(name);
        if (old != null) {
            controller.removeValueListener(name, old);
        }
        if (callback == null) {
            return;
        }
        FmuParamController.ValueListener listener = (n, value) -> deliverPair(value, first, second, callback);
        listeners.put(name, listener);
        controller.addValueListener(name, listener);
    }

    /**
     * The value last reported under name, or fallback.
     */
    protected <T> T last(String name, Type type, T fallback) {
        // If nothing has been reported yet, getLastValue gives null, convert gives null, and the
        // fallback is returned; a Gson mismatch is not caught here.
        T value = FmuParamController.convert(controller.getLastValue(name), type);
        return value == null ? fallback : value;
    }

    /**
     * Removes every listener this component set.
     */
    public void destroy() {
        // ConcurrentHashMap iteration tolerates changes made during the loop.
        for (Map.Entry<String, FmuParamController.ValueListener> entry : listeners.entrySet()) {
            controller.removeValueListener(entry.getKey(), entry.getValue());
        }
        listeners.clear();
        for (Map.Entry<String, FmuParamController.ValueListener> entry : tagged.entrySet()) {
            controller.removeValueListener(entry.getKey().substring(0, entry.getKey().indexOf('#')), entry.getValue());
        }
        tagged.clear();
    }

    /**
     * Observable.create sends a new PARAM_SET on each subscription; the result is true or an
     * error, never false.
     */
    protected Observable<Boolean> rxSet(String name, Object value) {
        return Observable.create(emitter -> controller.setParam(name, value, new CallbackWithOneParam<JsonElement>() {
            @Override
            public void onSuccess(JsonElement v) {
                // v is the value the aircraft holds: another value than the one set is a refusal.
                if (!JsonParser.parseString(FmuParamController.GSON.toJson(value)).equals(v)) {
                    emitter.tryOnError(new RxException(IxtetoError.COMMAND_FAILED));
                    return;
                }
                emitter.onNext(true);
                emitter.onComplete();
            }

            @Override
            public void onFailure(IxtetoError error) {
                emitter.tryOnError(new RxException(error));
            }
        }));
    }

    /**
     * A null or JSON-null answer ends with a parse-failure error instead of an item.
     */
    protected <T> Observable<T> rxGet(String name, Type type) {
        return Observable.create(emitter -> controller.getParam(name, new CallbackWithOneParam<JsonElement>() {
            @Override
            public void onSuccess(JsonElement v) {
                T value = FmuParamController.convert(v, type);
                if (value == null) {
                    emitter.tryOnError(new RxException(IxtetoError.COMMON_PARSER_PARAMETER_FAILED));
                    return;
                }
                emitter.onNext(value);
                emitter.onComplete();
            }

            @Override
            public void onFailure(IxtetoError error) {
                emitter.tryOnError(new RxException(error));
            }
        }));
    }

    /**
     * For Boolean.class only, an ack without a value counts as success: a missing "value" reaches
     * here as JsonNull and true is emitted, while an explicit false is emitted as false. Any other
     * type, including primitive boolean.class, fails on a missing value.
     */
    protected <T> Observable<T> rxCommand(String method, Object[] params, Type type) {
        return Observable.create(emitter -> controller.command(method, params, new CallbackWithOneParam<JsonElement>() {
            @Override
            public void onSuccess(JsonElement v) {
                T value = type == Boolean.class && (v == null || v.isJsonNull())
                        ? null : FmuParamController.convert(v, type);
                if (value == null) {
                    if (type == Boolean.class) {
                        @SuppressWarnings("unchecked") T ok = (T) Boolean.TRUE;
                        value = ok;
                    } else {
                        emitter.tryOnError(new RxException(IxtetoError.COMMON_PARSER_PARAMETER_FAILED));
                        return;
                    }
                }
                emitter.onNext(value);
                emitter.onComplete();
            }

            @Override
            public void onFailure(IxtetoError error) {
                emitter.tryOnError(new RxException(error));
            }
        }));
    }
}
