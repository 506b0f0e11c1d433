package com.zenvifen.models;

import io.realm.RealmObject;

/**
 * A user that cards and feed items link to.
 */
public class User extends RealmObject {
}
