package com.sydalor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service whose intent several hosts keep in a field; none of them starts or binds it.
 */
public class BroadcastService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// A null binder from onBind means clients that bind get no interface to call.
		return null;
	}
}
