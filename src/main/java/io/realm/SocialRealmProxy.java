package io.realm;

import android.util.JsonReader;

import com.zenvifen.models.Social;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy that backs a Social with a row of the "class_Social" table. Social has no fields, so the
 * table has no columns and a row only stands for the object that links point at.
 */
public class SocialRealmProxy extends Social implements RealmObjectProxy {

    public static Table initTable(ImplicitTransaction transaction) {
        // Created only when absent. An existing table is returned unchanged, and validateTable
        // checks its schema.
        if(!transaction.hasTable("class_Social")) {
            Table table = transaction.getTable("class_Social");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_Social");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Social")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Social class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Social");
        // Any column at all requires a migration.
        if (table.getColumnCount() != 0) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 0 but was " + table.getColumnCount());
        }
    }

    public static String getTableName() {
        return "class_Social";
    }

    public static Social createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Every key is ignored, since a Social has no field to set.
        return realm.createObject(Social.class);
    }

    public static Social createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Social obj = realm.createObject(Social.class);
        reader.beginObject();
        while (reader.hasNext()) {
            // No name is known, so each value is skipped whole and the reader stays in step.
            reader.nextName();
            reader.skipValue();
        }
        reader.endObject();
        return obj;
    }

    public static Social copyOrUpdate(Realm realm, Social object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Only an object already managed by a Realm with the same path is returned as is. Anything
        // else is copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static Social copy(Realm realm, Social newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        Social realmObject = realm.createObject(Social.class);
        // Registered so that other references to the same source object get this row.
        cache.put(newObject, (RealmObjectProxy)realmObject);
        return realmObject;
    }

}
