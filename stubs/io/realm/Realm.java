/*
 * Unlike Realm, which persists commits and cancels a transaction block that throws,
 * commitTransaction here does nothing and executeTransaction just runs the block.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Realm (a native engine): an in-memory store. */
public class Realm {

    private static final Realm DEFAULT = new Realm();
    final List<RealmObject> objects = new ArrayList<>();
    private List<RealmObject> saved;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    public boolean isEmpty() {
        return objects.isEmpty();
    }

    public void beginTransaction() {
        saved = new ArrayList<>(objects);
    }

    public void cancelTransaction() {
        objects.clear();
        objects.addAll(saved);
    }

    /** Nothing to release. */
    public void close() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKey) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                field.setAccessible(true);
                if (field.isAnnotationPresent(PrimaryKey.class)) field.set(object, primaryKey);
            }
            objects.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public <E extends RealmObject> RealmResults<E> where(Class<E> clazz) {
        return new RealmResults<>(this, clazz);
    }
}
