/*
 * Maps the FeedItem model onto a Realm table with six columns: two dates, a long, a string, and
 * links to Group and User rows. initTable creates that table, and the Group and User tables it
 * links to, when they are missing. validateTable checks an existing table and sets the static
 * column indices that every getter and setter reads, so it must run before any accessor is used;
 * otherwise each index stays at zero. The accessors read and write the backing row directly. The
 * static factories build rows from a JSONObject, a streaming JsonReader or another FeedItem, and
 * call into GroupRealmProxy and UserRealmProxy for linked objects.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenvifen.models.FeedItem;
import com.zenvifen.models.Group;
import com.zenvifen.models.User;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedItemRealmProxy extends FeedItem implements RealmObjectProxy {

    /**
     * Column positions are looked up by name in validateTable. Being static, they are shared by
     * every proxy of this class and are overwritten each time validateTable runs.
     */
    private static long INDEX_CREATEDAT;
    private static long INDEX_FEEDID;
    private static long INDEX_ITEMTYPE;
    private static long INDEX_UPDATEDAT;
    private static long INDEX_GROUP;
    private static long INDEX_USER;

    /**
     * Lists the persisted field names in the order of the columns that initTable adds.
     * validateTable checks that each name exists, and getFieldNames hands the list out
     * unmodifiable so callers cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("createdAt");
        fieldNames.add("feedId");
        fieldNames.add("itemType");
        fieldNames.add("updatedAt");
        fieldNames.add("group");
        fieldNames.add("user");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Maps each field name to its column index. It stays null until validateTable has run at least
     * once.
     */
    private static Map<String, Long> columnIndices;

    @Override
    public Date getCreatedAt() {
        // Each scalar accessor calls realm.checkIfValid before touching the row, while the Group
        // and User link accessors below do not.
        realm.checkIfValid();
        return row.getDate(INDEX_CREATEDAT);
    }

    @Override
    public void setCreatedAt(Date value) {
        realm.checkIfValid();
        row.setDate(INDEX_CREATEDAT, value);
    }

    @Override
    public long getFeedId() {
        realm.checkIfValid();
        return row.getLong(INDEX_FEEDID);
    }

    @Override
    public void setFeedId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_FEEDID, value);
    }

    @Override
    public String getItemType() {
        realm.checkIfValid();
        return row.getString(INDEX_ITEMTYPE);
    }

    @Override
    public void setItemType(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ITEMTYPE, value);
    }

    @Override
    public Date getUpdatedAt() {
        realm.checkIfValid();
        return row.getDate(INDEX_UPDATEDAT);
    }

    @Override
    public void setUpdatedAt(Date value) {
        realm.checkIfValid();
        row.setDate(INDEX_UPDATEDAT, value);
    }

    @Override
    public Group getGroup() {
        // An empty link yields null. Otherwise the stored target row index is resolved through
        // realm.get into a Group object.
        return (row.isNullLink(INDEX_GROUP) ? null : realm.get(Group.class, row.getLink(INDEX_GROUP)));
    }

    @Override
    public void setGroup(Group value) {
        // A null value clears the link column instead of storing an index.
        if (value == null) {
            row.nullifyLink(INDEX_GROUP);
            return;
        }

        // Only the row index of value is stored, so value needs a backing row that belongs to the
        // table the group column links to.
        row.setLink(INDEX_GROUP, value.row.getIndex());
    }

    @Override
    public User getUser() {
        return (row.isNullLink(INDEX_USER) ? null : realm.get(User.class, row.getLink(INDEX_USER)));
    }

    @Override
    public void setUser(User value) {
        if (value == null) {
            row.nullifyLink(INDEX_USER);
            return;
        }

        // As with setGroup, the link holds just the User row index.
        row.setLink(INDEX_USER, value.row.getIndex());
    }

    /**
     * Adding columns in this order gives createdAt through user positions 0 to 5, matching
     * FIELD_NAMES. A link column needs its target table to exist, so the Group and User tables are
     * initialized first when they are absent.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_FeedItem")) {
            Table table = transaction.getTable("class_FeedItem");
            table.addColumn(ColumnType.DATE, "createdAt");
            table.addColumn(ColumnType.INTEGER, "feedId");
            table.addColumn(ColumnType.STRING, "itemType");
            table.addColumn(ColumnType.DATE, "updatedAt");
            if (!transaction.hasTable("class_Group")) {
                GroupRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "group", transaction.getTable("class_Group"));
            if (!transaction.hasTable("class_User")) {
                UserRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_User"));
            table.setPrimaryKey("");
            return table;
        }
        // A table that already exists is returned unchanged, without checking its columns;
        // validateTable does that.
        return transaction.getTable("class_FeedItem");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch. The checks run in order: the
     * table exists, it has exactly six columns, every field name resolves, then each column type
     * is checked, along with the link targets for group and user.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_FeedItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The FeedItem class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_FeedItem");
        if (table.getColumnCount() != 6) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // The column count check above guarantees that indices 0 through 5 exist, so this loop can
        // read all six names and types.
        for (long i = 0; i < 6; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for an unknown name, which is reported as a missing field.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type FeedItem");
            }
            columnIndices.put(fieldName, index);
        }

        // These are assigned before the type checks because the link target checks below read
        // INDEX_GROUP and INDEX_USER.
        INDEX_CREATEDAT = table.getColumnIndex("createdAt");
        INDEX_FEEDID = table.getColumnIndex("feedId");
        INDEX_ITEMTYPE = table.getColumnIndex("itemType");
        INDEX_UPDATEDAT = table.getColumnIndex("updatedAt");
        INDEX_GROUP = table.getColumnIndex("group");
        INDEX_USER = table.getColumnIndex("user");

        // Each field is first checked for presence in the name-to-type snapshot, then for an exact
        // ColumnType match. For example, a feedId stored as STRING fails with the 'long' message.
        if (!columnTypes.containsKey("createdAt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'createdAt'");
        }
        if (columnTypes.get("createdAt") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'createdAt'");
        }
        if (!columnTypes.containsKey("feedId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feedId'");
        }
        if (columnTypes.get("feedId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'feedId'");
        }
        if (!columnTypes.containsKey("itemType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'itemType'");
        }
        if (columnTypes.get("itemType") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'itemType'");
        }
        if (!columnTypes.containsKey("updatedAt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'updatedAt'");
        }
        if (columnTypes.get("updatedAt") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'updatedAt'");
        }
        if (!columnTypes.containsKey("group")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group'");
        }
        if (columnTypes.get("group") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Group' for field 'group'");
        }
        if (!transaction.hasTable("class_Group")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Group' for field 'group'");
        }
        Table table_group = transaction.getTable("class_Group");
        // The link must point to the class_Group table itself, as compared by Table.equals. A link
        // column that targets another table is rejected, and the message names both tables.
        if (!table.getLinkTarget(INDEX_GROUP).equals(table_group)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'group': '" + table_group.getName() + "' expected - was '" + table.getLinkTarget(INDEX_GROUP).getName() + "'");
        }
        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
        }
        if (columnTypes.get("user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'User' for field 'user'");
        }
        if (!transaction.hasTable("class_User")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_User' for field 'user'");
        }
        Table table_user = transaction.getTable("class_User");
        // The same target check as for group, here against class_User.
        if (!table.getLinkTarget(INDEX_USER).equals(table_user)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table_user.getName() + "' expected - was '" + table.getLinkTarget(INDEX_USER).getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_FeedItem";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always creates a new FeedItem row; the update flag is only passed down to the Group and User
     * factories. A key that is missing or JSON null leaves that column untouched. A timestamp
     * given as a string is parsed by JsonUtils.stringToDate, and any other value is read as epoch
     * milliseconds, so 1000 becomes one second after the epoch.
     */
    public static FeedItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        FeedItem obj = realm.createObject(FeedItem.class);
        if (!json.isNull("createdAt")) {
            Object timestamp = json.get("createdAt");
            if (timestamp instanceof String) {
                obj.setCreatedAt(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setCreatedAt(new Date(json.getLong("createdAt")));
            }
        }
        if (!json.isNull("feedId")) {
            obj.setFeedId(json.getLong("feedId"));
        }
        if (!json.isNull("itemType")) {
            obj.setItemType(json.getString("itemType"));
        }
        if (!json.isNull("updatedAt")) {
            Object timestamp = json.get("updatedAt");
            if (timestamp instanceof String) {
                obj.setUpdatedAt(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setUpdatedAt(new Date(json.getLong("updatedAt")));
            }
        }
        if (!json.isNull("group")) {
            // The nested value must be a JSON object, since getJSONObject throws JSONException for
            // anything else.
            Group groupObj = GroupRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("group"), update);
            obj.setGroup(groupObj);
        }
        if (!json.isNull("user")) {
            User userObj = UserRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        return obj;
    }

    /**
     * The reader must be positioned at the start of an object, and this method consumes exactly
     * that object. A key that is unknown, or whose value is null, falls through to skipValue,
     * which consumes that value. Numeric timestamps are kept only when greater than -1, so -5
     * leaves the date unset, whereas the JSONObject path accepts negative numbers.
     */
    public static FeedItem createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        FeedItem obj = realm.createObject(FeedItem.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("createdAt") && reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setCreatedAt(new Date(timestamp));
                    }
                } else {
                    obj.setCreatedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("feedId") && reader.peek() != JsonToken.NULL) {
                obj.setFeedId(reader.nextLong());
            } else if (name.equals("itemType") && reader.peek() != JsonToken.NULL) {
                obj.setItemType(reader.nextString());
            } else if (name.equals("updatedAt") && reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setUpdatedAt(new Date(timestamp));
                    }
                } else {
                    obj.setUpdatedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("group") && reader.peek() != JsonToken.NULL) {
                // The nested proxy reads the whole Group object, which leaves the reader at the
                // next key of this object for the loop to continue.
                Group groupObj = GroupRealmProxy.createUsingJsonStream(realm, reader);
                obj.setGroup(groupObj);
            } else if (name.equals("user") && reader.peek() != JsonToken.NULL) {
                User userObj = UserRealmProxy.createUsingJsonStream(realm, reader);
                obj.setUser(userObj);
            } else {
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * An object already attached to a realm with the same path is returned as it is. An unmanaged
     * object, with null realm, or one from another realm file is copied into this realm as a new
     * row.
     */
    public static FeedItem copyOrUpdate(Realm realm, FeedItem object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static FeedItem copy(Realm realm, FeedItem newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        FeedItem realmObject = realm.createObject(FeedItem.class);
        // The new row is registered in the cache before the links are copied, so any later lookup
        // of newObject in the same cache, including from nested copies, finds this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Null values are replaced with defaults: a null date becomes new Date(0L), the epoch, and
        // a null itemType is stored as an empty string.
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0L));
        realmObject.setFeedId(newObject.getFeedId());
        realmObject.setItemType(newObject.getItemType() != null ? newObject.getItemType() : "");
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0L));

        // A null link is simply left unset, because the row is new. A Group already copied in this
        // pass is reused from the cache, so a Group shared by several items is written once.
        Group groupObj = newObject.getGroup();
        if (groupObj != null) {
            Group cachegroup = (Group) cache.get(groupObj);
            if (cachegroup != null) {
                realmObject.setGroup(cachegroup);
            } else {
                realmObject.setGroup(GroupRealmProxy.copyOrUpdate(realm, groupObj, update, cache));
            }
        }

        User userObj = newObject.getUser();
        if (userObj != null) {
            User cacheuser = (User) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every field of an existing row from newObject, using the same null defaults as
     * copy. Unlike copy, a null link is cleared explicitly, because the row may already hold one.
     * Linked objects are always copied with update set to true, whatever the caller chose.
     */
    static FeedItem update(Realm realm, FeedItem realmObject, FeedItem newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0L));
        realmObject.setFeedId(newObject.getFeedId());
        realmObject.setItemType(newObject.getItemType() != null ? newObject.getItemType() : "");
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0L));

        Group groupObj = newObject.getGroup();
        if (groupObj != null) {
            Group cachegroup = (Group) cache.get(groupObj);
            if (cachegroup != null) {
                realmObject.setGroup(cachegroup);
            } else {
                realmObject.setGroup(GroupRealmProxy.copyOrUpdate(realm, groupObj, true, cache));
            }
        } else {
            realmObject.setGroup(null);
        }

        User userObj = newObject.getUser();
        if (userObj != null) {
            User cacheuser = (User) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserRealmProxy.copyOrUpdate(realm, userObj, true, cache));
            }
        } else {
            realmObject.setUser(null);
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object prints a placeholder instead of reading its row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FeedItem = [");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(getCreatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedId:");
        stringBuilder.append(getFeedId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemType:");
        stringBuilder.append(getItemType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedAt:");
        stringBuilder.append(getUpdatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group:");
        // Links print only as their class name or null, so nested objects are not expanded. The
        // output looks like FeedItem = [...,{feedId:7},...,{group:Group},{user:null}].
        stringBuilder.append(getGroup() != null ? "Group" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        stringBuilder.append(getUser() != null ? "User" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm path, the table name and the row index, the same three values that equals
     * compares, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves. Row 5
        // contributes 5, and row 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means only another FeedItemRealmProxy can be equal, never an
        // unmanaged FeedItem.
        if (o == null || getClass() != o.getClass()) return false;

        FeedItemRealmProxy feedItem = (FeedItemRealmProxy)o;

        String path = realm.getPath();
        String otherPath = feedItem.realm.getPath();
        // Paths are compared null-safely, as are the table names below. Two distinct proxy objects
        // for the same row in the same realm file are therefore equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = feedItem.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != feedItem.row.getIndex()) return false;

        return true;
    }

}
