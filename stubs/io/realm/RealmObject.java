/*
 * Stand-in for Realm (io.realm.RealmObject): base class of the app's stored beans. The in-memory
 * Realm stand-in reads and copies the fields declared between a bean class and this class by
 * reflection; this class itself holds no state.
 */
package io.realm;

public abstract class RealmObject {
}
