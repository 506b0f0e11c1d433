/*
 * Maps the Card model onto a Realm table named "class_Card" by subclassing Card and reading and
 * writing each field through columns of a backing row. The static initTable and validateTable
 * methods set up or check the schema, and validateTable fills the shared column-index fields that
 * every accessor reads, so it must run before any proxy accessor is used. The JSON builders and
 * the copy methods create new Card rows and fill them field by field. For linked Address, Email,
 * Phone, Social, User and Account objects they call the matching proxy classes recursively. equals
 * and hashCode identify a Card by Realm file path, table name and row index rather than by field
 * values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenvifen.models.Account;
import com.zenvifen.models.Address;
import com.zenvifen.models.Card;
import com.zenvifen.models.Email;
import com.zenvifen.models.Phone;
import com.zenvifen.models.Social;
import com.zenvifen.models.User;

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

/**
 * Every accessor override goes through the inherited realm and row fields instead of Java fields,
 * so an instance of this class is always a view onto one stored row.
 */
public class CardRealmProxy extends Card
    implements RealmObjectProxy {

    /**
     * Static, so every proxy instance shares them; they stay at 0 until validateTable copies in
     * the real column positions.
     */
    private static long INDEX_CARDID;
    private static long INDEX_CREATEDAT;
    private static long INDEX_NAME;
    private static long INDEX_SYNCSTATUS;
    private static long INDEX_UPDATEDAT;
    private static long INDEX_ADDRESSES;
    private static long INDEX_EMAILS;
    private static long INDEX_PHONES;
    private static long INDEX_SOCIALS;
    private static long INDEX_USER;
    private static long INDEX_ACCOUNT;
    
    /**
     * Holds the same eleven names in the same order as the columns initTable adds; validateTable
     * walks this list to require that each one exists in the table.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("cardId");
        fieldNames.add("createdAt");
        fieldNames.add("name");
        fieldNames.add("syncStatus");
        fieldNames.add("updatedAt");
        fieldNames.add("addresses");
        fieldNames.add("emails");
        fieldNames.add("phones");
        fieldNames.add("socials");
        fieldNames.add("user");
        fieldNames.add("account");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Null until validateTable runs, and replaced with a fresh map on each validation, so callers
     * of getColumnIndices see the latest schema.
     */
    private static Map<String, Long> columnIndices;

    @Override
    public long getCardId() {
        // Each scalar getter and setter checks the Realm first, so a closed or invalid Realm fails
        // before any column access.
        realm.checkIfValid();
        return row.getLong(INDEX_CARDID);
    }

    @Override
    public void setCardId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_CARDID, value);
    }

    @Override
    public Date getCreatedAt() {
        realm.checkIfValid();
        return row.getDate(INDEX_CREATEDAT);
    }

    @Override
    public void setCreatedAt(Date value) {
        realm.checkIfValid();
        row.setDate(INDEX_CREATEDAT, value);
    }

    @Override
    public String getName() {
        realm.checkIfValid();
        return row.getString(INDEX_NAME);
    }

    @Override
    public void setName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NAME, value);
    }

    @Override
    public short getSyncStatus() {
        realm.checkIfValid();
        // The column is a 64-bit integer, and the cast keeps only the low 16 bits; a stored 70000
        // reads back as 4464 (70000 − 65536), though values written through the setter always fit.
        return (short)row.getLong(INDEX_SYNCSTATUS);
    }

    @Override
    public void setSyncStatus(short value) {
        realm.checkIfValid();
        // The short widens to long without loss, so a value such as -3 is stored and read back
        // unchanged.
        row.setLong(INDEX_SYNCSTATUS, value);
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
    public RealmList<Address> getAddresses() {
        // Builds a new RealmList wrapper on each call around the row's live link list, so adds and
        // removes through it change the stored links directly.
        return new RealmList<Address>(Address.class, row.getLinkList(INDEX_ADDRESSES), realm);
    }

    @Override
    public void setAddresses(RealmList<Address> value) {
        // A null value returns without touching the existing links. Otherwise the stored list is
        // replaced. Only each item's row index is stored, so items are expected to be objects that
        // already have rows in the linked table.
        LinkView links = row.getLinkList(INDEX_ADDRESSES);
        if (value == null) {
            return;
        }
        // Read before clear, since value may be a view of these same links.
        List<RealmObject> items = new ArrayList<RealmObject>(value);
        links.clear();
        for (RealmObject linkedObject : items) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<Email> getEmails() {
        return new RealmList<Email>(Email.class, row.getLinkList(INDEX_EMAILS), realm);
    }

    @Override
    public void setEmails(RealmList<Email> value) {
        LinkView links = row.getLinkList(INDEX_EMAILS);
        if (value == null) {
            return;
        }
        // Same snapshot-then-replace order as the addresses setter, for the emails link list.
        List<RealmObject> items = new ArrayList<RealmObject>(value);
        links.clear();
        for (RealmObject linkedObject : items) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<Phone> getPhones() {
        return new RealmList<Phone>(Phone.class, row.getLinkList(INDEX_PHONES), realm);
    }

    @Override
    public void setPhones(RealmList<Phone> value) {
        LinkView links = row.getLinkList(INDEX_PHONES);
        if (value == null) {
            return;
        }
        // Same snapshot-then-replace order, for the phones link list; a null value keeps the
        // current links.
        List<RealmObject> items = new ArrayList<RealmObject>(value);
        links.clear();
        for (RealmObject linkedObject : items) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<Social> getSocials() {
        return new RealmList<Social>(Social.class, row.getLinkList(INDEX_SOCIALS), realm);
    }

    @Override
    public void setSocials(RealmList<Social> value) {
        LinkView links = row.getLinkList(INDEX_SOCIALS);
        if (value == null) {
            return;
        }
        // Same snapshot-then-replace order, for the socials link list; a null value keeps the
        // current links.
        List<RealmObject> items = new ArrayList<RealmObject>(value);
        links.clear();
        for (RealmObject linkedObject : items) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public User getUser() {
        // A null link reads back as null; otherwise realm.get builds a User object for the target
        // row index stored in this column.
        if (row.isNullLink(INDEX_USER)) {
            return null;
        }
        return realm.get(User.class, row.getLink(INDEX_USER));
    }

    @Override
    public void setUser(User value) {
        // Passing null clears the link rather than leaving it unchanged, unlike the list setters,
        // which ignore null.
        if (value == null) {
            row.nullifyLink(INDEX_USER);
            return;
        }
        // Only the row index of value is stored, so value must already be a row of the linked User
        // table.
        row.setLink(INDEX_USER, value.row.getIndex());
    }

    @Override
    public Account getAccount() {
        if (row.isNullLink(INDEX_ACCOUNT)) {
            return null;
        }
        return realm.get(Account.class, row.getLink(INDEX_ACCOUNT));
    }

    @Override
    public void setAccount(Account value) {
        // Null clears the account link; a non-null value is linked by its row index, as in
        // setUser.
        if (value == null) {
            row.nullifyLink(INDEX_ACCOUNT);
            return;
        }
        row.setLink(INDEX_ACCOUNT, value.row.getIndex());
    }

    /**
     * Creates the table only when it is absent. Before each link column is added, the target table
     * is created if missing, because addColumnLink needs the target Table object. In a fresh table
     * the columns get indices 0 to 10 in the order cardId through account.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Card")) {
            Table table = transaction.getTable("class_Card");
            table.addColumn(ColumnType.INTEGER, "cardId");
            table.addColumn(ColumnType.DATE, "createdAt");
            table.addColumn(ColumnType.STRING, "name");
            table.addColumn(ColumnType.INTEGER, "syncStatus");
            table.addColumn(ColumnType.DATE, "updatedAt");
            if (!transaction.hasTable("class_Address")) {
                AddressRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "addresses", transaction.getTable("class_Address"));
            if (!transaction.hasTable("class_Email")) {
                EmailRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "emails", transaction.getTable("class_Email"));
            if (!transaction.hasTable("class_Phone")) {
                PhoneRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "phones", transaction.getTable("class_Phone"));
            if (!transaction.hasTable("class_Social")) {
                SocialRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "socials", transaction.getTable("class_Social"));
            if (!transaction.hasTable("class_User")) {
                UserRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_User"));
            if (!transaction.hasTable("class_Account")) {
                AccountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "account", transaction.getTable("class_Account"));
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as it is, without checking its columns; schema checking is
        // left to validateTable.
        return transaction.getTable("class_Card");
    }

    /**
     * Checks an existing file's schema against this class and throws RealmMigrationNeededException
     * at the first mismatch. The order is: table present, column count, each name present, then
     * each column's type and, for links, the target table. It is also the only place that sets the
     * INDEX_ fields and columnIndices.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Card")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Card class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Card");
        // Requires exactly eleven columns, so a table with an extra column fails here just as one
        // with a missing column does.
        if (table.getColumnCount() != 11) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 11 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Records name and type for every column position 0 to 10, so the type checks below can
        // look each field up by name.
        for (long i = 0; i < 11; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for an unknown name; for example, a table whose "phones"
            // column was renamed fails here with "Field 'phones' not found".
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Card");
            }
            columnIndices.put(fieldName, index);
        }

        // Indices come from the table rather than from FIELD_NAMES order, so a file whose columns
        // are stored in a different order still maps each accessor to the right column.
        INDEX_CARDID = table.getColumnIndex("cardId");
        INDEX_CREATEDAT = table.getColumnIndex("createdAt");
        INDEX_NAME = table.getColumnIndex("name");
        INDEX_SYNCSTATUS = table.getColumnIndex("syncStatus");
        INDEX_UPDATEDAT = table.getColumnIndex("updatedAt");
        INDEX_ADDRESSES = table.getColumnIndex("addresses");
        INDEX_EMAILS = table.getColumnIndex("emails");
        INDEX_PHONES = table.getColumnIndex("phones");
        INDEX_SOCIALS = table.getColumnIndex("socials");
        INDEX_USER = table.getColumnIndex("user");
        INDEX_ACCOUNT = table.getColumnIndex("account");

        if (!columnTypes.containsKey("cardId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cardId'");
        }
        // Scalar fields are matched against storage types: long and short both use INTEGER, both
        // dates use DATE and name uses STRING.
        if (columnTypes.get("cardId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'cardId'");
        }
        if (!columnTypes.containsKey("createdAt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'createdAt'");
        }
        if (columnTypes.get("createdAt") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'createdAt'");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name'");
        }
        if (columnTypes.get("name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name'");
        }
        if (!columnTypes.containsKey("syncStatus")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'syncStatus'");
        }
        if (columnTypes.get("syncStatus") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'short' for field 'syncStatus'");
        }
        if (!columnTypes.containsKey("updatedAt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'updatedAt'");
        }
        if (columnTypes.get("updatedAt") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'updatedAt'");
        }
        if (!columnTypes.containsKey("addresses")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addresses'");
        }
        // For a link list the column type alone is not enough. The linked class table must also
        // exist, and getLinkTarget must be that same table, so a list of another class's rows
        // fails even when the type is LINK_LIST.
        if (columnTypes.get("addresses") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Address' for field 'addresses'");
        }
        if (!transaction.hasTable("class_Address")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Address' for field 'addresses'");
        }
        Table table_address = transaction.getTable("class_Address");
        if (!table.getLinkTarget(INDEX_ADDRESSES).equals(table_address)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'addresses': '" + table_address.getName() + "' expected - was '" + table.getLinkTarget(INDEX_ADDRESSES).getName() + "'");
        }
        if (!columnTypes.containsKey("emails")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'emails'");
        }
        // Emails get the same three-step check as addresses: column type LINK_LIST, the
        // class_Email table present, and the link target equal to that table.
        if (columnTypes.get("emails") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Email' for field 'emails'");
        }
        if (!transaction.hasTable("class_Email")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Email' for field 'emails'");
        }
        Table table_email = transaction.getTable("class_Email");
        if (!table.getLinkTarget(INDEX_EMAILS).equals(table_email)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'emails': '" + table_email.getName() + "' expected - was '" + table.getLinkTarget(INDEX_EMAILS).getName() + "'");
        }
        if (!columnTypes.containsKey("phones")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'phones'");
        }
        // Same three-step check for phones against class_Phone.
        if (columnTypes.get("phones") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Phone' for field 'phones'");
        }
        if (!transaction.hasTable("class_Phone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Phone' for field 'phones'");
        }
        Table table_phone = transaction.getTable("class_Phone");
        if (!table.getLinkTarget(INDEX_PHONES).equals(table_phone)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'phones': '" + table_phone.getName() + "' expected - was '" + table.getLinkTarget(INDEX_PHONES).getName() + "'");
        }
        if (!columnTypes.containsKey("socials")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'socials'");
        }
        // Same three-step check for socials against class_Social.
        if (columnTypes.get("socials") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Social' for field 'socials'");
        }
        if (!transaction.hasTable("class_Social")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Social' for field 'socials'");
        }
        Table table_social = transaction.getTable("class_Social");
        if (!table.getLinkTarget(INDEX_SOCIALS).equals(table_social)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'socials': '" + table_social.getName() + "' expected - was '" + table.getLinkTarget(INDEX_SOCIALS).getName() + "'");
        }
        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
        }
        // user and account are single links, so they are checked for type LINK, but their target
        // tables are checked the same way as the lists.
        if (columnTypes.get("user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'User' for field 'user'");
        }
        if (!transaction.hasTable("class_User")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_User' for field 'user'");
        }
        Table table_user = transaction.getTable("class_User");
        if (!table.getLinkTarget(INDEX_USER).equals(table_user)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table_user.getName() + "' expected - was '" + table.getLinkTarget(INDEX_USER).getName() + "'");
        }
        if (!columnTypes.containsKey("account")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'account'");
        }
        // The account column gets the same single-link check as user, against class_Account.
        if (columnTypes.get("account") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Account' for field 'account'");
        }
        if (!transaction.hasTable("class_Account")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Account' for field 'account'");
        }
        Table table_account = transaction.getTable("class_Account");
        if (!table.getLinkTarget(INDEX_ACCOUNT).equals(table_account)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'account': '" + table_account.getName() + "' expected - was '" + table.getLinkTarget(INDEX_ACCOUNT).getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_Card";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns null if validateTable has not run yet in this process.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always starts with a new Card row from createObject, so it runs inside a write transaction.
     * The update flag is not used for the Card itself; it is only passed on to the nested proxy
     * builders. A key that is missing or JSON null leaves that column at its default value.
     */
    public static Card createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Card obj = realm.createObject(Card.class);
        if (json.has("cardId") && !json.isNull("cardId")) {
            obj.setCardId(json.getLong("cardId"));
        }
        if (json.has("createdAt") && !json.isNull("createdAt")) {
            // Accepts either a date string, which is parsed by JsonUtils.stringToDate, or a number
            // of epoch milliseconds; for example, 0 gives the epoch.
            Object timestamp = json.get("createdAt");
            if (timestamp instanceof String) {
                obj.setCreatedAt(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setCreatedAt(new Date(json.getLong("createdAt")));
            }
        }
        if (json.has("name") && !json.isNull("name")) {
            obj.setName(json.getString("name"));
        }
        if (json.has("syncStatus") && !json.isNull("syncStatus")) {
            // getInt is cast to short, so out-of-range input wraps the same way the getter does:
            // 70000 is stored as 4464.
            obj.setSyncStatus((short) json.getInt("syncStatus"));
        }
        if (json.has("updatedAt") && !json.isNull("updatedAt")) {
            // updatedAt takes the same two forms as createdAt: a date string or a millisecond
            // number.
            Object timestamp = json.get("updatedAt");
            if (timestamp instanceof String) {
                obj.setUpdatedAt(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setUpdatedAt(new Date(json.getLong("updatedAt")));
            }
        }
        if (json.has("addresses") && !json.isNull("addresses")) {
            // The list is cleared, then one row is appended per array element, in array order.
            // Each element becomes whatever row the Address builder returns.
            obj.getAddresses().clear();
            JSONArray array = json.getJSONArray("addresses");
            for (int i = 0; i < array.length(); i++) {
                Address item = AddressRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getAddresses().add(item);
            }
        }
        if (json.has("emails") && !json.isNull("emails")) {
            // Emails are rebuilt the same way: cleared, then filled element by element from the
            // Email builder.
            obj.getEmails().clear();
            JSONArray array = json.getJSONArray("emails");
            for (int i = 0; i < array.length(); i++) {
                Email item = EmailRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getEmails().add(item);
            }
        }
        if (json.has("phones") && !json.isNull("phones")) {
            // Phones are rebuilt from the array in order through the Phone builder.
            obj.getPhones().clear();
            JSONArray array = json.getJSONArray("phones");
            for (int i = 0; i < array.length(); i++) {
                Phone item = PhoneRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getPhones().add(item);
            }
        }
        if (json.has("socials") && !json.isNull("socials")) {
            // Socials are rebuilt from the array in order through the Social builder.
            obj.getSocials().clear();
            JSONArray array = json.getJSONArray("socials");
            for (int i = 0; i < array.length(); i++) {
                Social item = SocialRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getSocials().add(item);
            }
        }
        // org.json's isNull is also true for a missing key, so an absent or null "user" leaves the
        // link as it is. A value that is not an object makes getJSONObject throw JSONException.
        if (!json.isNull("user")) {
            User userObj = UserRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        // The account link follows the same rule: it is built from a nested object only when the
        // key holds a non-null value.
        if (!json.isNull("account")) {
            Account accountObj = AccountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("account"), update);
            obj.setAccount(accountObj);
        }
        return obj;
    }

    /**
     * Consumes exactly one JSON object from the reader, including its closing brace, so a caller
     * can invoke it per element while iterating an array. A null value for a known key and any
     * unknown key both fall through to skipValue, which keeps the reader positioned on the next
     * name.
     */
    public static Card createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Card obj = realm.createObject(Card.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cardId") && reader.peek() != JsonToken.NULL) {
                obj.setCardId(reader.nextLong());
            } else if (name.equals("createdAt") && reader.peek() != JsonToken.NULL) {
                // A numeric timestamp is used only when it is zero or positive: -5 leaves
                // createdAt unset, while 0 stores the epoch. A string token is parsed with
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setCreatedAt(new Date(timestamp));
                    }
                } else {
                    obj.setCreatedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("name") && reader.peek() != JsonToken.NULL) {
                obj.setName(reader.nextString());
            } else if (name.equals("syncStatus") && reader.peek() != JsonToken.NULL) {
                // nextInt is truncated to short the same way as in the JSONObject path.
                obj.setSyncStatus((short) reader.nextInt());
            } else if (name.equals("updatedAt") && reader.peek() != JsonToken.NULL) {
                // updatedAt follows the createdAt rule: negative numbers are ignored and strings
                // are parsed as dates.
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setUpdatedAt(new Date(timestamp));
                    }
                } else {
                    obj.setUpdatedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("addresses") && reader.peek() != JsonToken.NULL) {
                // Elements are appended without clearing first; because obj was just created, its
                // list starts empty and ends with one row per array element.
                reader.beginArray();
                while (reader.hasNext()) {
                    Address item = AddressRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getAddresses().add(item);
                }
                reader.endArray();
            } else if (name.equals("emails") && reader.peek() != JsonToken.NULL) {
                // Emails are read element by element until the array ends, each through the Email
                // stream builder.
                reader.beginArray();
                while (reader.hasNext()) {
                    Email item = EmailRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getEmails().add(item);
                }
                reader.endArray();
            } else if (name.equals("phones") && reader.peek() != JsonToken.NULL) {
                // Phones are read the same way, each element consumed by the Phone stream builder.
                reader.beginArray();
                while (reader.hasNext()) {
                    Phone item = PhoneRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getPhones().add(item);
                }
                reader.endArray();
            } else if (name.equals("socials") && reader.peek() != JsonToken.NULL) {
                // Socials are read the same way, each element consumed by the Social stream
                // builder.
                reader.beginArray();
                while (reader.hasNext()) {
                    Social item = SocialRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getSocials().add(item);
                }
                reader.endArray();
            } else if (name.equals("user") && reader.peek() != JsonToken.NULL) {
                // The nested builder consumes the whole nested object, braces included, so this
                // loop resumes at the next name.
                User userObj = UserRealmProxy.createUsingJsonStream(realm, reader);
                obj.setUser(userObj);
            } else if (name.equals("account") && reader.peek() != JsonToken.NULL) {
                // The account object is consumed entirely by the Account stream builder before the
                // loop continues.
                Account accountObj = AccountRealmProxy.createUsingJsonStream(realm, reader);
                obj.setAccount(accountObj);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static Card copyOrUpdate(Realm realm, Card object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object whose Realm has the same file path is already stored there and is returned as
        // it is. Any other object, including one with no Realm, is copied into a new row.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Adds newObject to the cache before copying any links, so a linked object that points back to
     * this Card finds the new row in the cache instead of copying it again. Null createdAt and
     * updatedAt become new Date(0), and a null name becomes "".
     */
    public static Card copy(Realm realm, Card newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        Card realmObject = realm.createObject(Card.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setCardId(newObject.getCardId());
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setSyncStatus(newObject.getSyncStatus());
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));

        RealmList<Address> addressesList = newObject.getAddresses();
        if (addressesList != null) {
            RealmList<Address> addressesRealmList = realmObject.getAddresses();
            // Items are handled in list order; an item already in the cache reuses its row, and
            // any other item goes to that type's copyOrUpdate with the same cache and update flag.
            for (int i = 0; i < addressesList.size(); i++) {
                Address addressesItem = addressesList.get(i);
                Address cacheaddresses = (Address) cache.get(addressesItem);
                if (cacheaddresses != null) {
                    addressesRealmList.add(cacheaddresses);
                } else {
                    addressesRealmList.add(AddressRealmProxy.copyOrUpdate(realm, addressesItem, update, cache));
                }
            }
        }

        RealmList<Email> emailsList = newObject.getEmails();
        if (emailsList != null) {
            RealmList<Email> emailsRealmList = realmObject.getEmails();
            // Emails are copied the same way as addresses: cached rows are reused, and new items
            // go to EmailRealmProxy.copyOrUpdate.
            for (int i = 0; i < emailsList.size(); i++) {
                Email emailsItem = emailsList.get(i);
                Email cacheemails = (Email) cache.get(emailsItem);
                if (cacheemails != null) {
                    emailsRealmList.add(cacheemails);
                } else {
                    emailsRealmList.add(EmailRealmProxy.copyOrUpdate(realm, emailsItem, update, cache));
                }
            }
        }

        RealmList<Phone> phonesList = newObject.getPhones();
        if (phonesList != null) {
            RealmList<Phone> phonesRealmList = realmObject.getPhones();
            // Phones are copied with the same cache-first rule, in list order.
            for (int i = 0; i < phonesList.size(); i++) {
                Phone phonesItem = phonesList.get(i);
                Phone cachephones = (Phone) cache.get(phonesItem);
                if (cachephones != null) {
                    phonesRealmList.add(cachephones);
                } else {
                    phonesRealmList.add(PhoneRealmProxy.copyOrUpdate(realm, phonesItem, update, cache));
                }
            }
        }

        RealmList<Social> socialsList = newObject.getSocials();
        if (socialsList != null) {
            RealmList<Social> socialsRealmList = realmObject.getSocials();
            // Socials are copied with the same cache-first rule, in list order.
            for (int i = 0; i < socialsList.size(); i++) {
                Social socialsItem = socialsList.get(i);
                Social cachesocials = (Social) cache.get(socialsItem);
                if (cachesocials != null) {
                    socialsRealmList.add(cachesocials);
                } else {
                    socialsRealmList.add(SocialRealmProxy.copyOrUpdate(realm, socialsItem, update, cache));
                }
            }
        }

        User userObj = newObject.getUser();
        // A null user is skipped, so the new row's link is never set; a cached User is linked
        // directly instead of being copied again.
        if (userObj != null) {
            User cacheuser = (User) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        }

        Account accountObj = newObject.getAccount();
        // Account follows the same rule as user: a null is skipped, a cached row is reused, and
        // anything else is copied.
        if (accountObj != null) {
            Account cacheaccount = (Account) cache.get(accountObj);
            if (cacheaccount != null) {
                realmObject.setAccount(cacheaccount);
            } else {
                realmObject.setAccount(AccountRealmProxy.copyOrUpdate(realm, accountObj, update, cache));
            }
        }

        return realmObject;
    }

    /**
     * Overwrites every field of an existing row from newObject, with the same null defaults as
     * copy. Nested objects are always copied with update set to true. Unlike copy, a null user or
     * account here clears the existing link.
     */
    static Card update(Realm realm, Card realmObject, Card newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCardId(newObject.getCardId());
        realmObject.setCreatedAt(newObject.getCreatedAt() != null ? newObject.getCreatedAt() : new Date(0));
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setSyncStatus(newObject.getSyncStatus());
        realmObject.setUpdatedAt(newObject.getUpdatedAt() != null ? newObject.getUpdatedAt() : new Date(0));
        RealmList<Address> addressesList = newObject.getAddresses();
        RealmList<Address> addressesRealmList = realmObject.getAddresses();
        // Clearing before refilling means the result holds exactly newObject's items in its order,
        // and a null source list leaves the stored list empty rather than unchanged.
        addressesRealmList.clear();
        if (addressesList != null) {
            for (int i = 0; i < addressesList.size(); i++) {
                Address addressesItem = addressesList.get(i);
                Address cacheaddresses = (Address) cache.get(addressesItem);
                if (cacheaddresses != null) {
                    addressesRealmList.add(cacheaddresses);
                } else {
                    addressesRealmList.add(AddressRealmProxy.copyOrUpdate(realm, addressesItem, true, cache));
                }
            }
        }
        RealmList<Email> emailsList = newObject.getEmails();
        RealmList<Email> emailsRealmList = realmObject.getEmails();
        // Emails are replaced wholesale: cleared first, then refilled from newObject's list.
        emailsRealmList.clear();
        if (emailsList != null) {
            for (int i = 0; i < emailsList.size(); i++) {
                Email emailsItem = emailsList.get(i);
                Email cacheemails = (Email) cache.get(emailsItem);
                if (cacheemails != null) {
                    emailsRealmList.add(cacheemails);
                } else {
                    emailsRealmList.add(EmailRealmProxy.copyOrUpdate(realm, emailsItem, true, cache));
                }
            }
        }
        RealmList<Phone> phonesList = newObject.getPhones();
        RealmList<Phone> phonesRealmList = realmObject.getPhones();
        // Phones are replaced wholesale the same way.
        phonesRealmList.clear();
        if (phonesList != null) {
            for (int i = 0; i < phonesList.size(); i++) {
                Phone phonesItem = phonesList.get(i);
                Phone cachephones = (Phone) cache.get(phonesItem);
                if (cachephones != null) {
                    phonesRealmList.add(cachephones);
                } else {
                    phonesRealmList.add(PhoneRealmProxy.copyOrUpdate(realm, phonesItem, true, cache));
                }
            }
        }
        RealmList<Social> socialsList = newObject.getSocials();
        RealmList<Social> socialsRealmList = realmObject.getSocials();
        // Socials are replaced wholesale the same way.
        socialsRealmList.clear();
        if (socialsList != null) {
            for (int i = 0; i < socialsList.size(); i++) {
                Social socialsItem = socialsList.get(i);
                Social cachesocials = (Social) cache.get(socialsItem);
                if (cachesocials != null) {
                    socialsRealmList.add(cachesocials);
                } else {
                    socialsRealmList.add(SocialRealmProxy.copyOrUpdate(realm, socialsItem, true, cache));
                }
            }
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
            // Clears the stored link so the row matches a newObject that has no user.
            realmObject.setUser(null);
        }
        Account accountObj = newObject.getAccount();
        if (accountObj != null) {
            Account cacheaccount = (Account) cache.get(accountObj);
            if (cacheaccount != null) {
                realmObject.setAccount(cacheaccount);
            } else {
                realmObject.setAccount(AccountRealmProxy.copyOrUpdate(realm, accountObj, true, cache));
            }
        } else {
            // Clears the account link to match a newObject without an account.
            realmObject.setAccount(null);
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed text without reading the row, since reading it would
        // fail.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Card = [");
        stringBuilder.append("{cardId:");
        stringBuilder.append(getCardId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(getCreatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncStatus:");
        stringBuilder.append(getSyncStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedAt:");
        stringBuilder.append(getUpdatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addresses:");
        // Lists appear only as their sizes and links only as their type name or "null", so the
        // output never walks into linked objects. For example, two addresses print as
        // "RealmList<Address>[2]".
        stringBuilder.append("RealmList<Address>[").append(getAddresses().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emails:");
        stringBuilder.append("RealmList<Email>[").append(getEmails().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phones:");
        stringBuilder.append("RealmList<Phone>[").append(getPhones().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{socials:");
        stringBuilder.append("RealmList<Social>[").append(getSocials().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        stringBuilder.append(getUser() != null ? "User" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{account:");
        stringBuilder.append(getAccount() != null ? "Account" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built from the same three parts that equals compares, so equal proxies always hash
        // alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its high and low halves; a small index
        // such as 5 contributes just 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another CardRealmProxy can be equal, so an unmanaged Card never equals a stored
        // one, even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        CardRealmProxy aCard = (CardRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aCard.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aCard.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two distinct proxy objects for the same row of the same file are equal, so identity here
        // means the stored row and not the Java instance.
        if (row.getIndex() != aCard.row.getIndex()) return false;

        return true;
    }

}
