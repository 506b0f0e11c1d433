/*
 * Tests that opening a Realm file writes the schema of the classes passed to getInstance, that
 * later opens check it, and that each kind of schema mismatch gets its own
 * RealmMigrationNeededException message. The first test works on real files. The second test
 * drives the proxies' initTable and validateTable against a table map handed to an
 * ImplicitTransaction, so tables can be changed by hand between calls.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenvifen.models.Account;
import com.zenvifen.models.Address;
import com.zenvifen.models.Card;
import com.zenvifen.models.Email;
import com.zenvifen.models.FeedItem;
import com.zenvifen.models.Group;
import com.zenvifen.models.Phone;
import com.zenvifen.models.Social;
import com.zenvifen.models.User;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OpenRealmTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void newFileGetsTheSchemaAndAMismatchFails() throws Exception {
        File file = new File(folder.getRoot(), "all.realm");
        Realm realm = Realm.getInstance(file, Card.class, Account.class, Address.class, Email.class,
                FeedItem.class, Group.class, User.class, Phone.class, Social.class);
        assertTrue(file.exists());
        realm.close();
        // Reopening the written file passes validation, and its tables work.
        realm = Realm.getInstance(file, Card.class, Account.class, Address.class, Email.class,
                FeedItem.class, Group.class, User.class, Phone.class, Social.class);
        realm.beginTransaction();
        realm.createObject(Card.class).setName("kept");
        realm.commitTransaction();
        realm.close();
        // Opening with only some of the stored classes still passes validation.
        realm = Realm.getInstance(file, Card.class);
        assertEquals("kept", realm.get(Card.class, 0).getName());
        // A class left out of getInstance is not part of its schema.
        try {
            realm.createObject(Account.class);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Account is not part of the schema for this Realm.", e.getMessage());
        }
        // A second getInstance of an open file shares its tables, so both commits are kept.
        Realm second = Realm.getInstance(file, Card.class);
        second.createObject(Card.class).setCardId(2);
        second.commitTransaction();
        second.close();
        realm.createObject(Card.class).setCardId(3);
        realm.commitTransaction();
        realm.close();
        realm = Realm.getInstance(file, Card.class);
        // Rows keep creation order across both instances: "kept" is row 0, followed by the rows
        // with ids 2 and 3.
        assertEquals(2, realm.get(Card.class, 1).getCardId());
        assertEquals(3, realm.get(Card.class, 2).getCardId());
        realm.close();

        File feedOnly = new File(folder.getRoot(), "feed.realm");
        // This file is written without a Card table, so asking for Card when it is reopened must
        // fail validation rather than create the table.
        Realm.getInstance(feedOnly, FeedItem.class).close();
        try {
            Realm.getInstance(feedOnly, FeedItem.class, Card.class);
            fail();
        } catch (RealmMigrationNeededException e) {
            assertEquals("The Card class is missing from the schema for this Realm.", e.getMessage());
            // The exception carries the absolute path of the file.
            assertEquals(feedOnly.getAbsolutePath(), e.getPath());
        }
    }

    @Test
    public void validateTableRejectsEachKindOfSchemaMismatch() {
        Map<String, Table> tables = new HashMap<String, Table>();
        ImplicitTransaction transaction = new ImplicitTransaction("test.realm", tables);
        CardRealmProxy.initTable(transaction);
        // Card plus the six classes it links to: Account, Address, Email, Phone, Social and User.
        // Group and FeedItem are not among them.
        assertEquals(7, tables.size());

        // An extra column.
        tables.get("class_Email").addColumn(ColumnType.STRING, "extra");
        // The three Email fields plus the added column give 4.
        assertMigration(transaction, "Field count does not match - expected 3 but was 4", EmailRealmProxy.class);
        // Group is not reached from Card, so its table is created here before a column is added.
        GroupRealmProxy.initTable(transaction);
        transaction.getTable("class_Group").addColumn(ColumnType.STRING, "extra");
        assertMigration(transaction, "Field count does not match - expected 0 but was 1", GroupRealmProxy.class);

        // A renamed column.
        tables.clear();
        Table feed = transaction.getTable("class_FeedItem");
        feed.addColumn(ColumnType.DATE, "createdAt");
        feed.addColumn(ColumnType.INTEGER, "feedId");
        // Six columns keep the count right, so validation reaches the name check and reports
        // itemType as missing.
        feed.addColumn(ColumnType.STRING, "kind");
        feed.addColumn(ColumnType.DATE, "updatedAt");
        feed.addColumnLink(ColumnType.LINK, "group", GroupRealmProxy.initTable(transaction));
        feed.addColumnLink(ColumnType.LINK, "user", UserRealmProxy.initTable(transaction));
        assertMigration(transaction, "Field 'itemType' not found for type FeedItem", FeedItemRealmProxy.class);

        // A column of another type.
        tables.clear();
        Table email = transaction.getTable("class_Email");
        email.addColumn(ColumnType.STRING, "address");
        email.addColumn(ColumnType.INTEGER, "label");
        email.addColumnLink(ColumnType.LINK, "card", CardRealmProxy.initTable(transaction));
        // The message names the type the model expects, not the type it found.
        assertMigration(transaction, "Invalid type 'String' for field 'label'", EmailRealmProxy.class);

        // A link to the wrong table.
        tables.clear();
        Table address = transaction.getTable("class_Address");
        for (String name : new String[] {"city", "label", "state", "street1", "street2", "zip"}) {
            address.addColumn(ColumnType.STRING, name);
        }
        address.addColumnLink(ColumnType.LINK, "card", UserRealmProxy.initTable(transaction));
        // Creating the Card table as well leaves the link target as the only mismatch.
        CardRealmProxy.initTable(transaction);
        assertMigration(transaction, "Invalid RealmObject for field 'card': 'class_Card' expected - was 'class_User'", AddressRealmProxy.class);
    }

    /**
     * Calls the given proxy's static validateTable by reflection. The thrown exception arrives
     * wrapped in an InvocationTargetException, so its cause carries the message; that catch must
     * stay before the wider ReflectiveOperationException, of which it is a subtype. fail() throws
     * an AssertionError, which neither catch takes, so a validation that passes fails the test.
     */
    private static void assertMigration(ImplicitTransaction transaction, String message, Class<?> proxy) {
        try {
            proxy.getMethod("validateTable", ImplicitTransaction.class).invoke(null, transaction);
            fail(message);
        } catch (java.lang.reflect.InvocationTargetException e) {
            assertEquals(message, e.getCause().getMessage());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
