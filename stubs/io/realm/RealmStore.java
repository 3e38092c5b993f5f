/*
 * Stand-in for Realm (io.realm): the in-memory object store behind the Realm stand-in. One store
 * lives per JVM, keyed by bean class, and holds the "managed" bean instances in insertion order.
 * Every access is synchronized on LOCK; a write transaction holds LOCK for its whole run. Fields
 * are read by reflection (non-static fields declared by the class and its superclasses below
 * RealmObject). The version counter goes up on every insert, delete and transaction end, so live
 * RealmResults know when to re-run their query.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RealmStore {

    static final Object LOCK = new Object();

    private static final Map<Class<?>, List<RealmObject>> TABLES = new LinkedHashMap<>();

    private static final Map<Class<?>, List<Field>> FIELD_CACHE = new ConcurrentHashMap<>();

    private static final ThreadLocal<Boolean> IN_TRANSACTION = ThreadLocal.withInitial(() -> false);

    private static long version;

    private RealmStore() {
    }

    static boolean isInTransaction() {
        return IN_TRANSACTION.get();
    }

    static void setInTransaction(boolean value) {
        IN_TRANSACTION.set(value);
    }

    static void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    static long version() {
        synchronized (LOCK) {
            return version;
        }
    }

    static void bumpVersion() {
        synchronized (LOCK) {
            version++;
        }
    }

    /** The live table of one class; callers must hold LOCK. */
    static List<RealmObject> table(Class<?> clazz) {
        return TABLES.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /** A structural snapshot of all tables, used to roll back a failed transaction. */
    static Map<Class<?>, List<RealmObject>> snapshot() {
        synchronized (LOCK) {
            Map<Class<?>, List<RealmObject>> copy = new LinkedHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> e : TABLES.entrySet()) {
                copy.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            return copy;
        }
    }

    static void restore(Map<Class<?>, List<RealmObject>> snapshot) {
        synchronized (LOCK) {
            TABLES.clear();
            TABLES.putAll(snapshot);
            version++;
        }
    }

    static void clearAll() {
        synchronized (LOCK) {
            TABLES.clear();
            version++;
        }
    }

    /** Stores a copy of obj, replacing a stored object with the same primary key if replace. */
    static RealmObject store(RealmObject obj, boolean replace) {
        if (obj == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (LOCK) {
            checkInTransaction();
            Class<?> clazz = obj.getClass();
            List<RealmObject> table = table(clazz);
            RealmObject copy = copyOf(obj);
            Field pk = primaryKeyField(clazz);
            if (pk != null) {
                Object key = read(pk, obj);
                for (int i = 0; i < table.size(); i++) {
                    if (valuesEqual(read(pk, table.get(i)), key)) {
                        if (!replace) {
                            throw new IllegalArgumentException("Primary key value already exists: "
                                    + key + " (" + clazz.getSimpleName() + ")");
                        }
                        table.set(i, copy);
                        version++;
                        return copy;
                    }
                }
            }
            table.add(copy);
            version++;
            return copy;
        }
    }

    /** Removes the given managed instances (matched by identity); returns whether any went. */
    static boolean removeAll(Class<?> clazz, List<? extends RealmObject> objects) {
        synchronized (LOCK) {
            checkInTransaction();
            List<RealmObject> table = table(clazz);
            boolean removed = false;
            for (RealmObject o : objects) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == o) {
                        table.remove(i);
                        removed = true;
                        break;
                    }
                }
            }
            if (removed) {
                version++;
            }
            return removed;
        }
    }

    /** Non-static fields from clazz up to (not including) RealmObject, subclass fields first. */
    static List<Field> fields(Class<?> clazz) {
        return FIELD_CACHE.computeIfAbsent(clazz, c -> {
            List<Field> result = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class;
                    k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    result.add(f);
                }
            }
            return result;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name
                + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Field primaryKeyField(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object read(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read field " + f.getName(), e);
        }
    }

    /** A new instance made by the no-arg constructor, with every non-static field copied. */
    @SuppressWarnings("unchecked")
    static <E extends RealmObject> E copyOf(E obj) {
        Class<E> clazz = (Class<E>) obj.getClass();
        E copy;
        try {
            Constructor<E> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            copy = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(
                    clazz.getName() + " needs a no-argument constructor to be stored in Realm.", e);
        }
        for (Field f : fields(clazz)) {
            try {
                f.set(copy, f.get(obj));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot copy field " + f.getName(), e);
            }
        }
        return copy;
    }

    /** Equality for stored values; integral numbers compare by value whatever their box type. */
    static boolean valuesEqual(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (isIntegral(a) && isIntegral(b)) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }

    static boolean isIntegral(Object o) {
        return o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte;
    }
}
