package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Objects;

/** Stand-in for Realm's query and results: a class's objects, filtered and sorted. */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    private final Realm realm;

    /**
     * The list is copied once at where(), so unlike Realm's live results it does not follow later
     * writes; sort reorders it in place.
     */
    RealmResults(Realm realm, Class<E> clazz) {
        this.realm = realm;
        for (RealmObject object : realm.objects) {
            if (clazz.isInstance(object)) add(clazz.cast(object));
        }
    }

    public RealmResults<E> equalTo(String fieldName, String value) {
        removeIf(object -> !Objects.equals(get(object, fieldName), value));
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> order = Comparator.comparing(object -> (Comparable) get(object, fieldName));
        sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return this;
    }

    public RealmResults<E> findAll() {
        return this;
    }

    public void deleteAllFromRealm() {
        realm.objects.removeAll(this);
        clear();
    }

    private static Object get(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
    }
}
