/*
 * Holds the shared key names for the messaging registration flags.
 */
package ua.eldeno.client.service.gcm;

public class PreferencesGcmTaxi {
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
}
