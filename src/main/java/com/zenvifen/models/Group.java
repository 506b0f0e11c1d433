package com.zenvifen.models;

import io.realm.RealmObject;

/**
 * A group that feed items link to.
 */
public class Group extends RealmObject {
}
