/*
 * Stand-in for Realm (io.realm.RealmQuery): equality conditions on one bean class of the in-memory
 * Realm stand-in, combined with AND. Fields are looked up by name by reflection; an unknown field
 * or a value of the wrong kind throws IllegalArgumentException, as the real query does.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    /** One equalTo condition: the field and the value it must hold. */
    static final class Condition {
        final Field field;
        final Object value;

        Condition(Field field, Object value) {
            this.field = field;
            this.value = value;
        }

        boolean matches(Object obj) {
            return RealmStore.valuesEqual(RealmStore.read(field, obj), value);
        }
    }

    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field f = RealmStore.field(clazz, fieldName);
        if (f.getType() != String.class) {
            throw typeMismatch(f, "String");
        }
        conditions.add(new Condition(f, value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field f = RealmStore.field(clazz, fieldName);
        Class<?> t = f.getType();
        boolean integral = t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class;
        if (!integral) {
            throw typeMismatch(f, "Integer");
        }
        conditions.add(new Condition(f, value));
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, new ArrayList<>(conditions), null, null);
    }

    /** The first matching managed object in store order, or null. */
    public E findFirst() {
        List<E> all = RealmResults.evaluate(clazz, conditions, null, null);
        return all.isEmpty() ? null : all.get(0);
    }

    private IllegalArgumentException typeMismatch(Field f, String given) {
        return new IllegalArgumentException("Field '" + f.getName() + "' of class '"
                + clazz.getSimpleName() + "' is of type " + f.getType().getSimpleName()
                + ", not " + given + ".");
    }
}
