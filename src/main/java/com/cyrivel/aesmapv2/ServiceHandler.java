package com.cyrivel.aesmapv2;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 is the service's one-second GPS check: it counts the seconds since the last fix,
 * sounds the connecting tone when the count passes 10, sends the status and comes again a second
 * later.
 */
class ServiceHandler extends Handler {
	final Frag_service service;

	ServiceHandler(Frag_service target) {
		service = target;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Frag_service.idleCount++;
			if (Frag_service.idleCount == 11) {
				Frag_service.playGpsSound(Frag_service.connectingSound);
			}
			service.sendStatus();
			sendMessageDelayed(obtainMessage(1), 1000);
		}
		super.handleMessage(msg);
	}
}
