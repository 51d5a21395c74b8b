/*
 * Keeps the latest latitude and longitude reported by the GPS and network providers in static
 * fields. A listener writes them and synchronized getters read them, both under the LocationHelper
 * class lock. init must run before startUpdatingLocation and stopUpdatingLocation. Both providers
 * feed the same fields, so the most recent callback wins. calcGPSDistance is an unrelated
 * stateless helper.
 */
package com.telvotec.x3dgame.lib;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Follows the device location. A new fix sets the pending-update flag, which the game clears
 * with setPendingUpdate(false) once it has read the coordinates.
 */
public class LocationHelper
{
	private static final String TAG = LocationHelper.class.getName();

	private static LocationManager sManager;
	private static double sLatitude;
	private static double sLongitude;
	private static boolean sPendingUpdate;

	private static final LocationListener sListener = new LocationListener() {
		public void onLocationChanged(Location location)
		{
			// The listener is an anonymous class, so it locks LocationHelper.class explicitly;
			// that is the same monitor the static synchronized getters use.
			synchronized (LocationHelper.class)
			{
				sLatitude = location.getLatitude();
				sLongitude = location.getLongitude();
				sPendingUpdate = true;
			}
		}

		public void onStatusChanged(String provider, int status, Bundle extras)
		{
		}

		public void onProviderEnabled(String provider)
		{
		}

		public void onProviderDisabled(String provider)
		{
		}
	};

	public static void init(Activity activity)
	{
		sManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
	}

	public static void startUpdatingLocation()
	{
		// GPS is handled first, so a network seed taken afterwards overwrites the GPS seed.
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER })
		{
			try
			{
				if (!sManager.isProviderEnabled(provider))
					continue;
				// Seeds the fields with the last known fix, so the game can have a value before
				// the first live update.
				Location last = sManager.getLastKnownLocation(provider);
				if (last != null)
					sListener.onLocationChanged(last);
				// Updates arrive at most about every 1000 ms and only after a movement of at least
				// 1 metre.
				sManager.requestLocationUpdates(provider, 1000, 1, sListener);
			}
			catch (SecurityException e)
			{
				// When location permission is missing, the provider is skipped and the loop moves
				// on to the next one.
				LogHelper.e(TAG, "no location permission: " + e);
			}
		}
	}

	public static void stopUpdatingLocation()
	{
		sManager.removeUpdates(sListener);
	}

	public static synchronized double getLatitude()
	{
		return sLatitude;
	}

	public static synchronized double getLongitude()
	{
		return sLongitude;
	}

	public static synchronized boolean isPendingUpdate()
	{
		return sPendingUpdate;
	}

	public static synchronized void setPendingUpdate(boolean pendingUpdate)
	{
		sPendingUpdate = pendingUpdate;
	}

	/** Distance in metres between two points given in degrees. */
	public static double calcGPSDistance(float latitude, float longitude, float targetLatitude, float targetLongitude)
	{
		float[] results = new float[1];
		// distanceBetween writes the distance in metres into results[0].
		Location.distanceBetween(latitude, longitude, targetLatitude, targetLongitude, results);
		return results[0];
	}
}
