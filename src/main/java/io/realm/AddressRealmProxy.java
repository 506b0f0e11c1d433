/*
 * Maps the Address model onto the "class_Address" table: each string getter and setter reads or
 * writes one column of the backing row, at a column index held in a static field. initTable
 * creates that table, creating the Card table first if it is absent, and validateTable checks an
 * existing table's seven columns and their types. The accessors rely on validateTable having
 * filled the static index fields and columnIndices. The static helpers build Address rows from a
 * JSONObject or a streaming JsonReader, or copy a plain Address into a Realm; they hand the card
 * link to CardRealmProxy and share a cache map so that a source object already copied maps to the
 * same row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenvifen.models.Address;
import com.zenvifen.models.Card;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressRealmProxy extends Address
    implements RealmObjectProxy {

    /**
     * Column positions in the backing table, assigned in validateTable from the table's actual
     * layout; until then each holds 0.
     */
    private static long INDEX_CITY;
    private static long INDEX_LABEL;
    private static long INDEX_STATE;
    private static long INDEX_STREET1;
    private static long INDEX_STREET2;
    private static long INDEX_ZIP;
    private static long INDEX_CARD;
    /**
     * Field names in schema order, wrapped as unmodifiable so getFieldNames can return the same
     * list to every caller; validateTable walks it to confirm each column exists.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("city");
        fieldNames.add("label");
        fieldNames.add("state");
        fieldNames.add("street1");
        fieldNames.add("street2");
        fieldNames.add("zip");
        fieldNames.add("card");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Name-to-column-index map, replaced with a new map on each validateTable call; it is null
     * until the first call.
     */
    private static Map<String, Long> columnIndices;

    @Override
    public String getCity() {
        // checkIfValid runs before the row is touched, so a Realm that is no longer usable fails
        // here rather than deep inside the row read.
        realm.checkIfValid();
        return row.getString(INDEX_CITY);
    }

    @Override
    public void setCity(String value) {
        realm.checkIfValid();
                // The value goes straight to the row with no null check, so null is passed to
                // setString as given.
                row.setString(INDEX_CITY, value);
    }

    @Override
    public String getLabel() {
        realm.checkIfValid();
        return row.getString(INDEX_LABEL);
    }

    @Override
    public void setLabel(String value) {
        realm.checkIfValid();
                row.setString(INDEX_LABEL, value);
    }

    @Override
    public String getState() {
        realm.checkIfValid();
        return row.getString(INDEX_STATE);
    }

    @Override
    public void setState(String value) {
        realm.checkIfValid();
                row.setString(INDEX_STATE, value);
    }

    @Override
    public String getStreet1() {
        realm.checkIfValid();
        return row.getString(INDEX_STREET1);
    }

    @Override
    public void setStreet1(String value) {
        realm.checkIfValid();
                row.setString(INDEX_STREET1, value);
    }

    @Override
    public String getStreet2() {
        realm.checkIfValid();
        return row.getString(INDEX_STREET2);
    }

    @Override
    public void setStreet2(String value) {
        realm.checkIfValid();
                row.setString(INDEX_STREET2, value);
    }

    @Override
    public String getZip() {
        realm.checkIfValid();
        return row.getString(INDEX_ZIP);
    }

    @Override
    public void setZip(String value) {
        realm.checkIfValid();
                row.setString(INDEX_ZIP, value);
    }

    @Override
    public Card getCard() {
        // A null link yields null; otherwise the linked row index is turned back into a Card
        // object through realm.get.
        if (row.isNullLink(INDEX_CARD)) {
            return null;
        }
        return realm.get(Card.class, row.getLink(INDEX_CARD));
    }

    @Override
    public void setCard(Card value) {
        // Null clears the link. Otherwise the row index of value's own row is stored, which means
        // value has to be backed by a row, such as one returned by copyOrUpdate.
        if (value == null) {
            row.nullifyLink(INDEX_CARD);
        } else {
                    row.setLink(INDEX_CARD, value.row.getIndex());
        }
    }

    /**
     * Creates and lays out the table only when it does not exist yet. A second call returns the
     * existing table unchanged and does not check its columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if(!transaction.hasTable("class_Address")) {
            table = transaction.getTable("class_Address");
            table.addColumn(ColumnType.STRING, "city");
            table.addColumn(ColumnType.STRING, "label");
            table.addColumn(ColumnType.STRING, "state");
            table.addColumn(ColumnType.STRING, "street1");
            table.addColumn(ColumnType.STRING, "street2");
            table.addColumn(ColumnType.STRING, "zip");
            // The link column needs its target table, so the Card table is created first when
            // absent.
            if (!transaction.hasTable("class_Card")) {
                CardRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "card", transaction.getTable("class_Card"));
            table.setPrimaryKey("");
        } else {
            table = transaction.getTable("class_Address");
        }
        return table;
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch between the stored table and this
     * class: a missing table, the wrong column count, a missing field, a wrong column type, or a
     * card link aimed at the wrong table.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Address")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Address class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Address");
        // The count must be exactly 7, so an extra column fails here as surely as a missing one.
        if (table.getColumnCount() != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
        }
        // Collects the names and types of the seven columns so the type checks below can look them
        // up by name.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            // getColumnIndex returns -1 when the name is absent, which is reported as a missing
            // field.
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Address");
            }
            columnIndices.put(fieldName, index);
        }
        // These static indices are the ones every getter and setter uses to address the row.
        INDEX_CITY = table.getColumnIndex("city");
        INDEX_LABEL = table.getColumnIndex("label");
        INDEX_STATE = table.getColumnIndex("state");
        INDEX_STREET1 = table.getColumnIndex("street1");
        INDEX_STREET2 = table.getColumnIndex("street2");
        INDEX_ZIP = table.getColumnIndex("zip");
        INDEX_CARD = table.getColumnIndex("card");

        if (!columnTypes.containsKey("city")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'city'");
        }
        // Each string field must be stored as a STRING column; a column with the right name but
        // another type still fails.
        if (columnTypes.get("city") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'city'");
        }
        if (!columnTypes.containsKey("label")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'label'");
        }
        if (columnTypes.get("label") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'label'");
        }
        if (!columnTypes.containsKey("state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state'");
        }
        if (columnTypes.get("state") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'state'");
        }
        if (!columnTypes.containsKey("street1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'street1'");
        }
        if (columnTypes.get("street1") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'street1'");
        }
        if (!columnTypes.containsKey("street2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'street2'");
        }
        if (columnTypes.get("street2") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'street2'");
        }
        if (!columnTypes.containsKey("zip")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'zip'");
        }
        if (columnTypes.get("zip") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'zip'");
        }
        if (!columnTypes.containsKey("card")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'card'");
        }
        // card must be a LINK column, and below, its target must be the class_Card table itself,
        // compared with Table.equals.
        if (columnTypes.get("card") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Card' for field 'card'");
        }
        if (!transaction.hasTable("class_Card")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Card' for field 'card'");
        }
        Table table_card = transaction.getTable("class_Card");
        if (!table.getLinkTarget(INDEX_CARD).equals(table_card)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'card': '" + table_card.getName() + "' expected - was '" + table.getLinkTarget(INDEX_CARD).getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_Address";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the map built by the last validateTable call, or null if validation has not run.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always creates a new row; the update flag is only passed on to the nested card. A key that
     * is absent or JSON null is skipped, since isNull is true in both cases, so that column keeps
     * its default; for example {"city":"A","zip":null} sets only city.
     */
    public static Address createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Address obj = realm.createObject(Address.class);
        if (!json.isNull("city")) {
            obj.setCity(json.getString("city"));
        }
        if (!json.isNull("label")) {
            obj.setLabel(json.getString("label"));
        }
        if (!json.isNull("state")) {
            obj.setState(json.getString("state"));
        }
        if (!json.isNull("street1")) {
            obj.setStreet1(json.getString("street1"));
        }
        if (!json.isNull("street2")) {
            obj.setStreet2(json.getString("street2"));
        }
        if (!json.isNull("zip")) {
            obj.setZip(json.getString("zip"));
        }
        if (!json.isNull("card")) {
            // The nested card object becomes its own Card row through CardRealmProxy, and that row
            // is then linked here.
            Card cardObj = CardRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("card"), update);
            obj.setCard(cardObj);
        }
        return obj;
    }

    /**
     * Reads exactly one JSON object, so the reader must be positioned at its opening brace. Null
     * values and unknown names are skipped, and the matching field is left at its default.
     */
    public static Address createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Address obj = realm.createObject(Address.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("city")) {
                // skipValue consumes the null token, keeping the reader on the next name; calling
                // nextString here would throw instead.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCity(reader.nextString());
                }
            } else if (name.equals("label")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setLabel(reader.nextString());
                }
            } else if (name.equals("state")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setState(reader.nextString());
                }
            } else if (name.equals("street1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setStreet1(reader.nextString());
                }
            } else if (name.equals("street2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setStreet2(reader.nextString());
                }
            } else if (name.equals("zip")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setZip(reader.nextString());
                }
            } else if (name.equals("card")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // CardRealmProxy consumes the whole nested object, leaving the reader at this
                    // object's next name.
                    Card cardObj = CardRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setCard(cardObj);
                }
            } else {
                // Unknown names are skipped together with their entire value, including any nested
                // arrays or objects.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader continues just past this object.
        reader.endObject();
        return obj;
    }

    public static Address copyOrUpdate(Realm realm, Address object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object that already belongs to a Realm with the same path is returned as is, with no
        // new row. Anything else, including an object from another Realm, is copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Always creates a new row and fills it from newObject. The pair is put in the cache before
     * the card is copied, so any later lookup of newObject in the same cache finds this row.
     */
    public static Address copy(Realm realm, Address newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        Address realmObject = realm.createObject(Address.class);
                    cache.put(newObject, (RealmObjectProxy) realmObject);
        // Null strings are stored as empty strings; for example, a source with street2 null yields
        // a row whose street2 is "".
        realmObject.setCity(newObject.getCity() != null ? newObject.getCity() : "");
        realmObject.setLabel(newObject.getLabel() != null ? newObject.getLabel() : "");
        realmObject.setState(newObject.getState() != null ? newObject.getState() : "");
        realmObject.setStreet1(newObject.getStreet1() != null ? newObject.getStreet1() : "");
        realmObject.setStreet2(newObject.getStreet2() != null ? newObject.getStreet2() : "");
        realmObject.setZip(newObject.getZip() != null ? newObject.getZip() : "");

        Card cardObj = newObject.getCard();
        // The link is set only when the source has a card; with no card, the new row's link is not
        // written.
        if (cardObj != null) {
            // The cache is keyed by the source Card. A hit reuses the row already made for it, so
            // a Card shared by several Address objects is copied only once.
            Card cachecard = (Card) cache.get(cardObj);
            if (cachecard != null) {
                realmObject.setCard(cachecard);
            } else {
                realmObject.setCard(CardRealmProxy.copyOrUpdate(realm, cardObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites an existing row in place. Unlike copy, a null card clears the link, and a card
     * not in the cache is copied or updated with update forced to true.
     */
    static Address update(Realm realm, Address realmObject, Address newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCity(newObject.getCity() != null ? newObject.getCity() : "");
        realmObject.setLabel(newObject.getLabel() != null ? newObject.getLabel() : "");
        realmObject.setState(newObject.getState() != null ? newObject.getState() : "");
        realmObject.setStreet1(newObject.getStreet1() != null ? newObject.getStreet1() : "");
        realmObject.setStreet2(newObject.getStreet2() != null ? newObject.getStreet2() : "");
        realmObject.setZip(newObject.getZip() != null ? newObject.getZip() : "");
        Card cardObj = newObject.getCard();
        if (cardObj != null) {
            Card cachecard = (Card) cache.get(cardObj);
            if (cachecard != null) {
                realmObject.setCard(cachecard);
            } else {
                realmObject.setCard(CardRealmProxy.copyOrUpdate(realm, cardObj, true, cache));
            }
        } else {
            realmObject.setCard(null);
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // For an invalid object a fixed text is returned, so the row is never read.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Address = [");
        stringBuilder.append("{city:");
        stringBuilder.append(getCity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{label:");
        stringBuilder.append(getLabel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(getState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{street1:");
        stringBuilder.append(getStreet1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{street2:");
        stringBuilder.append(getStreet2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zip:");
        stringBuilder.append(getZip());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{card:");
        // The card is shown only as "Card" or "null", so the linked object's contents are not
        // printed.
        stringBuilder.append(getCard() != null ? "Card" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the Realm path, table name and row index, the same three values equals
        // compares, so equal proxies get equal hash codes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR with its upper half; for row 5 the upper
        // half is 0 and the term is just 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a plain Address never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        AddressRealmProxy aAddress = (AddressRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aAddress.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aAddress.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two different proxy instances count as equal when they point at the same row index of
        // the same table in the same Realm path.
        if (row.getIndex() != aAddress.row.getIndex()) return false;

        return true;
    }

}
