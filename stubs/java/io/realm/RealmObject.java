// Stand-in for io.realm.RealmObject (Realm's native library can't load on the JVM):
// the base of stored models; an object is managed once a Realm holds it.
package io.realm;

public abstract class RealmObject {

    transient Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        realm.remove(this);
    }
}
