/*
 * Stand-in for Realm (io.realm.RealmResults): a live, read-only List view of a query on the
 * in-memory Realm stand-in. It re-runs its query whenever the store has changed since it last
 * looked, so it follows later writes (and is empty after its objects are deleted). Its elements
 * are the stored managed instances.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> clazz;
    private final List<RealmQuery.Condition> conditions;
    private final Field sortField;
    private final Sort sortOrder;

    private List<E> cache;
    private long cacheVersion = -1;

    RealmResults(Class<E> clazz, List<RealmQuery.Condition> conditions, Field sortField,
            Sort sortOrder) {
        this.clazz = clazz;
        this.conditions = conditions;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmObject> List<E> evaluate(Class<E> clazz,
            List<RealmQuery.Condition> conditions, Field sortField, Sort sortOrder) {
        List<E> matches = new ArrayList<>();
        synchronized (RealmStore.LOCK) {
            for (RealmObject o : RealmStore.table(clazz)) {
                boolean ok = true;
                for (RealmQuery.Condition c : conditions) {
                    if (!c.matches(o)) {
                        ok = false;
                        break;
                    }
                }
                if (ok) {
                    matches.add((E) o);
                }
            }
        }
        if (sortField != null) {
            Comparator<E> cmp = (a, b) -> compareValues(
                    RealmStore.read(sortField, a), RealmStore.read(sortField, b));
            if (sortOrder == Sort.DESCENDING) {
                cmp = cmp.reversed();
            }
            matches.sort(cmp);
        }
        return matches;
    }

    /** Comparable values in natural order, null before any value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable) a).compareTo(b);
    }

    private List<E> current() {
        synchronized (RealmStore.LOCK) {
            long v = RealmStore.version();
            if (cache == null || v != cacheVersion) {
                cache = evaluate(clazz, conditions, sortField, sortOrder);
                cacheVersion = v;
            }
            return cache;
        }
    }

    @Override
    public E get(int index) {
        return current().get(index);
    }

    @Override
    public int size() {
        return current().size();
    }

    /** A new live result over the same query, ordered by the given Comparable field. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Field f = RealmStore.field(clazz, fieldName);
        Class<?> t = f.getType();
        if (!t.isPrimitive() && !Comparable.class.isAssignableFrom(t)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of class '"
                    + clazz.getSimpleName() + "' cannot be sorted.");
        }
        return new RealmResults<>(clazz, conditions, f, sortOrder);
    }

    /** The first object; throws IndexOutOfBoundsException when there is none. */
    public E first() {
        List<E> list = current();
        if (list.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return list.get(0);
    }

    /**
     * Deletes every object currently in these results from the store; must run inside a write
     * transaction. Returns whether anything was deleted.
     */
    public boolean deleteAllFromRealm() {
        RealmStore.checkInTransaction();
        synchronized (RealmStore.LOCK) {
            return RealmStore.removeAll(clazz, new ArrayList<>(current()));
        }
    }
}
