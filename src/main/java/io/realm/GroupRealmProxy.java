package io.realm;

import android.util.JsonReader;

import com.zenvifen.models.Group;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy that backs a Group with a row of the "class_Group" table. Group has no fields, so the
 * table has no columns and a row only stands for the object that links point at.
 */
public class GroupRealmProxy extends Group implements RealmObjectProxy {

    public static Table initTable(ImplicitTransaction transaction) {
        // Created only when absent. An existing table is returned unchanged, and validateTable
        // checks its schema.
        if(!transaction.hasTable("class_Group")) {
            Table table = transaction.getTable("class_Group");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_Group");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Group")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Group class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Group");
        // Any column at all requires a migration.
        if (table.getColumnCount() != 0) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 0 but was " + table.getColumnCount());
        }
    }

    public static String getTableName() {
        return "class_Group";
    }

    public static Group createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Every key is ignored, since a Group has no field to set.
        return realm.createObject(Group.class);
    }

    public static Group createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Group obj = realm.createObject(Group.class);
        reader.beginObject();
        while (reader.hasNext()) {
            // No name is known, so each value is skipped whole and the reader stays in step.
            reader.nextName();
            reader.skipValue();
        }
        reader.endObject();
        return obj;
    }

    public static Group copyOrUpdate(Realm realm, Group object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Only an object already managed by a Realm with the same path is returned as is. Anything
        // else is copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static Group copy(Realm realm, Group newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        Group realmObject = realm.createObject(Group.class);
        // Registered so that other references to the same source object get this row.
        cache.put(newObject, (RealmObjectProxy)realmObject);
        return realmObject;
    }

}
