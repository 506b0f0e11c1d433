/*
 * Tests importing JSON into a fresh Realm: single objects through createObjectFromJson, and arrays
 * through createAllFromJson reading an input stream. Each test gets its own file in a temporary
 * folder with the full schema and an open transaction, so rows are counted from index 0 and every
 * test runs inside that transaction. The checks cover nested objects and lists, the two date
 * forms, byte fields given as strings, null and absent keys, and keys that no model knows.
 */
package io.realm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.zenvifen.models.Account;
import com.zenvifen.models.Card;
import com.zenvifen.models.Email;
import com.zenvifen.models.FeedItem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JsonImportTest {

    /**
     * Written with single quotes for readability; json() swaps them for double quotes before
     * parsing. Both dates name the same instant, one as an ISO-8601 string and one as epoch
     * milliseconds, and assertImportedCard expects the same Date from each.
     */
    private static final String CARD = "{'cardId':12,'name':'Ann','syncStatus':3,"
            + "'createdAt':'2015-06-01T10:00:00Z','updatedAt':1433152800000,"
            + "'addresses':[{'city':'Oslo','zip':'0150'},{'city':'Bergen','street1':'Bryggen 1'}],"
            + "'emails':[{'address':'ann@example.com','label':'work'}],'phones':[{},{}],'socials':[{}],"
            + "'user':{},'account':{'firstName':'Ann','userId':5,'pictureData':'AQID'}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Realm realm;

    @Before
    public void open() {
        realm = StoredObjectsTest.openAll(new File(folder.getRoot(), "json.realm"));
        realm.beginTransaction();
    }

    @After
    public void close() {
        realm.close();
    }

    /**
     * Swaps every single quote, so test data must not contain an apostrophe inside a value.
     */
    private static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    /**
     * Feeds the array to createAllFromJson as an InputStream of UTF-8 bytes, so this path parses
     * the text itself rather than taking a JSONObject.
     */
    private void importArray(Class<? extends io.realm.RealmObject> clazz, String array) throws Exception {
        realm.createAllFromJson(clazz, new ByteArrayInputStream(json(array).getBytes(StandardCharsets.UTF_8)));
    }

    private static void assertImportedCard(Card card) {
        assertEquals(12, card.getCardId());
        assertEquals("Ann", card.getName());
        assertEquals((short) 3, card.getSyncStatus());
        assertEquals(new Date(1433152800000L), card.getCreatedAt());
        assertEquals(new Date(1433152800000L), card.getUpdatedAt());
        assertEquals(2, card.getAddresses().size());
        assertEquals("0150", card.getAddresses().get(0).getZip());
        assertEquals("Bryggen 1", card.getAddresses().get(1).getStreet1());
        // The second address has no zip key, so it reads back as "", not null.
        assertEquals("", card.getAddresses().get(1).getZip());
        assertEquals("work", card.getEmails().get(0).getLabel());
        assertEquals(2, card.getPhones().size());
        assertEquals(1, card.getSocials().size());
        assertNotNull(card.getUser());
        assertEquals("Ann", card.getAccount().getFirstName());
        assertEquals(5, card.getAccount().getUserId());
        // The pictureData string in CARD must arrive as these three bytes.
        assertArrayEquals(new byte[] {1, 2, 3}, card.getAccount().getPictureData());
    }

    @Test
    public void createObjectFromJsonStoresTheWholeObject() throws Exception {
        Card card = realm.createObjectFromJson(Card.class, new JSONObject(json(CARD)));
        assertImportedCard(card);

        FeedItem item = realm.createObjectFromJson(FeedItem.class, new JSONObject(json(
                "{'feedId':4,'itemType':'post','createdAt':1000,'updatedAt':'2015-06-01T12:00:00+02:00',"
                + "'group':{'name':'ignored'},'user':{}}")));
        assertEquals(4, item.getFeedId());
        assertEquals("post", item.getItemType());
        assertEquals(new Date(1000), item.getCreatedAt());
        // The '+02:00' offset makes this the same instant as in CARD, so the Date equals that one.
        assertEquals(new Date(1433152800000L), item.getUpdatedAt());
        // The group JSON had a key that Group lacks; the key is skipped and the link is still set.
        assertNotNull(item.getGroup());
        assertNotNull(item.getUser());
    }

    @Test
    public void absentAndNullKeysKeepTheDefaults() throws Exception {
        Card card = realm.createObjectFromJson(Card.class, new JSONObject(json(
                "{'name':null,'createdAt':null,'addresses':null,'user':null,'account':null}")));
        assertEquals("", card.getName());
        assertEquals(0, card.getCardId());
        // A null date reads as Date(0), and a null list as an empty list rather than null, while
        // null links stay null.
        assertEquals(new Date(0), card.getCreatedAt());
        assertEquals(0, card.getAddresses().size());
        assertNull(card.getUser());
        assertNull(card.getAccount());
        Account account = realm.createObjectFromJson(Account.class, new JSONObject(json(
                "{'firstName':null,'pictureData':null,'updatedAt':null,'cards':[{'cardId':1}]}")));
        assertEquals("", account.getFirstName());
        // A null byte field reads as an empty array, not null.
        assertArrayEquals(new byte[0], account.getPictureData());
        assertEquals(1, account.getCards().get(0).getCardId());
        Email email = realm.createObjectFromJson(Email.class, new JSONObject(json(
                "{'address':null,'card':{'name':'Bo'}}")));
        assertEquals("", email.getAddress());
        assertEquals("Bo", email.getCard().getName());
    }

    @Test
    public void createAllFromJsonStoresEachElement() throws Exception {
        importArray(Card.class, "[" + CARD + ",{'cardId':13,'emails':[{'address':'bo@example.com'}]}]");
        // Rows are numbered in creation order, so the first array element is Card 0 and the second
        // is Card 1.
        assertImportedCard(realm.get(Card.class, 0));
        Card second = realm.get(Card.class, 1);
        assertEquals(13, second.getCardId());
        assertEquals("bo@example.com", second.getEmails().get(0).getAddress());

        importArray(FeedItem.class, "[{'feedId':1,'group':{},'user':{}},{'feedId':2,'itemType':'like'}]");
        assertNotNull(realm.get(FeedItem.class, 0).getGroup());
        assertEquals("like", realm.get(FeedItem.class, 1).getItemType());

        importArray(Account.class, "[{'firstName':'Ann','thumbData':'BAU=','cards':[{'cardId':20},{'cardId':21}]}]");
        // The index is 1 because the CARD import already created Account 0 through its nested
        // account.
        Account account = realm.get(Account.class, 1);
        assertEquals("Ann", account.getFirstName());
        assertArrayEquals(new byte[] {4, 5}, account.getThumbData());
        assertEquals(21, account.getCards().get(1).getCardId());
    }

    @Test
    public void streamSkipsNullsAndUnknownKeysAndNegativeTimestamps() throws Exception {
        // Unknown keys hold nested objects and arrays, so the reader must skip each whole value to
        // stay in step with the keys that follow.
        importArray(Card.class, "[{'extra':{'a':[1,{'b':2}]},'name':null,'list':[1,[2]],'user':null,"
                + "'createdAt':-5,'updatedAt':0,'cardId':9,"
                + "'addresses':[{'city':null,'x':{},'card':null,'zip':'z'}],"
                + "'emails':[{'label':null,'y':[],'address':'a'}],"
                + "'phones':[{'number':'1','more':{'deep':[]}}],'socials':[{'url':null}],"
                + "'account':{'createdAt':-1,'updatedAt':0,'thumb':null,'unknown':[{}],'lastName':'L'}}]");
        Card card = realm.get(Card.class, 0);
        assertEquals(9, card.getCardId());
        assertEquals("", card.getName());
        assertNull(card.getUser());
        // A negative timestamp in the stream is stored as Date(0), the same as 0.
        assertEquals(new Date(0), card.getCreatedAt());
        assertEquals(new Date(0), card.getUpdatedAt());
        assertEquals("z", card.getAddresses().get(0).getZip());
        assertEquals("", card.getAddresses().get(0).getCity());
        assertEquals("a", card.getEmails().get(0).getAddress());
        // Unknown keys inside phone and social elements are dropped, but each element still makes
        // a row.
        assertEquals(1, card.getPhones().size());
        assertEquals(1, card.getSocials().size());
        assertEquals("L", card.getAccount().getLastName());
        assertEquals(new Date(0), card.getAccount().getCreatedAt());

        importArray(FeedItem.class, "[{'createdAt':-2,'updatedAt':'86400000','other':{'x':1},'group':null,"
                + "'user':{'name':'u','tags':['a']},'feedId':6}]");
        FeedItem item = realm.get(FeedItem.class, 0);
        assertEquals(new Date(0), item.getCreatedAt());
        // A string of digits is read as epoch milliseconds here: 86400000 is one day after the
        // epoch.
        assertEquals(new Date(86400000L), item.getUpdatedAt());
        assertNull(item.getGroup());
        assertNotNull(item.getUser());
        assertEquals(6, item.getFeedId());
    }
}
