// Stand-in for the Realm runtime: a list of model objects. Made with the no-arg constructor it is
// a plain list, for objects not stored yet. Made by a proxy over a LinkView it is a view of a
// stored row's link list: get gives the linked stored object, and add links a stored object's row.
package io.realm;

import io.realm.internal.LinkView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> clazz;
    private final LinkView view;
    private final Realm realm;
    private final List<E> plainList;

    public RealmList() {
        this.clazz = null;
        this.view = null;
        this.realm = null;
        this.plainList = new ArrayList<E>();
    }

    RealmList(Class<E> clazz, LinkView view, Realm realm) {
        this.clazz = clazz;
        this.view = view;
        this.realm = realm;
        this.plainList = null;
    }

    @Override
    public E get(int location) {
        if (view == null) {
            return plainList.get(location);
        }
        return realm.get(clazz, view.getTargetRowIndex(location));
    }

    @Override
    public int size() {
        return view == null ? plainList.size() : (int) view.size();
    }

    @Override
    public void add(int location, E object) {
        if (view == null) {
            plainList.add(location, object);
        } else {
            view.insert(location, object.row.getIndex());
        }
    }

    @Override
    public void clear() {
        if (view == null) {
            plainList.clear();
        } else {
            view.clear();
        }
    }
}
