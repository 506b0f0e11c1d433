/*
 * Maps the Email model onto rows of the "class_Email" table, with each getter and setter reading
 * or writing the inherited row at a column position cached in static fields. initTable creates the
 * table and, if needed, the linked Card table; validateTable checks an existing schema and fills
 * the cached column positions, so it must run before any accessor is used. The static factories
 * build managed Email rows from a JSONObject, a JsonReader stream or a detached Email, and hand
 * the nested card to CardRealmProxy. Equality and hashing rest on realm path, table name and row
 * index, not on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenvifen.models.Card;
import com.zenvifen.models.Email;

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

public class EmailRealmProxy extends Email implements RealmObjectProxy {
    /**
     * Column positions are shared by every proxy and are set only in validateTable; until then
     * they hold zero.
     */
    private static long INDEX_ADDRESS;
    private static long INDEX_LABEL;
    private static long INDEX_CARD;
    /**
     * Field name to column position, rebuilt on each validateTable call; null before the first
     * call.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Listed in the same order initTable adds the columns, and wrapped so callers cannot change
     * it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("address");
        fieldNames.add("label");
        fieldNames.add("card");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getAddress() {
        // Each string accessor checks the realm before touching the row.
        realm.checkIfValid();
        return row.getString(INDEX_ADDRESS);
    }

    @Override
    public void setAddress(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ADDRESS, value);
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
    public Card getCard() {
        // An empty link gives null; otherwise the stored row index is resolved back into a Card
        // through the realm.
        return row.isNullLink(INDEX_CARD) ? null : realm.get(Card.class, row.getLink(INDEX_CARD));
    }

    @Override
    public void setCard(Card value) {
        if (value == null) {
            row.nullifyLink(INDEX_CARD);
            return;
        }
        // Only the Card's row index is stored, so the link points into the Card table by position.
        row.setLink(INDEX_CARD, value.row.getIndex());
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are added only when the table is new; an existing table is returned as is, and
        // checking its shape is left to validateTable.
        if(!transaction.hasTable("class_Email")) {
            Table table = transaction.getTable("class_Email");
            table.addColumn(ColumnType.STRING, "address");
            table.addColumn(ColumnType.STRING, "label");
            // The link column needs its target table to exist first, so the Card table is created
            // on demand.
            if(!transaction.hasTable("class_Card")) {
                CardRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "card", transaction.getTable("class_Card"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_Email");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Email")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Email class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Email");
        // The count must be exactly three, so a table with an extra column fails even if the three
        // expected ones are present.
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Names and types are gathered by position so the per-field type checks below can look
        // them up by name.
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for an absent name, which is turned into a migration error
            // naming the field.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Email");
            }
            columnIndices.put(fieldName, index);
        }

        // All three fields are known to exist at this point, so their positions can be cached for
        // the accessors.
        INDEX_ADDRESS = table.getColumnIndex("address");
        INDEX_LABEL = table.getColumnIndex("label");
        INDEX_CARD = table.getColumnIndex("card");

        if (!columnTypes.containsKey("address")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'address'");
        }
        if (columnTypes.get("address") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'address'");
        }

        if (!columnTypes.containsKey("label")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'label'");
        }
        if (columnTypes.get("label") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'label'");
        }

        if (!columnTypes.containsKey("card")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'card'");
        }
        if (columnTypes.get("card") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Card' for field 'card'");
        }
        // The link must target the Card table itself; a link column pointing at any other table is
        // rejected below.
        if (!transaction.hasTable("class_Card")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Card' for field 'card'");
        }
        Table table_card = transaction.getTable("class_Card");
        if (!table.getLinkTarget(INDEX_CARD).equals(table_card)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'card': '" + table_card.getName() + "' expected - was '" + table.getLinkTarget(INDEX_CARD).getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_Email";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    public static Email createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // A new row is always created; the update flag is only passed on to the Card factory. For
        // {"address":"a@b","card":null} the result has its address set, its label untouched and no
        // card link.
        Email obj = realm.createObject(Email.class);
        if (!json.isNull("address")) {
            obj.setAddress(json.getString("address"));
        }
        if (!json.isNull("label")) {
            obj.setLabel(json.getString("label"));
        }
        // A nested card object is built recursively and then linked.
        if (!json.isNull("card")) {
            Card cardObj = CardRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("card"), update);
            obj.setCard(cardObj);
        }
        return obj;
    }

    public static Email createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Same mapping as the JSONObject version, but read token by token from the stream.
        Email obj = realm.createObject(Email.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("address") && reader.peek() != JsonToken.NULL) {
                obj.setAddress(reader.nextString());
            } else if (name.equals("label") && reader.peek() != JsonToken.NULL) {
                obj.setLabel(reader.nextString());
            } else if (name.equals("card") && reader.peek() != JsonToken.NULL) {
                Card cardObj = CardRealmProxy.createUsingJsonStream(realm, reader);
                obj.setCard(cardObj);
            } else {
                // Unknown keys and null values are consumed here, which keeps the reader lined up
                // on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static Email copyOrUpdate(Realm realm, Email object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object whose realm has the same path is already stored there, so it is returned
        // without copying.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static Email copy(Realm realm, Email newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        Email realmObject = realm.createObject(Email.class);
        // The cache entry is made before the card is copied, so a card that leads back to this
        // Email resolves to the new row instead of copying it again.
        cache.put(newObject, (RealmObjectProxy)realmObject);
        // Null strings are stored as empty strings, so a copied Email never carries a null address
        // or label.
        realmObject.setAddress(newObject.getAddress() != null ? newObject.getAddress() : "");
        realmObject.setLabel(newObject.getLabel() != null ? newObject.getLabel() : "");
        Card cardObj = newObject.getCard();
        if(cardObj != null) {
            // A card that was already copied in this pass is reused, so shared cards stay shared.
            Card cachecard = (Card) cache.get(cardObj);
            if(cachecard != null) {
                realmObject.setCard(cachecard);
            }
            else {
                realmObject.setCard(CardRealmProxy.copyOrUpdate(realm, cardObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites an existing managed row in place. Unlike copy, a null card here clears the link,
     * and the nested card is always copied with update set to true.
     */
    static Email update(Realm realm, Email realmObject, Email newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setAddress(newObject.getAddress() != null ? newObject.getAddress() : "");
        realmObject.setLabel(newObject.getLabel() != null ? newObject.getLabel() : "");
        Card cardObj = newObject.getCard();
        if(cardObj != null) {
            Card cachecard = (Card) cache.get(cardObj);
            if(cachecard != null) {
                realmObject.setCard(cachecard);
            }
            else {
                realmObject.setCard(CardRealmProxy.copyOrUpdate(realm, cardObj, true, cache));
            }
        }
        else {
            realmObject.setCard(null);
        }
        return realmObject;
    }

    @Override
     public String toString() {
         // An invalid object prints a fixed placeholder instead of reading its row.
         if (!isValid()) return "Invalid object";
         StringBuilder stringBuilder = new StringBuilder("Email = [");
        stringBuilder.append("{address:");
        stringBuilder.append(getAddress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{label:");
        stringBuilder.append(getLabel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{card:");
        // The card is shown only as "Card" or "null", so printing does not go into the linked
        // object.
        stringBuilder.append(getCard() != null ? "Card" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hash combines path, table name and row index with the usual 17/31 scheme; the row index
        // is folded to an int, so row 5 adds just 5.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a detached Email never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        EmailRealmProxy aEmail = (EmailRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aEmail.realm.getPath();
        // Two null paths count as equal; a null path and a non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aEmail.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm, table and row index means the same stored object, so two proxies over one
        // row are equal.
        if (row.getIndex() != aEmail.row.getIndex()) return false;

        return true;
    }

}
