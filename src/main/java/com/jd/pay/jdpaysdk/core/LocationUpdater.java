/*
 * Location listener whose four callbacks all do nothing, so any update it receives is discarded.
 */
package com.jd.pay.jdpaysdk.core;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * 持续定位的监听；位置只在 PayEnvironment.initSdk 时取一次，这里不改它
 */
class LocationUpdater implements LocationListener {

    /**
     * A new fix is dropped without being stored.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
