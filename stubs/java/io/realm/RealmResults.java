// Stand-in for io.realm.RealmResults (Realm's native library can't load on the JVM):
// the stored objects a query found, in order.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(Collection<E> found) {
        super(found);
    }
}
