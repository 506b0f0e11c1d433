/*
 * Callback that receives a list of users when a sync completes.
 */
package com.zenvifen.helpers;

import com.zenvifen.models.User;

import java.util.ArrayList;

public interface UserArraySyncCompleted {
    public void syncCompletedListener(ArrayList<User> userArray);
}
