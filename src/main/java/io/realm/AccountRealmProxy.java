/*
 * Backs an Account with one row of the "class_Account" table, reading and writing each field
 * through the inherited realm and row. validateTable must run before any accessor is used, because
 * it fills the static column indices that every getter and setter reads. initTable creates the
 * twelve-column table, and the Card table first if that is absent, so the cards link column has a
 * target. The JSON and copy helpers create a new managed Account with realm.createObject, fill it
 * through the setters and call into CardRealmProxy for each card. equals and hashCode identify an
 * object by realm path, table name and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenvifen.models.Account;
import com.zenvifen.models.Card;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountRealmProxy extends Account
    implements RealmObjectProxy {

    /**
     * Names are listed in the same order that initTable adds columns. validateTable requires every
     * name here to exist in the stored table. The list is wrapped unmodifiable, so callers of
     * getFieldNames cannot alter the schema check.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("createdAt");
        fieldNames.add("firstName");
        fieldNames.add("lastName");
        fieldNames.add("email");
        fieldNames.add("picture");
        fieldNames.add("pictureData");
        fieldNames.add("thumb");
        fieldNames.add("thumbData");
        fieldNames.add("updatedAt");
        fieldNames.add("syncStatus");
        fieldNames.add("userId");
        fieldNames.add("cards");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column positions in the Account table. Being static, they start at 0 and are shared by every
     * proxy. They hold real positions only after validateTable has run, so accessors must not be
     * called before it.
     */
    private static long INDEX_CREATEDAT;
    private static long INDEX_FIRSTNAME;
    private static long INDEX_LASTNAME;
    private static long INDEX_EMAIL;
    private static long INDEX_PICTURE;
    private static long INDEX_PICTUREDATA;
    private static long INDEX_THUMB;
    private static long INDEX_THUMBDATA;
    private static long INDEX_UPDATEDAT;
    private static long INDEX_SYNCSTATUS;
    private static long INDEX_USERID;
    private static long INDEX_CARDS;

    @Override
    public Date getCreatedAt() {
        // Each accessor calls checkIfValid on the realm before touching row, so validity is tested
        // on every single read and write, not once per object.
        realm.checkIfValid();
        return row.getDate(INDEX_CREATEDAT);
    }

    @Override
    public void setCreatedAt(Date value) {
        realm.checkIfValid();
        row.setDate(INDEX_CREATEDAT, value);
    }

    @Override
    public String getFirstName() {
        realm.checkIfValid();
        return row.getString(INDEX_FIRSTNAME);
    }

    @Override
    public void setFirstName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FIRSTNAME, value);
    }

    @Override
    public String getLastName() {
        realm.checkIfValid();
        return row.getString(INDEX_LASTNAME);
    }

    @Override
    public void setLastName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LASTNAME, value);
    }

    @Override
    public String getEmail() {
        realm.checkIfValid();
        return row.getString(INDEX_EMAIL);
    }

    @Override
    public void setEmail(String value) {
        realm.checkIfValid();
        row.setString(INDEX_EMAIL, value);
    }

    @Override
    public String getPicture() {
        realm.checkIfValid();
        return row.getString(INDEX_PICTURE);
    }

    @Override
    public void setPicture(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PICTURE, value);
    }

    @Override
    public byte[] getPictureData() {
        realm.checkIfValid();
        return row.getBinaryByteArray(INDEX_PICTUREDATA);
    }

    @Override
    public void setPictureData(byte[] value) {
        realm.checkIfValid();
        row.setBinaryByteArray(INDEX_PICTUREDATA, value);
    }

    @Override
    public String getThumb() {
        realm.checkIfValid();
        return row.getString(INDEX_THUMB);
    }

    @Override
    public void setThumb(String value) {
        realm.checkIfValid();
        row.setString(INDEX_THUMB, value);
    }

    @Override
    public byte[] getThumbData() {
        realm.checkIfValid();
        return row.getBinaryByteArray(INDEX_THUMBDATA);
    }

    @Override
    public void setThumbData(byte[] value) {
        realm.checkIfValid();
        row.setBinaryByteArray(INDEX_THUMBDATA, value);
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
    public short getSyncStatus() {
        realm.checkIfValid();
        // The column is a 64-bit INTEGER, and the cast keeps only the low 16 bits. For example, a
        // stored 70000 reads back as 4464 (70000 - 65536). Values written through setSyncStatus
        // are widened from short, so they always fit.
        return (short) row.getLong(INDEX_SYNCSTATUS);
    }

    @Override
    public void setSyncStatus(short value) {
        realm.checkIfValid();
        row.setLong(INDEX_SYNCSTATUS, value);
    }

    @Override
    public long getUserId() {
        realm.checkIfValid();
        // userId uses the full 64-bit column, so it needs no narrowing, unlike syncStatus.
        return row.getLong(INDEX_USERID);
    }

    @Override
    public void setUserId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_USERID, value);
    }

    @Override
    public RealmList<Card> getCards() {
        // Each call wraps the row's link list in a new RealmList. Adding to or removing from the
        // returned list changes the stored links directly, so callers need not call setCards
        // afterwards.
        return new RealmList<Card>(Card.class, row.getLinkList(INDEX_CARDS), realm);
    }

    @Override
    public void setCards(RealmList<Card> value) {
        // A null argument returns before anything changes, so the existing links are kept rather
        // than cleared. This differs from update, which leaves the list empty for null.
        LinkView links = row.getLinkList(INDEX_CARDS);
        if (value == null) { return; }
        // Read before clear, since value may be a view of these same links.
        List<RealmObject> items = new ArrayList<RealmObject>(value);
        links.clear();
        for (RealmObject linkedObject : items) {
            // Only each item's row index is stored. Each element must therefore already be backed
            // by a row of the linked Card table, or the link will point at an unrelated row.
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates the table only when it is absent. An existing table is returned as is, with no check
     * of its columns; validateTable does that check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Account")) {
            Table table = transaction.getTable("class_Account");
            table.addColumn(ColumnType.DATE, "createdAt");
            table.addColumn(ColumnType.STRING, "firstName");
            table.addColumn(ColumnType.STRING, "lastName");
            table.addColumn(ColumnType.STRING, "email");
            table.addColumn(ColumnType.STRING, "picture");
            table.addColumn(ColumnType.BINARY, "pictureData");
            table.addColumn(ColumnType.STRING, "thumb");
            table.addColumn(ColumnType.BINARY, "thumbData");
            table.addColumn(ColumnType.DATE, "updatedAt");
            table.addColumn(ColumnType.INTEGER, "syncStatus");
            table.addColumn(ColumnType.INTEGER, "userId");
            // The Card table must exist before addColumnLink, because the link column is bound to
            // its target table at creation.
            if (!transaction.hasTable("class_Card")) {
                CardRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "cards", transaction.getTable("class_Card"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_Account");
    }

    /**
     * Rejects any stored schema that differs from the twelve expected columns, then caches column
     * positions for the accessors. Every failure throws RealmMigrationNeededException carrying the
     * realm path.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Account")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Account class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Account");
        // Extra columns fail here as well as missing ones. A table with 13 columns is rejected
        // even if all twelve expected names are present.
        if (table.getColumnCount() != 12) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 12 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Builds a name-to-type map for columns 0 through 11. This is safe because the count check
        // above guarantees exactly twelve columns.
        for (long i = 0; i < 12; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // columnIndices is static and is replaced on each call. The map exposed by
        // getColumnIndices therefore reflects the most recently validated table.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for an unknown name, so a renamed or dropped field stops
            // validation here, before the type checks.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Account");
            }
            columnIndices.put(fieldName, index);
        }

        // Positions are looked up by name, so the accessors still work if the stored column order
        // differs from initTable's order.
        INDEX_CREATEDAT = table.getColumnIndex("createdAt");
        INDEX_FIRSTNAME = table.getColumnIndex("firstName");
        INDEX_LASTNAME = table.getColumnIndex("lastName");
        INDEX_EMAIL = table.getColumnIndex("email");
        INDEX_PICTURE = table.getColumnIndex("picture");
        INDEX_PICTUREDATA = table.getColumnIndex("pictureData");
        INDEX_THUMB = table.getColumnIndex("thumb");
        INDEX_THUMBDATA = table.getColumnIndex("thumbData");
        INDEX_UPDATEDAT = table.getColumnIndex("updatedAt");
        INDEX_SYNCSTATUS = table.getColumnIndex("syncStatus");
        INDEX_USERID = table.getColumnIndex("userId");
        INDEX_CARDS = table.getColumnIndex("cards");

        // The type checks run only after every name has been found above. In practice, they reject
        // a field whose name matches but whose storage type does not. Each message names the Java
        // type the field expects.
        if (!columnTypes.containsKey("createdAt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'createdAt'");
        } else if (columnTypes.get("createdAt") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'createdAt'");
        }
        if (!columnTypes.containsKey("firstName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'firstName'");
        } else if (columnTypes.get("firstName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'firstName'");
        }
        if (!columnTypes.containsKey("lastName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastName'");
        } else if (columnTypes.get("lastName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'lastName'");
        }
        if (!columnTypes.containsKey("email")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'email'");
        } else if (columnTypes.get("email") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'email'");
        }
        if (!columnTypes.containsKey("picture")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'picture'");
        } else if (columnTypes.get("picture") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'picture'");
        }
        if (!columnTypes.containsKey("pictureData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pictureData'");
        } else if (columnTypes.get("pictureData") != ColumnType.BINARY) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'byte[]' for field 'pictureData'");
        }
        if (!columnTypes.containsKey("thumb")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'thumb'");
        } else if (columnTypes.get("thumb") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'thumb'");
        }
        if (!columnTypes.containsKey("thumbData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'thumbData'");
        } else if (columnTypes.get("thumbData") != ColumnType.BINARY) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'byte[]' for field 'thumbData'");
        }
        if (!columnTypes.containsKey("updatedAt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'updatedAt'");
        } else if (columnTypes.get("updatedAt") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'updatedAt'");
        }
        if (!columnTypes.containsKey("syncStatus")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'syncStatus'");
        } else if (columnTypes.get("syncStatus") != ColumnType.INTEGER) {
            // A short field is stored as INTEGER, so this is the type accepted for syncStatus.
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'short' for field 'syncStatus'");
        }
        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'userId'");
        } else if (columnTypes.get("userId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'userId'");
        }
        if (!columnTypes.containsKey("cards")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cards'");
        } else if (columnTypes.get("cards") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Card' for field 'cards'");
        }
        // The Card table must exist and must be the exact target of the cards link. A link list
        // pointing at any other table fails with both table names in the message.
        if (!transaction.hasTable("class_Card")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Card' for field 'cards'");
        }
        Table table_card = transaction.getTable("class_Card");
        if (!table.getLinkTarget(INDEX_CARDS).equals(table_card)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'cards': '" + table_card.getName() + "' expected - was '" + table.getLinkTarget(INDEX_CARDS).getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_Account";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Stays null until validateTable has run once.
     */
    private static Map<String, Long> columnIndices;
    public static Map<String, Long> getColumnIndices() {
    	return columnIndices;
    }

    /**
     * This method always creates a new Account row. The update flag is only passed on to Card
     * creation for the cards array. Both isNull checks are true for a missing key and for a JSON
     * null, so absent fields are simply not set.
     */
    public static Account createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {

        Account obj = realm.createObject(Account.class);
        if (!json.isNull("createdAt")) {
            // A string is parsed by JsonUtils.stringToDate. Any other value is read as
            // milliseconds since the epoch; for example, 1000 becomes one second after
            // 1970-01-01T00:00:00Z. Negative numbers are accepted here, unlike in
            // createUsingJsonStream.
            Object timestamp = json.get("createdAt");
            if (timestamp instanceof String) {
                obj.setCreatedAt(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setCreatedAt(new Date(json.getLong("createdAt")));
            }
        }
        if (!json.isNull("firstName")) {
            obj.setFirstName(json.getString("firstName"));
        }
        if (!json.isNull("lastName")) {
            obj.setLastName(json.getString("lastName"));
        }
        if (!json.isNull("email")) {
            obj.setEmail(json.getString("email"));
        }
        if (!json.isNull("picture")) {
            obj.setPicture(json.getString("picture"));
        }
        if (!json.isNull("pictureData")) {
            // The JSON value must be a string, which JsonUtils.stringToBytes turns into the stored
            // bytes.
            obj.setPictureData(JsonUtils.stringToBytes(json.getString("pictureData")));
        }
        if (!json.isNull("thumb")) {
            obj.setThumb(json.getString("thumb"));
        }
        if (!json.isNull("thumbData")) {
            obj.setThumbData(JsonUtils.stringToBytes(json.getString("thumbData")));
        }
        if (!json.isNull("updatedAt")) {
            Object timestamp = json.get("updatedAt");
            if (timestamp instanceof String) {
                obj.setUpdatedAt(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setUpdatedAt(new Date(json.getLong("updatedAt")));
            }
        }
        if (!json.isNull("syncStatus")) {
            // The int is narrowed to short. For example, 70000 is stored as 4464, the same
            // truncation that getSyncStatus applies.
            obj.setSyncStatus((short) json.getInt("syncStatus"));
        }
        if (!json.isNull("userId")) {
            obj.setUserId(json.getLong("userId"));
        }
        if (!json.isNull("cards")) {
            // The cards are replaced by the array contents, in array order. Each element becomes a
            // Card through CardRealmProxy, which receives the same update flag.
            obj.getCards().clear();
            JSONArray array = json.getJSONArray("cards");
            for (int i = 0; i < array.length(); i++) {
                Card item = CardRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getCards().add(item);
            }
        }
        return obj;
    }

    /**
     * Consumes exactly one JSON object from the reader and leaves the reader just after its
     * closing brace. A known name whose value is null fails its branch condition and falls through
     * to skipValue. That null is consumed and the field is left unset, as are unknown names.
     */
    public static Account createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {

        Account obj = realm.createObject(Account.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("createdAt") && reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only numeric timestamps of 0 or more are applied. For example, -5 is read
                    // and dropped, leaving createdAt unset, while 0 sets the epoch.
                    if (timestamp > -1) {
                        obj.setCreatedAt(new Date(timestamp));
                    }
                } else {
                    // A non-numeric token is read as a string and parsed by
                    // JsonUtils.stringToDate.
                    obj.setCreatedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("firstName") && reader.peek() != JsonToken.NULL) {
                obj.setFirstName(reader.nextString());
            } else if (name.equals("lastName") && reader.peek() != JsonToken.NULL) {
                obj.setLastName(reader.nextString());
            } else if (name.equals("email") && reader.peek() != JsonToken.NULL) {
                obj.setEmail(reader.nextString());
            } else if (name.equals("picture") && reader.peek() != JsonToken.NULL) {
                obj.setPicture(reader.nextString());
            } else if (name.equals("pictureData") && reader.peek() != JsonToken.NULL) {
                obj.setPictureData(JsonUtils.stringToBytes(reader.nextString()));
            } else if (name.equals("thumb") && reader.peek() != JsonToken.NULL) {
                obj.setThumb(reader.nextString());
            } else if (name.equals("thumbData") && reader.peek() != JsonToken.NULL) {
                obj.setThumbData(JsonUtils.stringToBytes(reader.nextString()));
            } else if (name.equals("updatedAt") && reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setUpdatedAt(new Date(timestamp));
                    }
                } else {
                    obj.setUpdatedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("syncStatus") && reader.peek() != JsonToken.NULL) {
                obj.setSyncStatus((short) reader.nextInt());
            } else if (name.equals("userId") && reader.peek() != JsonToken.NULL) {
                obj.setUserId(reader.nextLong());
            } else if (name.equals("cards") && reader.peek() != JsonToken.NULL) {
                // Each array element is handed to CardRealmProxy.createUsingJsonStream, which must
                // consume one whole object so that hasNext sees the next element. The cards are
                // appended in stream order.
                reader.beginArray();
                while (reader.hasNext()) {
                    Card item = CardRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getCards().add(item);
                }
                reader.endArray();
            } else {
                // skipValue consumes a whole nested value, so unknown objects or arrays do not
                // leave the reader out of step.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object whose realm has the same path as the target is already managed there and is
     * returned unchanged. Anything else is copied into a new row, including objects with a null
     * realm or from a realm at another path.
     */
    public static Account copyOrUpdate(Realm realm, Account object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Always creates a new row. The mapping from newObject to the new proxy is recorded before any
     * field is filled, so later lookups in the same pass can find it.
     */
    public static Account copy(Realm realm, Account newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        Account realmObject = realm.createObject(Account.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Null fields are stored as defaults instead: Date(0), an empty string, or an empty byte
        // array. A copied object therefore reads back non-null values even when the source held
        // nulls.
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
        realmObject.setFirstName(newObject.getFirstName() != null ? newObject.getFirstName() : "");
        realmObject.setLastName(newObject.getLastName() != null ? newObject.getLastName() : "");
        realmObject.setEmail(newObject.getEmail() != null ? newObject.getEmail() : "");
        realmObject.setPicture(newObject.getPicture() != null ? newObject.getPicture() : "");
        realmObject.setPictureData(newObject.getPictureData() != null ? newObject.getPictureData() : new byte[0]);
        realmObject.setThumb(newObject.getThumb() != null ? newObject.getThumb() : "");
        realmObject.setThumbData(newObject.getThumbData() != null ? newObject.getThumbData() : new byte[0]);
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
        realmObject.setSyncStatus(newObject.getSyncStatus());
        realmObject.setUserId(newObject.getUserId());
        RealmList<Card> cardsList = newObject.getCards();
        if (cardsList != null) {
            RealmList<Card> cardsRealmList = realmObject.getCards();
            // Card copies are reused through the shared cache, keeping one row per source card
            // within a pass. Cards already in this realm are linked as they are, through
            // CardRealmProxy.copyOrUpdate.
            for (int i = 0; i < cardsList.size(); i++) {
                Card cardsItem = cardsList.get(i);
                Card cachecards = (Card) cache.get(cardsItem);
                if (cachecards != null) {
                    cardsRealmList.add(cachecards);
                } else {
                    cardsRealmList.add(CardRealmProxy.copyOrUpdate(realm, cardsItem, update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every field of an existing managed Account with the values of newObject, using
     * the same null defaults as copy. It writes into realmObject in place and returns that same
     * object.
     */
    static Account update(Realm realm, Account realmObject, Account newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
        realmObject.setFirstName(newObject.getFirstName() != null ? newObject.getFirstName() : "");
        realmObject.setLastName(newObject.getLastName() != null ? newObject.getLastName() : "");
        realmObject.setEmail(newObject.getEmail() != null ? newObject.getEmail() : "");
        realmObject.setPicture(newObject.getPicture() != null ? newObject.getPicture() : "");
        realmObject.setPictureData(newObject.getPictureData() != null ? newObject.getPictureData() : new byte[0]);
        realmObject.setThumb(newObject.getThumb() != null ? newObject.getThumb() : "");
        realmObject.setThumbData(newObject.getThumbData() != null ? newObject.getThumbData() : new byte[0]);
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
        realmObject.setSyncStatus(newObject.getSyncStatus());
        realmObject.setUserId(newObject.getUserId());
        RealmList<Card> cardsList = newObject.getCards();
        RealmList<Card> cardsRealmList = realmObject.getCards();
        // The cards list is cleared before it is rebuilt, so the result holds exactly newObject's
        // cards, in order. If newObject's list is null, the cards end up empty.
        cardsRealmList.clear();
        if (cardsList != null) {
            for (int i = 0; i < cardsList.size(); i++) {
                Card cardsItem = cardsList.get(i);
                Card cachecards = (Card) cache.get(cardsItem);
                if (cachecards != null) {
                    cardsRealmList.add(cachecards);
                } else {
                    // Passes true so that nested Cards are updated rather than only copied,
                    // whatever the caller's mode.
                    cardsRealmList.add(CardRealmProxy.copyOrUpdate(realm, cardsItem, true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object is described without reading any field, since every getter would
        // otherwise call checkIfValid on it.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Account = [");
            stringBuilder.append("{createdAt:");
            stringBuilder.append(getCreatedAt());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{firstName:");
            stringBuilder.append(getFirstName());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{lastName:");
            stringBuilder.append(getLastName());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{email:");
            stringBuilder.append(getEmail());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{picture:");
            stringBuilder.append(getPicture());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{pictureData:");
            // StringBuilder.append(Object) on a byte array appends the array's default Object
            // string rather than its contents.
            stringBuilder.append(getPictureData());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{thumb:");
            stringBuilder.append(getThumb());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{thumbData:");
            stringBuilder.append(getThumbData());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{updatedAt:");
            stringBuilder.append(getUpdatedAt());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{syncStatus:");
            stringBuilder.append(getSyncStatus());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{userId:");
            stringBuilder.append(getUserId());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{cards:");
            // Cards are shown only by their count. For example, three linked cards print as
            // "RealmList<Card>[3]".
            stringBuilder.append("RealmList<Card>[").append(getCards().size()).append("]");
            stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the same three values that equals compares, so objects that are equal
        // always hash alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // The standard 17/31 combination: for each part, result = 31 * result + that part's hash.
        // A null part adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves. For example,
        // row 5 gives 5, and row 2^32 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so a plain unmanaged Account never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;
        AccountRealmProxy aAccount = (AccountRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aAccount.realm.getPath();
        // Null-safe path comparison: two null paths count as equal, and a null path never equals a
        // non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aAccount.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Same realm path, same table and same row index mean the same stored object, whatever the
        // field values are.
        if (row.getIndex() != aAccount.row.getIndex()) return false;

        return true;
    }

}
