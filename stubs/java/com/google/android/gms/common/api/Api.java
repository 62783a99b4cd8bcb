// Stand-in for the Api key type of Google Play services (play-services-base): names an API that
// a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
