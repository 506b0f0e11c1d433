/*
 * Model of a contact card and the hub of the schema: creating its table also creates the tables of
 * the six classes it links to, seven in all. Both timestamps can come from JSON as an ISO-8601
 * string or as epoch milliseconds, and the same instant gives the same Date either way. A null or
 * absent date reads as Date(0), and a negative one from a stream import is stored as Date(0) too.
 */
package com.zenvifen.models;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

/**
 * A contact card with its addresses, emails, phones and socials.
 */
public class Card extends RealmObject {

    private long cardId;
    private Date createdAt;
    private String name;
    private short syncStatus;
    private Date updatedAt;
    /**
     * List order follows the JSON array, so addresses.get(0) is the first element imported.
     */
    private RealmList<Address> addresses;
    private RealmList<Email> emails;
    /**
     * Phone entries carry no fields, so only the number of objects in the JSON array is kept.
     */
    private RealmList<Phone> phones;
    private RealmList<Social> socials;
    /**
     * An empty JSON object creates a User row and links it; null leaves the link null.
     */
    private User user;
    private Account account;

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public short getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(short syncStatus) {
        this.syncStatus = syncStatus;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public RealmList<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(RealmList<Address> addresses) {
        this.addresses = addresses;
    }

    public RealmList<Email> getEmails() {
        return emails;
    }

    public void setEmails(RealmList<Email> emails) {
        this.emails = emails;
    }

    public RealmList<Phone> getPhones() {
        return phones;
    }

    public void setPhones(RealmList<Phone> phones) {
        this.phones = phones;
    }

    public RealmList<Social> getSocials() {
        return socials;
    }

    public void setSocials(RealmList<Social> socials) {
        this.socials = socials;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
