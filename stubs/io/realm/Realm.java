// Stand-in for the Realm runtime: one open Realm file. Its tables live in memory and are written
// to the file, with Java serialization, when the file is new and at each commitTransaction. The
// schema and the objects come from each model's generated proxy, io.realm.<Model>RealmProxy,
// whose static methods are called by reflection.
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class Realm {

    /**
     * The open Realms by path: getInstance hands out the open one, so that every caller of a file
     * works on the same tables.
     */
    private static final Map<String, Realm> OPEN = new HashMap<String, Realm>();

    private final File file;
    private final LinkedHashMap<String, Table> tables;
    private final ImplicitTransaction transaction;
    private final Set<Class<?>> schema = new HashSet<Class<?>>();
    private boolean closed;
    private int openCount;

    private Realm(File file, LinkedHashMap<String, Table> tables) {
        this.file = file;
        this.tables = tables;
        this.transaction = new ImplicitTransaction(file.getAbsolutePath(), tables);
    }

    /**
     * Opens the file, giving a new one the tables of the model classes, or returns the Realm that
     * is open on it. Each model's table is then validated, and a RealmMigrationNeededException
     * reaches the caller as it is.
     */
    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static Realm getInstance(File file, Class<? extends RealmObject>... modelClasses) {
        Realm realm = OPEN.get(file.getAbsolutePath());
        if (realm == null && file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                realm = new Realm(file, (LinkedHashMap<String, Table>) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        } else if (realm == null) {
            realm = new Realm(file, new LinkedHashMap<String, Table>());
            for (Class<? extends RealmObject> modelClass : modelClasses) {
                callProxy(RuntimeException.class, modelClass, "initTable", realm.transaction);
            }
            realm.write();
        }
        for (Class<? extends RealmObject> modelClass : modelClasses) {
            callProxy(RuntimeException.class, modelClass, "validateTable", realm.transaction);
        }
        realm.schema.addAll(Arrays.asList(modelClasses));
        realm.openCount++;
        OPEN.put(realm.getPath(), realm);
        return realm;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    boolean isClosed() {
        return closed;
    }

    /**
     * Changes are made in memory at once; commitTransaction writes them to the file.
     */
    public void beginTransaction() {
        checkIfValid();
    }

    /**
     * Writes every table to the file.
     */
    public void commitTransaction() {
        checkIfValid();
        write();
    }

    /**
     * Each getInstance needs its close; the last one closes the Realm. Changes since the last
     * commit are not written.
     */
    public void close() {
        if (--openCount <= 0) {
            closed = true;
            OPEN.remove(getPath(), this);
        }
    }

    /**
     * Adds a row to the model's table and returns a stored object bound to it.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        return get(clazz, table(clazz).addEmptyRow());
    }

    /**
     * Returns a stored object bound to an existing row of the model's table.
     */
    public <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        E object;
        try {
            object = clazz.cast(proxyClass(clazz).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " has no proxy", e);
        }
        object.realm = this;
        object.row = table(clazz).getRow(rowIndex);
        return object;
    }

    /**
     * Stores a copy of a plain object and of every object it reaches; a stored object of this
     * Realm comes back as it is.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        checkIfValid();
        Class<?> modelClass = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        return (E) callProxy(RuntimeException.class, modelClass, "copyOrUpdate", this, object, false, new HashMap<RealmObject, RealmObjectProxy>());
    }

    public <E extends RealmObject> E createObjectFromJson(Class<E> clazz, JSONObject json) throws JSONException {
        checkIfValid();
        return clazz.cast(callProxy(JSONException.class, clazz, "createOrUpdateUsingJsonObject", this, json, false));
    }

    /**
     * Stores each element of a JSON array, read as UTF-8.
     */
    public <E extends RealmObject> void createAllFromJson(Class<E> clazz, InputStream inputStream) throws IOException {
        checkIfValid();
        JsonReader reader = new JsonReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        reader.beginArray();
        while (reader.hasNext()) {
            callProxy(IOException.class, clazz, "createUsingJsonStream", this, reader);
        }
        reader.endArray();
    }

    private Table table(Class<? extends RealmObject> clazz) {
        if (!schema.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
        }
        return transaction.getTable((String) callProxy(RuntimeException.class, clazz, "getTableName"));
    }

    private void write() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    private static Class<?> proxyClass(Class<?> modelClass) throws ClassNotFoundException {
        return Class.forName("io.realm." + modelClass.getSimpleName() + "RealmProxy");
    }

    /**
     * Calls the proxy's static method of that name. What the method throws is thrown on as it is.
     */
    private static <X extends Exception> Object callProxy(Class<X> thrown, Class<?> modelClass, String name, Object... args) throws X {
        try {
            for (Method method : proxyClass(modelClass).getMethods()) {
                if (method.getName().equals(name)) {
                    return method.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(name);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (thrown.isInstance(cause)) {
                throw thrown.cast(cause);
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(modelClass + " has no proxy", e);
        }
    }
}
