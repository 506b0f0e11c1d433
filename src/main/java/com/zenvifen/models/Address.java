/*
 * Plain model of one postal address, with a getter and setter per field, stored as a row that
 * links back to its card. A string left out of the JSON or given as null reads back as "", as the
 * import tests check for zip and city.
 */
package com.zenvifen.models;

import io.realm.RealmObject;

/**
 * A postal address on a card.
 */
public class Address extends RealmObject {

    private String city;
    private String label;
    private String state;
    private String street1;
    private String street2;
    private String zip;
    /**
     * Its column must link to the Card table; a link to any other table fails validation.
     */
    private Card card;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }
}
