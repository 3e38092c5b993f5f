/*
 * Stand-in for Realm (io.realm.Realm): in-memory object store. The real Realm's native library
 * only runs on Android devices, so this keeps the "database" in a static, synchronized per-JVM map
 * of bean instances (see RealmStore). insertOrUpdate and copyToRealm store copies of the given
 * objects; where(...) queries return the stored ("managed") instances, so changing them inside a
 * transaction changes the store; copyFromRealm returns detached copies. Writes must run inside
 * executeTransaction, as with the real Realm. Tests can empty the store with
 * Realm.getDefaultInstance().executeTransaction(r -> r.deleteAll()). close() has nothing to release
 * here, as every instance shares the one store.
 */
package io.realm;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Realm implements Closeable {

    /** A unit of work run inside a write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * Runs the transaction while holding the store's write lock. If it throws, objects added or
     * removed during it are put back as they were (field edits on managed objects are not undone)
     * and the exception is rethrown.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        if (RealmStore.isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        synchronized (RealmStore.LOCK) {
            Map<Class<?>, List<RealmObject>> before = RealmStore.snapshot();
            RealmStore.setInTransaction(true);
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                RealmStore.restore(before);
                throw e;
            } finally {
                RealmStore.setInTransaction(false);
                RealmStore.bumpVersion();
            }
        }
    }

    /** Stores a copy, replacing the stored object with the same @PrimaryKey value if any. */
    public void insertOrUpdate(RealmObject object) {
        RealmStore.store(object, true);
    }

    /**
     * Stores a copy and returns that managed copy. Throws IllegalArgumentException when an object
     * with the same @PrimaryKey value is already stored.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        return (E) RealmStore.store(object, false);
    }

    /** Detached copies of the given (managed) objects, in the same order. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        if (realmObjects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        List<E> copies = new ArrayList<>();
        synchronized (RealmStore.LOCK) {
            for (E o : realmObjects) {
                copies.add(RealmStore.copyOf(o));
            }
        }
        return copies;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    @Override
    public void close() {
    }

    /** Removes every stored object of every class; must run inside a transaction. */
    public void deleteAll() {
        RealmStore.checkInTransaction();
        RealmStore.clearAll();
    }
}
