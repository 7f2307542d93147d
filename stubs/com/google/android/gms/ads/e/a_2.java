// Reward of the rewarded-ad stand-in (see b_2).
package com.google.android.gms.ads.e;

public class a_2 {
}
