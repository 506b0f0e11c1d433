/*
 * Model of one email address on a card; its table has exactly three columns (address, label and
 * the card link), and any other count fails validation.
 */
package com.zenvifen.models;

import io.realm.RealmObject;

/**
 * An email address on a card.
 */
public class Email extends RealmObject {

    private String address;
    private String label;
    private Card card;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }
}
