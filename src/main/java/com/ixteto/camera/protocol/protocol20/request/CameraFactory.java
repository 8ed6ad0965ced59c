package com.ixteto.camera.protocol.protocol20.request;

import com.ixteto.camera.protocol.protocol20.base.BaseCamera20;

import java.util.HashMap;
import java.util.Map;

/** Hands out one protocol 2.0 camera object per class (XT706.class, Xb016.class, ...). */
public class CameraFactory {

    private static final Map<Class<?>, BaseCamera20> products = new HashMap<>();

    private CameraFactory() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends BaseCamera20> T getCameraProduct(Class<T> type) {
        BaseCamera20 product = products.get(type);
        if (product == null) {
            try {
                product = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + type.getName(), e);
            }
            products.put(type, product);
        }
        return (T) product;
    }
}
