/*
 * Game activity that, once the base class has set up, hands a platform SDK wrapper built on itself
 * to a shared helper, and can read a channel tag from manifest metadata.
 */
package com.elmelix.gundo3D.google;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.telvotec.x3dgame.X3DGameActivity;
import com.telvotec.x3dgame.lib.PlatformHelper;

public class MainActivity extends X3DGameActivity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		PlatformHelper.init(new GamePlatformSdk(this), this);
	}

	private String getChannel() {
		String channel = "";
		try {
			PackageManager pm = getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// Stays an empty string if the package lookup fails.
			channel = appInfo.metaData.getString("MTA_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {

		}

		return channel;
	}
}
