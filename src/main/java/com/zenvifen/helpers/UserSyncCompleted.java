/*
 * Callback for a user sync that reports either the resulting user or failure.
 */
package com.zenvifen.helpers;

import com.zenvifen.models.User;

public interface UserSyncCompleted {
    public void syncCompletedListener(User user);
    public void syncFailedListener();
}
