/*
 * Builds a WebView provider object by reflection and stores it in the static sProviderInstance
 * field of android.webkit.WebViewFactory. The provider class comes from getProviderClass on API 23
 * and above, and from getFactoryClass on 21 and 22. From 22 upward it is constructed with a new
 * WebViewDelegate; on 21 its no-arg constructor is used. Below 21 nothing is done. Any reflection
 * failure is printed, and the field is written only when a provider was built.
 */
package com.ixteto.modelb.util;

import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class HookUtils {
    public static void hookWebView() {
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Object soProvider = null;
            if (sdkInt >= 23) {
                Method getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
                getProviderClassMethod.setAccessible(true);
                // getProviderClass is called with the factory class as receiver; a static method
                // ignores the receiver.
                Class<?> factoryProviderClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
                Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
                // getConstructor looks up only a public constructor taking a single
                // WebViewDelegate.
                Constructor<?> providerConstructor = factoryProviderClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    // getDeclaredConstructor also finds non-public constructors, and setAccessible
                    // allows calling them.
                    Constructor<?> declaredConstructor = delegateClass.getDeclaredConstructor();
                    declaredConstructor.setAccessible(true);
                    Object instance = declaredConstructor.newInstance();
                    soProvider = providerConstructor.newInstance(instance);
                }
            } else if (sdkInt == 22) {
                Method getFactoryClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
                getFactoryClassMethod.setAccessible(true);
                Class<?> factoryProviderClass = (Class<?>) getFactoryClassMethod.invoke(factoryClass);
                Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
                Constructor<?> providerConstructor = factoryProviderClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    Constructor<?> declaredConstructor = delegateClass.getDeclaredConstructor();
                    declaredConstructor.setAccessible(true);
                    Object instance = declaredConstructor.newInstance();
                    soProvider = providerConstructor.newInstance(instance);
                }
            } else if (sdkInt == 21) {
                Method getFactoryClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
                getFactoryClassMethod.setAccessible(true);
                Class<?> factoryProviderClass = (Class<?>) getFactoryClassMethod.invoke(factoryClass);
                // On API 21 the provider is created through its no-arg constructor with
                // Class.newInstance.
                soProvider = factoryProviderClass.newInstance();
            }
            if (soProvider != null) {
                Field field = factoryClass.getDeclaredField("sProviderInstance");
                field.setAccessible(true);
                // sProviderInstance is static, so Field.set ignores its first argument and the
                // string passed there targets nothing.
                field.set("sProviderInstance", soProvider);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
