/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package ua.eldeno.client;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE =
            "ua.eldeno.client.permission.C2D_MESSAGE";
    }
}
