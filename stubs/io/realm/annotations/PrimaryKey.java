/*
 * Stand-in for Realm (io.realm.annotations.PrimaryKey): marks the field whose value identifies a
 * stored object, read at run time by the in-memory Realm stand-in for insertOrUpdate and
 * copyToRealm.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
