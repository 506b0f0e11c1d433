/*
 * Reads a JSON array from a file, stores each element as a row of the chosen model class in a
 * Realm file, and then prints the stored objects. The command line gives the Realm path, the
 * simple name of one importable class and the JSON file. Any other shape of arguments ends with a
 * usage message and exit code 2. All rows are created in one transaction, which is committed
 * before anything is printed.
 */
package com.zenvifen.example;

import com.zenvifen.models.Account;
import com.zenvifen.models.Address;
import com.zenvifen.models.Card;
import com.zenvifen.models.Email;
import com.zenvifen.models.FeedItem;
import com.zenvifen.models.Group;
import com.zenvifen.models.Phone;
import com.zenvifen.models.Social;
import com.zenvifen.models.User;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * Example caller of the data layer: imports a JSON array of one model class into a Realm file and
 * prints what was stored.
 */
public class ImportJson {

    /**
     * Only these classes can be named on the command line; the other classes in the schema are
     * reached through their links.
     */
    private static final List<Class<? extends RealmObject>> IMPORTABLE =
            Arrays.asList(Card.class, FeedItem.class, Account.class, Address.class, Email.class);

    public static void main(String[] args) throws Exception {
        Class<? extends RealmObject> modelClass = null;
        for (Class<? extends RealmObject> candidate : IMPORTABLE) {
            // The argument count is checked here, so with the wrong count modelClass stays null
            // and the check below never reads args[2].
            if (args.length == 3 && candidate.getSimpleName().equals(args[1])) {
                modelClass = candidate;
            }
        }
        if (modelClass == null || !new File(args[2]).isFile()) {
            System.err.println("usage: ImportJson <realm file> <Card|FeedItem|Account|Address|Email> <json file with an array>");
            System.exit(2);
        }
        JSONArray array = new JSONArray(new String(Files.readAllBytes(new File(args[2]).toPath()), StandardCharsets.UTF_8));

        Realm realm = Realm.getInstance(new File(args[0]), Card.class, Account.class, Address.class, Email.class,
                FeedItem.class, Group.class, User.class, Phone.class, Social.class);
        realm.beginTransaction();
        List<RealmObject> stored = new ArrayList<RealmObject>();
        for (int i = 0; i < array.length(); i++) {
            stored.add(realm.createObjectFromJson(modelClass, array.getJSONObject(i)));
        }
        realm.commitTransaction();
        for (RealmObject object : stored) {
            System.out.println(object);
        }
        realm.close();
    }
}
