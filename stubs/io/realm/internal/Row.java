// Stand-in for the Realm runtime: one row of a Table, read and written cell by cell. A link cell
// holds the target row's index, or null when no object is linked.
package io.realm.internal;

import java.util.Date;
import java.util.List;

public class Row {

    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public long getLong(long columnIndex) {
        return (Long) get(columnIndex);
    }

    public void setLong(long columnIndex, long value) {
        set(columnIndex, value);
    }

    public String getString(long columnIndex) {
        return (String) get(columnIndex);
    }

    public void setString(long columnIndex, String value) {
        set(columnIndex, value);
    }

    public Date getDate(long columnIndex) {
        return (Date) get(columnIndex);
    }

    public void setDate(long columnIndex, Date value) {
        set(columnIndex, value);
    }

    public byte[] getBinaryByteArray(long columnIndex) {
        return (byte[]) get(columnIndex);
    }

    public void setBinaryByteArray(long columnIndex, byte[] value) {
        set(columnIndex, value);
    }

    public boolean isNullLink(long columnIndex) {
        return get(columnIndex) == null;
    }

    public long getLink(long columnIndex) {
        return (Long) get(columnIndex);
    }

    public void setLink(long columnIndex, long targetRowIndex) {
        set(columnIndex, targetRowIndex);
    }

    public void nullifyLink(long columnIndex) {
        set(columnIndex, null);
    }

    /**
     * A view of the cell's list of target row indices: changes through it are stored at once.
     */
    @SuppressWarnings("unchecked")
    public LinkView getLinkList(long columnIndex) {
        return new LinkView((List<Long>) get(columnIndex));
    }

    private Object get(long columnIndex) {
        return table.cells(index).get((int) columnIndex);
    }

    private void set(long columnIndex, Object value) {
        table.cells(index).set((int) columnIndex, value);
    }
}
