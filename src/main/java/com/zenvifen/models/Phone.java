package com.zenvifen.models;

import io.realm.RealmObject;

/**
 * A phone entry of a card.
 */
public class Phone extends RealmObject {
}
