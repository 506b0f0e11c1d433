/*
 * Declares two public string constants so callers share identical values.
 */
package com.zenvifen.notifications;

public class QuickstartPreferences {

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
}
