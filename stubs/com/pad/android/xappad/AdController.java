/* A plain stand-in for the Leadbolt ad SDK's AdController: it shows no ad, it only logs the request. */
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

public class AdController {
	private String appId;

	public AdController(Context context, String appId) {
		this.appId = appId;
	}

	public void loadNotification() {
		Log.i("AdController", "Notification asked for, app id " + appId);
	}
}
