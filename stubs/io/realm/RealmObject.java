package io.realm;

/** Stand-in for Realm's RealmObject. */
public abstract class RealmObject {
}
