/*
 * Model of one feed entry with links to a group and a user, each a getter and setter pair.
 */
package com.zenvifen.models;

import io.realm.RealmObject;

import java.util.Date;

/**
 * One entry of the feed, about a group or a user.
 */
public class FeedItem extends RealmObject {

    private Date createdAt;
    private long feedId;
    /**
     * Validation looks this column up by name, so a table where it has another name needs a
     * migration.
     */
    private String itemType;
    private Date updatedAt;
    /**
     * Any JSON object here creates a Group row, since its keys are skipped; null leaves the link
     * null.
     */
    private Group group;
    private User user;

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
