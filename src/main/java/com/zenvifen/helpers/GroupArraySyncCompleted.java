/*
 * Callback that receives a list of groups when a sync completes.
 */
package com.zenvifen.helpers;

import com.zenvifen.models.Group;

import java.util.ArrayList;

public interface GroupArraySyncCompleted {
    public void syncCompletedListener(ArrayList<Group> groupArray);
}
