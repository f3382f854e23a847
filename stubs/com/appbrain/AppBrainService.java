// Stand-in for the ad SDK's service: hands a tapped alert notification's intent to the alerts.
package com.appbrain;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.appbrain.a.ec;

public class AppBrainService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ec.a(this, intent);
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
