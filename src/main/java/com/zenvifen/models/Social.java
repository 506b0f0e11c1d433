package com.zenvifen.models;

import io.realm.RealmObject;

/**
 * A social profile entry of a card.
 */
public class Social extends RealmObject {
}
