// Stand-in for io.realm.annotations.PrimaryKey (Realm's native library can't load on the JVM):
// marks the field that copyToRealmOrUpdate matches stored objects by.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
