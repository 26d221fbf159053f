package com.fast.keyboard;

import java.lang.reflect.Field;

/**
 * MyApplication with its remote config URL pointed at this machine, so that no test reaches out.
 */
public class TestApplication extends MyApplication {
    static {
        // Runs when the class loads, before any onCreate can send a request.
        setJsonUrl("http://127.0.0.1:9/config");
    }

    static void setJsonUrl(String url) {
        try {
            Field field = MyApplication.class.getDeclaredField("JSON_URL");
            field.setAccessible(true);
            // The target is null because the field is static.
            field.set(null, url);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
