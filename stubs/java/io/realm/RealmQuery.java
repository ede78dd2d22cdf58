// Stand-in for io.realm.RealmQuery (Realm's native library can't load on the JVM): conditions on
// fields named as in the model class, checked against the stored objects.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        final Field field = Realm.field(clazz, fieldName);
        conditions.add(o -> value == null ? Realm.get(field, o) == null : value.equals(Realm.get(field, o)));
        return this;
    }

    public RealmQuery<E> contains(String fieldName, final String value) {
        final Field field = Realm.field(clazz, fieldName);
        conditions.add(o -> {
            Object v = Realm.get(field, o);
            return v instanceof String && ((String) v).contains(value);
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (RealmObject o : realm.table(clazz)) {
            boolean matches = true;
            for (Predicate<Object> condition : conditions) {
                matches &= condition.test(o);
            }
            if (matches) {
                found.add((E) o);
            }
        }
        // The result is a snapshot that later writes leave unchanged and that can be added to or
        // sorted, unlike Realm's live, read-only RealmResults.
        return new RealmResults<>(found);
    }

    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Null values sort first in ascending order.
     */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        final Field field = Realm.field(clazz, fieldName);
        RealmResults<E> found = findAll();
        Comparator<E> comparator = (a, b) -> {
            Comparable<Object> x = (Comparable<Object>) Realm.get(field, a);
            Object y = Realm.get(field, b);
            return x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
        };
        Collections.sort(found, sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        return found;
    }
}
