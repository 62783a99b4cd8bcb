// Stand-in for BitmapDescriptor (play-services-maps): the image of a marker. The plain map view
// draws no markers, so it holds nothing.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
