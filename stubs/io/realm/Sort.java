/*
 * Stand-in for Realm (io.realm.Sort): the sort direction taken by RealmResults.sort.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
