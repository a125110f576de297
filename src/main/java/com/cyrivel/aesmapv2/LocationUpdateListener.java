package com.cyrivel.aesmapv2;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Takes each fix into the service: speed, heading and signal, the nearest camera and its alert,
 * then the status for the screens.
 */
class LocationUpdateListener implements LocationListener {
	final Frag_service service;

	LocationUpdateListener(Frag_service target) {
		service = target;
	}

	@Override
	public void onLocationChanged(Location location) {
		Frag_service.lastLocation = location;
		// Metres per second to km/h.
		Frag_service.speed = location.getSpeed() * 3.6;
		Frag_service.currentSpeedText = String.valueOf(Math.round(Frag_service.speed));
		Frag_service.currentBearing = location.getBearing();
		Frag_service.statusText = Math.round(location.getAccuracy()) + "m";
		// A fix after more than 10 seconds without one: GPS is connected again.
		if (Frag_service.idleCount > 10) {
			Frag_service.playGpsSound(Frag_service.connectedSound);
		}
		Frag_service.idleCount = 0;
		service.updateFromLocation(location);
		service.sendStatus();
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
