// Stand-in for the Realm runtime: the base class of every model. A stored object is a proxy whose
// row and realm are set; a plain object has neither and keeps its own fields.
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {

    protected Row row;
    protected Realm realm;

    /**
     * True while the object is stored and its Realm is open.
     */
    public boolean isValid() {
        return row != null && realm != null && !realm.isClosed();
    }
}
