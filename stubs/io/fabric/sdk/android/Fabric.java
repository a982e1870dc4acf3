// Stand-in for the Fabric SDK entry point: takes the kits the app starts and does nothing with them.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

	public static void with(Context context, Object... kits) {
	}
}
