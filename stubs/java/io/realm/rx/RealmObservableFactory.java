// Stand-in for io.realm.rx.RealmObservableFactory (Realm's native library can't load on the JVM):
// the factory a RealmConfiguration holds for Rx observables; nothing here asks it for one.
package io.realm.rx;

public class RealmObservableFactory {
}
