/*
 * On each broadcast it receives, builds an ad controller with the id chosen in Constants and asks
 * it to load a notification.
 */
package com.solnovik.moonnight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver {
	
	/**
	 * Copied from Constants, so every instance shares one id.
	 */
	private static final String LEADBOLT_ID = Constants.LEADBOLT_ID;
	
		@Override
		public void onReceive(Context context, Intent intent) {
			// Initialise the Leadbolt API
			AdController myController = new AdController(context, LEADBOLT_ID);

			// Load the notification
			myController.loadNotification();
		}

}
