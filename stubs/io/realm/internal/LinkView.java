// Stand-in for the Realm runtime: the link list stored in one cell of a LINK_LIST column, as the
// row indices of the linked objects in order.
package io.realm.internal;

import java.util.List;

public class LinkView {

    private final List<Long> targetRowIndices;

    LinkView(List<Long> targetRowIndices) {
        this.targetRowIndices = targetRowIndices;
    }

    public void add(long targetRowIndex) {
        targetRowIndices.add(targetRowIndex);
    }

    public void insert(long position, long targetRowIndex) {
        targetRowIndices.add((int) position, targetRowIndex);
    }

    public void clear() {
        targetRowIndices.clear();
    }

    public long size() {
        return targetRowIndices.size();
    }

    public long getTargetRowIndex(long position) {
        return targetRowIndices.get((int) position);
    }
}
