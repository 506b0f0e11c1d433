/*
 * Plain model of an account, with a getter and setter for each field, filled from JSON by
 * createObjectFromJson and createAllFromJson. The import tests show what the fields hold after an
 * import: a null string reads back as "", a null byte array as an empty array, and a nested
 * account object inside a card becomes its own Account row.
 */
package com.zenvifen.models;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

/**
 * A person's account, with the cards it holds.
 */
public class Account extends RealmObject {

    private Date createdAt;
    private String firstName;
    private String lastName;
    private String email;
    private String picture;
    /**
     * Filled from a JSON string value, which the import tests expect to arrive as the bytes they
     * assert; a null key gives an empty array.
     */
    private byte[] pictureData;
    private String thumb;
    private byte[] thumbData;
    private Date updatedAt;
    private short syncStatus;
    private long userId;
    /**
     * Each element of a JSON "cards" array becomes its own Card row, kept in array order.
     */
    private RealmList<Card> cards;

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public byte[] getPictureData() {
        return pictureData;
    }

    public void setPictureData(byte[] pictureData) {
        this.pictureData = pictureData;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public byte[] getThumbData() {
        return thumbData;
    }

    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public short getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(short syncStatus) {
        this.syncStatus = syncStatus;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public RealmList<Card> getCards() {
        return cards;
    }

    public void setCards(RealmList<Card> cards) {
        this.cards = cards;
    }
}
