// Stand-in for the Realm database: its native engine cannot load on this JVM, so tables are kept as JSON in a file.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Realm {
    private static Context appContext;
    private static RealmConfiguration defaultConfiguration;

    private final JSONObject data;
    private boolean closed;

    private Realm(JSONObject data) {
        this.data = data;
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (appContext == null || defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and setDefaultConfiguration first");
        }
        File file = new File(appContext.getFilesDir(), defaultConfiguration.getName());
        JSONObject data = new JSONObject();
        if (file.exists()) {
            try {
                data = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        return new Realm(data);
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * In this stub close only sets the flag, so the instance stays usable; Realm releases a closed
     * instance and throws IllegalStateException when it is used afterwards.
     */
    public void close() {
        closed = true;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        JSONArray rows = data.optJSONArray(clazz.getSimpleName());
        return new RealmQuery<>(clazz, rows != null ? rows : new JSONArray());
    }
}
