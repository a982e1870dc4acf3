/*
 * Detects at construction whether two related apps are installed by collecting the package name of
 * every launcher activity on the device. Both flags are fixed afterwards, so a new checker is
 * needed to see later installs or removals.
 */
package com.teldebex.study.eduword.tools.cram;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Hashtable;
import java.util.List;

public class AppInstallChecker {

	private boolean mHasEDUWORDs;
	private boolean mHasHanja;
	
	public final static String PKG_NAME_EDUWORDs = "com.teldebex.study.eduword";
	public final static String PKG_NAME_HANJA = "com.teldebex.study.hanja.cram";
	
	public AppInstallChecker(Context context){
		
		Hashtable<String, Boolean> packageHash = new Hashtable<String, Boolean>();
		makePackageHash(context, packageHash);
		
		mHasEDUWORDs = packageHash.containsKey(PKG_NAME_EDUWORDs);
		mHasHanja = packageHash.containsKey(PKG_NAME_HANJA);
		
	}

	/**
	 * Only packages with a launcher activity appear, so an installed app without one reads as
	 * absent. The Boolean values are always true and only the keys matter.
	 */
	private void makePackageHash(Context context, Hashtable<String, Boolean> packageHash){
		PackageManager pkgMgr = context.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> apps = pkgMgr.queryIntentActivities(mainIntent, 0);
		
		for (int i = 0; i < apps.size(); i++) {
			String pkgName = apps.get(i).activityInfo.packageName;
			packageHash.put(pkgName, true);
		}
	}

	public boolean hasEDUWORDs() {
		return mHasEDUWORDs;
	}

	public boolean hasHanja() {
		return mHasHanja;
	}
	
}
