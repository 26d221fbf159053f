// Stand-in for the Realm database: its native engine cannot load on this JVM, so tables are kept as JSON in a file.
package io.realm;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final JSONArray rows;
    private final List<Predicate<E>> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz, JSONArray rows) {
        this.clazz = clazz;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        conditions.add(o -> {
            // An unknown field name throws only here, while a row is tested, so a query over no
            // rows never fails; Realm rejects it when the condition is added.
            Object v = read(o, field);
            return value == null ? v == null : value.equals(v);
        });
        return this;
    }

    public RealmQuery<E> beginsWith(String field, String prefix) {
        conditions.add(o -> {
            Object v = read(o, field);
            return v instanceof String && ((String) v).startsWith(prefix);
        });
        return this;
    }

    public E findFirst() {
        List<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * Gives a plain list of fresh unmanaged copies, neither live nor written back on change,
     * unlike Realm's live RealmResults.
     */
    public List<E> findAll() {
        List<E> result = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null) {
                continue;
            }
            E object = toObject(row);
            boolean matches = true;
            for (Predicate<E> condition : conditions) {
                if (!condition.test(object)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                result.add(object);
            }
        }
        return result;
    }

    private E toObject(JSONObject row) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            E object = constructor.newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !row.has(field.getName())
                        || row.isNull(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                String name = field.getName();
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    field.set(object, row.getInt(name));
                } else if (type == long.class || type == Long.class) {
                    field.set(object, row.getLong(name));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(object, row.getBoolean(name));
                } else if (type == double.class || type == Double.class) {
                    field.set(object, row.getDouble(name));
                } else if (type == String.class) {
                    field.set(object, row.getString(name));
                }
            }
            return object;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read a " + clazz.getSimpleName() + " row", e);
        }
    }

    private static Object read(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + name, e);
        }
    }
}
