/*
 * Tests the generated proxies for the model classes, using a Realm file that is new for each test
 * and held open in a transaction. The tests cover storing a graph of plain objects with
 * copyToRealm, reading and writing each column and link through objects from createObject, and the
 * toString, equals and hashCode of stored objects. They also check that a stored object stops
 * working once its Realm is closed. open() runs before each test and close() after it, and each
 * test may close the Realm earlier to check the closed state.
 */
package io.realm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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

import java.io.File;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StoredObjectsTest {

    /**
     * Gives each test its own folder, so openAll always sees a file that does not exist yet and
     * builds every table from the model classes.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Realm realm;

    @Before
    public void open() {
        // Every model class used below must be listed here, because Realm.table rejects a class
        // outside the schema with IllegalArgumentException.
        realm = openAll(new File(folder.getRoot(), "test.realm"));
        // beginTransaction only checks that the Realm is open; changes go to memory at once, and
        // only commitTransaction writes them to the file.
        realm.beginTransaction();
    }

    @After
    public void close() {
        // After a test that already closed the Realm, this drops the open count below zero, and
        // the Realm stays closed.
        realm.close();
    }

    /**
     * Opens one getInstance on the file, so a single close brings the open count back to zero and
     * closes it.
     */
    static Realm openAll(File file) {
        return Realm.getInstance(file, Card.class, Account.class, Address.class, Email.class,
                FeedItem.class, Group.class, User.class, Phone.class, Social.class);
    }

    @Test
    public void copyToRealmStoresAPlainGraphOnce() {
        Card card = new Card();
        card.setCardId(7);
        card.setSyncStatus((short) 2);
        card.setUpdatedAt(new Date(5000));
        card.setAddresses(new RealmList<Address>());
        for (String city : new String[] {"Oslo", "Bergen"}) {
            Address address = new Address();
            address.setCity(city);
            // Each address points back to the card, which makes a cycle that copyToRealm must
            // resolve to the card's one stored row.
            address.setCard(card);
            card.getAddresses().add(address);
        }
        Email email = new Email();
        email.setAddress("ann@example.com");
        card.setEmails(new RealmList<Email>());
        card.getEmails().add(email);
        card.setPhones(new RealmList<Phone>());
        card.getPhones().add(new Phone());
        card.setSocials(new RealmList<Social>());
        card.getSocials().add(new Social());
        card.setUser(new User());
        Account account = new Account();
        account.setFirstName("Ann");
        account.setPictureData(new byte[] {1, 2});
        account.setCards(new RealmList<Card>());
        account.getCards().add(card);
        // The account's cards list holds the same card, which is a second cycle through a link
        // list.
        card.setAccount(account);

        // One call copies the card and everything it reaches: addresses, email, phone, social,
        // user and account. Realm passes a fresh map for the call, so an object reached twice maps
        // to a single copy.
        Card stored = realm.copyToRealm(card);
        FeedItem item = new FeedItem();
        item.setFeedId(3);
        item.setItemType("post");
        item.setGroup(new Group());
        item.setUser(new User());
        // A separate call gets a new map, so this item's plain User becomes a row of its own.
        FeedItem storedItem = realm.copyToRealm(item);
        realm.commitTransaction();

        assertTrue(stored instanceof CardRealmProxy);
        assertEquals(7, stored.getCardId());
        assertEquals((short) 2, stored.getSyncStatus());
        assertEquals(new Date(5000), stored.getUpdatedAt());
        // Nulls are stored as "" and the epoch.
        assertEquals("", stored.getName());
        // Neither name nor createdAt was set on the plain card.
        assertEquals(new Date(0), stored.getCreatedAt());
        assertEquals(2, stored.getAddresses().size());
        assertEquals("Bergen", stored.getAddresses().get(1).getCity());
        assertEquals("", stored.getAddresses().get(1).getZip());
        // The back links resolve to the same stored card, not to a second copy made through the
        // cycle.
        assertEquals(stored, stored.getAddresses().get(0).getCard());
        assertEquals(stored, stored.getAddresses().get(1).getCard());
        assertEquals("ann@example.com", stored.getEmails().get(0).getAddress());
        // The email never had its card set, so its link stays null instead of pointing at the card
        // that lists it.
        assertNull(stored.getEmails().get(0).getCard());
        assertEquals(1, stored.getPhones().size());
        assertEquals(1, stored.getSocials().size());
        assertTrue(stored.getUser() instanceof UserRealmProxy);
        Account storedAccount = stored.getAccount();
        assertEquals("Ann", storedAccount.getFirstName());
        assertArrayEquals(new byte[] {1, 2}, storedAccount.getPictureData());
        // thumbData was never set, so it is read back as an empty array.
        assertArrayEquals(new byte[0], storedAccount.getThumbData());
        assertEquals(1, storedAccount.getCards().size());
        // The cycle through account.cards also closes on the card's own row.
        assertEquals(stored, storedAccount.getCards().get(0));

        assertEquals(3, storedItem.getFeedId());
        assertEquals("post", storedItem.getItemType());
        assertTrue(storedItem.getGroup() instanceof GroupRealmProxy);
        // The two plain Users were separate objects in separate calls, so they land on different
        // rows.
        assertNotEquals(stored.getUser().row.getIndex(), storedItem.getUser().row.getIndex());

        // A stored object comes back as it is.
        assertSame(stored, realm.copyToRealm(stored));
        assertSame(storedItem, realm.copyToRealm(storedItem));
    }

    @Test
    public void storedObjectsReadAndChangeTheirRows() {
        Card card = realm.createObject(Card.class);
        // Long.MAX_VALUE checks that the id keeps all 64 bits.
        card.setCardId(Long.MAX_VALUE);
        card.setName("Ann");
        // A negative short checks that the sign survives the round trip through the long column.
        card.setSyncStatus((short) -3);
        card.setCreatedAt(new Date(1000));
        card.setUpdatedAt(new Date(2000));
        assertEquals(Long.MAX_VALUE, card.getCardId());
        assertEquals("Ann", card.getName());
        assertEquals((short) -3, card.getSyncStatus());
        assertEquals(new Date(1000), card.getCreatedAt());
        assertEquals(new Date(2000), card.getUpdatedAt());

        Account account = realm.createObject(Account.class);
        account.setCreatedAt(new Date(1));
        account.setUpdatedAt(new Date(2));
        account.setFirstName("A");
        account.setLastName("B");
        account.setEmail("C");
        account.setPicture("D");
        account.setThumb("E");
        account.setPictureData(new byte[] {4});
        account.setThumbData(new byte[] {5, 6});
        account.setSyncStatus((short) 9);
        account.setUserId(42);
        assertEquals(new Date(1), account.getCreatedAt());
        assertEquals(new Date(2), account.getUpdatedAt());
        // Joining the getters in one string shows that each setter wrote to its own column, since
        // any swap would change the order of A to E.
        assertEquals("ABCDE", account.getFirstName() + account.getLastName() + account.getEmail()
                + account.getPicture() + account.getThumb());
        assertArrayEquals(new byte[] {4}, account.getPictureData());
        assertArrayEquals(new byte[] {5, 6}, account.getThumbData());
        assertEquals((short) 9, account.getSyncStatus());
        assertEquals(42, account.getUserId());

        Address address = realm.createObject(Address.class);
        address.setCity("c");
        address.setLabel("l");
        address.setState("s");
        address.setStreet1("1");
        address.setStreet2("2");
        address.setZip("z");
        // The getters run in a different order from the setters: city, label, state, zip, street1,
        // street2 gives "c"+"l"+"s"+"z"+"1"+"2" = "clsz12".
        assertEquals("clsz12", address.getCity() + address.getLabel() + address.getState()
                + address.getZip() + address.getStreet1() + address.getStreet2());
        Email email = realm.createObject(Email.class);
        email.setAddress("a@b");
        email.setLabel("work");
        assertEquals("a@b work", email.getAddress() + " " + email.getLabel());
        FeedItem item = realm.createObject(FeedItem.class);
        item.setFeedId(8);
        item.setItemType("t");
        item.setCreatedAt(new Date(3));
        item.setUpdatedAt(new Date(4));
        assertEquals(8, item.getFeedId());
        assertEquals("t", item.getItemType());
        assertEquals(new Date(3), item.getCreatedAt());
        assertEquals(new Date(4), item.getUpdatedAt());

        // Single links: set, read back, cleared with null.
        User user = realm.createObject(User.class);
        Group group = realm.createObject(Group.class);
        address.setCard(card);
        email.setCard(card);
        card.setUser(user);
        card.setAccount(account);
        item.setGroup(group);
        item.setUser(user);
        assertEquals(card, address.getCard());
        assertEquals(card, email.getCard());
        // Compares row indices, so the check holds for any User proxy that points at the user's
        // row.
        assertEquals(user.row.getIndex(), card.getUser().row.getIndex());
        assertEquals(account, card.getAccount());
        assertEquals(group.row.getIndex(), item.getGroup().row.getIndex());
        assertEquals(user.row.getIndex(), item.getUser().row.getIndex());
        address.setCard(null);
        email.setCard(null);
        card.setUser(null);
        card.setAccount(null);
        item.setGroup(null);
        item.setUser(null);
        assertNull(address.getCard());
        assertNull(email.getCard());
        assertNull(card.getUser());
        assertNull(card.getAccount());
        assertNull(item.getGroup());
        assertNull(item.getUser());

        // Link lists: add, clear, replace; null leaves the links as they were.
        Address other = realm.createObject(Address.class);
        other.setCity("other");
        card.getAddresses().add(address);
        card.getAddresses().add(other);
        assertEquals("other", card.getAddresses().get(1).getCity());
        RealmList<Address> replacement = new RealmList<Address>();
        replacement.add(other);
        // Replacing with a plain list of one drops both earlier links, leaving only "other".
        card.setAddresses(replacement);
        assertEquals(1, card.getAddresses().size());
        assertEquals(other, card.getAddresses().get(0));
        // Passing null leaves the single link from the replacement in place.
        card.setAddresses(null);
        assertEquals(1, card.getAddresses().size());
        card.getAddresses().clear();
        assertEquals(0, card.getAddresses().size());

        card.getEmails().add(email);
        assertEquals(email, card.getEmails().get(0));
        card.getPhones().add(realm.createObject(Phone.class));
        // A new empty plain list clears the phone link added just above.
        card.setPhones(new RealmList<Phone>());
        assertEquals(0, card.getPhones().size());
        Social social = realm.createObject(Social.class);
        RealmList<Social> socials = new RealmList<Social>();
        socials.add(social);
        // Adding one social twice keeps both entries, so link lists hold duplicates.
        socials.add(social);
        card.setSocials(socials);
        assertEquals(2, card.getSocials().size());
        // A list set back to its own stored links keeps them.
        card.setSocials(card.getSocials());
        assertEquals(2, card.getSocials().size());
        account.getCards().add(card);
        assertEquals(card, account.getCards().get(0));
        // As with addresses, null leaves the one card link as it was.
        account.setCards(null);
        assertEquals(1, account.getCards().size());
        account.setCards(account.getCards());
        assertEquals(1, account.getCards().size());
        account.setCards(new RealmList<Card>());
        assertEquals(0, account.getCards().size());

        // The Realm was opened once in open(), so this close brings the count to zero and closes
        // it.
        realm.close();
        try {
            // Getters of a stored object check their Realm and throw once it is closed.
            card.getName();
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            // Setters fail the same way as getters.
            account.setUserId(1);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void storedObjectsPrintAndCompareByRow() {
        Card card = realm.createObject(Card.class);
        card.setName("Ann");
        card.getAddresses().add(realm.createObject(Address.class));
        card.setUser(realm.createObject(User.class));
        Date epoch = new Date(0);
        // Columns print first and then links. Unset strings print empty, unset dates print as the
        // epoch, a list prints its element type and size, and a single link prints the target's
        // class name or null.
        assertEquals("Card = [{cardId:0},{createdAt:" + epoch + "},{name:Ann},{syncStatus:0},{updatedAt:" + epoch
                + "},{addresses:RealmList<Address>[1]},{emails:RealmList<Email>[0]},{phones:RealmList<Phone>[0]},"
                + "{socials:RealmList<Social>[0]},{user:User},{account:null}]", card.toString());
        Email email = realm.createObject(Email.class);
        email.setCard(card);
        assertEquals("Email = [{address:},{label:},{card:Card}]", email.toString());
        Address address = card.getAddresses().get(0);
        address.setCity("Oslo");
        assertEquals("Address = [{city:Oslo},{label:},{state:},{street1:},{street2:},{zip:},{card:null}]", address.toString());
        FeedItem item = realm.createObject(FeedItem.class);
        item.setGroup(realm.createObject(Group.class));
        assertEquals("FeedItem = [{createdAt:" + epoch + "},{feedId:0},{itemType:},{updatedAt:" + epoch
                + "},{group:Group},{user:null}]", item.toString());
        Account account = realm.createObject(Account.class);
        account.getCards().add(card);
        // Only the ends are checked, so the columns in between are not pinned.
        assertTrue(account.toString().startsWith("Account = [{createdAt:" + epoch + "},{firstName:},"));
        assertTrue(account.toString().endsWith(",{syncStatus:0},{userId:0},{cards:RealmList<Card>[1]}]"));

        // Two proxies of one row are equal; two rows with the same values are not.
        Card sameRow = realm.get(Card.class, 0);
        assertEquals(card, sameRow);
        assertEquals(card.hashCode(), sameRow.hashCode());
        // The twin has the same name, address and user, but it is a row of its own.
        Card twin = realm.createObject(Card.class);
        twin.setName("Ann");
        twin.getAddresses().add(address);
        twin.setUser(card.getUser());
        assertNotEquals(card, twin);
        // The two rows give different hashes here, so this checks that the hash is not built from
        // the values alone.
        assertNotEquals(card.hashCode(), twin.hashCode());
        Account twinAccount = realm.createObject(Account.class);
        twinAccount.getCards().add(card);
        assertNotEquals(account, twinAccount);
        // Row 0 of the account table is the account made first, not twinAccount.
        assertEquals(account, realm.get(Account.class, 0));
        assertNotEquals(email, realm.createObject(Email.class));
        assertEquals(email, realm.get(Email.class, 0));
        assertEquals(address, realm.get(Address.class, 0));
        assertNotEquals(address, realm.createObject(Address.class));
        assertEquals(item, realm.get(FeedItem.class, 0));
        assertNotEquals(item, realm.createObject(FeedItem.class));
        // A plain Card has no row, so it is never equal to a stored one.
        assertNotEquals(card, new Card());

        realm.close();
        // isValid turns false when the Realm closes, even though the card still holds its row.
        assertFalse(card.isValid());
        // toString does not throw after close, unlike the getters above, and prints a fixed text
        // instead.
        assertEquals("Invalid object", card.toString());
        assertEquals("Invalid object", account.toString());
        assertEquals("Invalid object", address.toString());
        assertEquals("Invalid object", email.toString());
        assertEquals("Invalid object", item.toString());
    }
}
