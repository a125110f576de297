package com.cyrivel.aesmapv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ServiceBroadcastReceiver extends BroadcastReceiver {
	final Frag_service service;

	ServiceBroadcastReceiver(Frag_service target) {
		service = target;
	}

	/**
	 * A location provider was switched on or off: ask the best one left for updates.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		service.startLocationUpdates();
	}
}
