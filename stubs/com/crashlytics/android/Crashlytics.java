// Stand-in for the Crashlytics crash reporter kit: a crash service is not rebuilt here; it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
