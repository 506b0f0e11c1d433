package com.zenvifen.helpers;

/**
 * basic sync interface
 */

public interface SyncCompleted {
    /**
     * Called once a sync finishes; no result data is passed.
     */
    public void syncCompletedListener();
}
