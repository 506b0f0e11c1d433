// Stand-in for the Realm runtime: the column types that the proxies create and check.
package io.realm.internal;

public enum ColumnType {
    INTEGER,
    STRING,
    BINARY,
    DATE,
    LINK,
    LINK_LIST
}
