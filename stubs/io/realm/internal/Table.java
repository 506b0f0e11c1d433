// Stand-in for the Realm runtime: a table held in memory, with named, typed columns and rows of
// cells. Realm writes whole tables to its file with Java serialization, which keeps a link
// column's target the same object as the table it names.
package io.realm.internal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Table implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<ColumnType> columnTypes = new ArrayList<ColumnType>();
    private final List<Table> linkTargets = new ArrayList<Table>();
    private final List<List<Object>> rows = new ArrayList<List<Object>>();

    Table(String name) {
        this.name = name;
    }

    public long addColumn(ColumnType type, String columnName) {
        return addColumnLink(type, columnName, null);
    }

    public long addColumnLink(ColumnType type, String columnName, Table target) {
        columnNames.add(columnName);
        columnTypes.add(type);
        linkTargets.add(target);
        for (List<Object> cells : rows) {
            cells.add(defaultValue(type));
        }
        return columnNames.size() - 1;
    }

    /**
     * The models set no primary key (""), and this stand-in keeps none.
     */
    public void setPrimaryKey(String columnName) {
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public ColumnType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    /**
     * Returns -1 when no column has that name.
     */
    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public Table getLinkTarget(long columnIndex) {
        return linkTargets.get((int) columnIndex);
    }

    public String getName() {
        return name;
    }

    /**
     * Appends a row holding each column's default and returns its index.
     */
    public long addEmptyRow() {
        List<Object> cells = new ArrayList<Object>();
        for (ColumnType type : columnTypes) {
            cells.add(defaultValue(type));
        }
        rows.add(cells);
        return rows.size() - 1;
    }

    public Row getRow(long rowIndex) {
        return new Row(this, rowIndex);
    }

    List<Object> cells(long rowIndex) {
        return rows.get((int) rowIndex);
    }

    private static Object defaultValue(ColumnType type) {
        switch (type) {
            case INTEGER:
                return 0L;
            case STRING:
                return "";
            case BINARY:
                return new byte[0];
            case DATE:
                return new Date(0);
            case LINK_LIST:
                return new ArrayList<Long>();
            default:
                return null;
        }
    }
}
