package com.evdalia.thermofree;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Asks every enabled provider (GPS, network) for updates and hands the first fix to the result,
 * once, then stops listening.
 */
public class MyLocation {

	private LocationManager lm;
	private LocationResult locationResult;

	public void getLocation(Context context, LocationResult result){
		locationResult = result;
		lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}){
			if (lm.isProviderEnabled(provider))
				lm.requestLocationUpdates(provider, 0, 0, listener);
		}
	}

	private final LocationListener listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			lm.removeUpdates(this);
			locationResult.gotLocation(location);
		}
	};

	public static abstract class LocationResult{
		public abstract void gotLocation(Location location);
	}
}
