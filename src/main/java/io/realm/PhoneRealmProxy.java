package io.realm;

import android.util.JsonReader;

import com.zenvifen.models.Phone;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy that backs a Phone with a row of the "class_Phone" table. Phone has no fields, so the
 * table has no columns and a row only stands for the object that links point at.
 */
public class PhoneRealmProxy extends Phone implements RealmObjectProxy {

    public static Table initTable(ImplicitTransaction transaction) {
        // Created only when absent. An existing table is returned unchanged, and validateTable
        // checks its schema.
        if(!transaction.hasTable("class_Phone")) {
            Table table = transaction.getTable("class_Phone");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_Phone");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Phone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Phone class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Phone");
        // Any column at all requires a migration.
        if (table.getColumnCount() != 0) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 0 but was " + table.getColumnCount());
        }
    }

    public static String getTableName() {
        return "class_Phone";
    }

    public static Phone createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Every key is ignored, since a Phone has no field to set.
        return realm.createObject(Phone.class);
    }

    public static Phone createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Phone obj = realm.createObject(Phone.class);
        reader.beginObject();
        while (reader.hasNext()) {
            // No name is known, so each value is skipped whole and the reader stays in step.
            reader.nextName();
            reader.skipValue();
        }
        reader.endObject();
        return obj;
    }

    public static Phone copyOrUpdate(Realm realm, Phone object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Only an object already managed by a Realm with the same path is returned as is. Anything
        // else is copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static Phone copy(Realm realm, Phone newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        Phone realmObject = realm.createObject(Phone.class);
        // Registered so that other references to the same source object get this row.
        cache.put(newObject, (RealmObjectProxy)realmObject);
        return realmObject;
    }

}
