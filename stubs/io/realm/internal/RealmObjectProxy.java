// Stand-in for the Realm runtime: marks the generated classes that back a model with a table row.
package io.realm.internal;

public interface RealmObjectProxy {
}
