// Stand-in for the Api key type of Google Play services (play-services-base): marks an API that
// a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public class Api {
}
