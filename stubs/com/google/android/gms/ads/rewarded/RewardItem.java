// Reward of the rewarded-ad stand-in (see RewardedAd).
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
