// Stand-in for the ad network's full-screen ad screen; nothing starts it here.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
