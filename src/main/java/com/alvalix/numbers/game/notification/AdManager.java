/*
 * Loads and shows interstitial and rewarded ads through static state. Each loader takes an index
 * into its list of ad unit ids and, if loading fails, tries the next id until the list ends. The
 * show methods use whichever ad was loaded last, report the outcome through a listener, and start
 * a fresh load from index 0 when the ad closes. A load must have been started before showing, or
 * the show call does nothing.
 */
package com.alvalix.numbers.game.notification;

import android.app.Activity;
import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.alvalix.numbers.game.App;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.List;

public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();
    /**
     * Only one interstitial is held at a time; each loadInterstitial call replaces it with a new
     * object.
     */
    private static InterstitialAd interstitialAd;
    /**
     * Eleven interstitial unit ids, tried in list order from whichever index a load starts at.
     */
    private static final List<String> interstitialIds = CollectionsKt.listOf(new String[]{"INTERSTITIAL_AD_UNIT_ID_1", "INTERSTITIAL_AD_UNIT_ID_2", "INTERSTITIAL_AD_UNIT_ID_3", "INTERSTITIAL_AD_UNIT_ID_4", "INTERSTITIAL_AD_UNIT_ID_5", "INTERSTITIAL_AD_UNIT_ID_6", "INTERSTITIAL_AD_UNIT_ID_7", "INTERSTITIAL_AD_UNIT_ID_8", "INTERSTITIAL_AD_UNIT_ID_9", "INTERSTITIAL_AD_UNIT_ID_10", "INTERSTITIAL_AD_UNIT_ID_11"});
    private static RewardedAd rewardedAd;
    /**
     * Twenty-eight rewarded unit ids, tried in order the same way as the interstitial list.
     */
    private static final List<String> rewardIds = CollectionsKt.listOf(new String[]{"REWARDED_AD_UNIT_ID_1", "REWARDED_AD_UNIT_ID_2", "REWARDED_AD_UNIT_ID_3", "REWARDED_AD_UNIT_ID_4", "REWARDED_AD_UNIT_ID_5", "REWARDED_AD_UNIT_ID_6", "REWARDED_AD_UNIT_ID_7", "REWARDED_AD_UNIT_ID_8", "REWARDED_AD_UNIT_ID_9", "REWARDED_AD_UNIT_ID_10", "REWARDED_AD_UNIT_ID_11", "REWARDED_AD_UNIT_ID_12", "REWARDED_AD_UNIT_ID_13", "REWARDED_AD_UNIT_ID_14", "REWARDED_AD_UNIT_ID_15", "REWARDED_AD_UNIT_ID_16", "REWARDED_AD_UNIT_ID_17", "REWARDED_AD_UNIT_ID_18", "REWARDED_AD_UNIT_ID_19", "REWARDED_AD_UNIT_ID_20", "REWARDED_AD_UNIT_ID_21", "REWARDED_AD_UNIT_ID_22", "REWARDED_AD_UNIT_ID_23", "REWARDED_AD_UNIT_ID_24", "REWARDED_AD_UNIT_ID_25", "REWARDED_AD_UNIT_ID_26", "REWARDED_AD_UNIT_ID_27", "REWARDED_AD_UNIT_ID_28"});

    /**
     * Called with true after a shown interstitial is closed, or false when one exists but has not
     * finished loading.
     */
    public interface InterstitialListener {
        void onResult(boolean z);
    }

    public interface RewardListener {
        void onDismissed();

        void onRewarded();
    }

    private AdManager() {
    }

    public static final List getInterstitialIds() {
        return interstitialIds;
    }

    /**
     * The index must be within 0 to size minus 1, or interstitialIds.get throws before any ad is
     * created.
     */
    public static void loadInterstitial(final int index) {
        Context instance = App.Companion.getInstance();
        interstitialAd = new InterstitialAd(instance);
        String adUnitId = interstitialIds.get(index);
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.setAdUnitId(adUnitId);
        }
        InterstitialAd adWithListener = interstitialAd;
        if (adWithListener != null) {
            adWithListener.setAdListener(new AdListener() {
                @Override
                public final void onAdLoaded() {
                }

                // On a failed load, move on to the next ad unit
                @Override
                public final void onAdFailedToLoad(int errorCode) {
                    // Starting at 0, a run of failures tries all eleven units; a failure at index
                    // 10 ends the chain with no ad loaded.
                    if (index < AdManager.INSTANCE.getInterstitialIds().size() - 1) {
                        AdManager.reloadInterstitial(index + 1);
                    }
                }

                @Override
                public final void onAdOpened() {
                }

                @Override
                public final void onAdLeftApplication() {
                }

                @Override
                public final void onAdClosed() {
                }
            });
        }
        adWithListener = interstitialAd;
        if (adWithListener != null) {
            adWithListener.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void showRewarded(Activity activity, final RewardListener rewardListener) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(rewardListener, "listener");
        // A mutable holder is needed because the anonymous callback must set a flag that
        // onRewardedAdClosed reads later.
        final Ref.BooleanRef rewardEarned = new Ref.BooleanRef();
        rewardEarned.element = false;
        RewardedAd ad = rewardedAd;
        if (ad != null) {
            if (ad.isLoaded()) {
                ad.show(activity, new RewardedAdCallback() {
                    @Override
                    public final void onUserEarnedReward(RewardItem reward) {
                        Intrinsics.checkParameterIsNotNull(reward, "reward");
                        rewardEarned.element = true;
                    }

                    @Override
                    public final void onRewardedAdClosed() {
                        // If the ad is closed before a reward is earned, neither onRewarded nor
                        // onDismissed is called.
                        if (rewardEarned.element) {
                            rewardListener.onRewarded();
                        }
                        // Reloading restarts at the first unit id, not at the one that just
                        // worked.
                        AdManager.reloadRewarded(0);
                    }

                    @Override
                    public final void onRewardedAdFailedToShow() {
                        rewardListener.onDismissed();
                        AdManager.reloadRewarded(0);
                    }
                });
            } else {
                // An ad that exists but has not finished loading counts as dismissed. If no
                // rewarded ad was ever created, the listener is not called at all.
                rewardListener.onDismissed();
            }
        }
    }

    public static void showInterstitial(final InterstitialListener interstitialListener) {
        Intrinsics.checkParameterIsNotNull(interstitialListener, "listener");
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            if (ad.isLoaded()) {
                // This replaces the load listener that did the failover, which is no longer needed
                // once the ad has loaded.
                ad.setAdListener(new AdListener() {
                    @Override
                    public final void onAdLoaded() {
                    }

                    @Override
                    public final void onAdFailedToLoad(int errorCode) {
                    }

                    @Override
                    public final void onAdOpened() {
                    }

                    @Override
                    public final void onAdLeftApplication() {
                    }

                    @Override
                    public final void onAdClosed() {
                        interstitialListener.onResult(true);
                        // The result is reported before the next interstitial starts loading from
                        // the first unit id.
                        AdManager.reloadInterstitial(0);
                    }
                });
                ad.show();
                return;
            }
            interstitialListener.onResult(false);
        }
    }

    public static final List getRewardIds() {
        return rewardIds;
    }

    /**
     * A new RewardedAd is created for every load, so a later show uses the ad from the most recent
     * load, loaded or not.
     */
    public static void loadRewarded(final int index) {
        Context instance = App.Companion.getInstance();
        String adUnitId = rewardIds.get(index);
        rewardedAd = new RewardedAd(instance, adUnitId);
        AdRequest request = new AdRequest.Builder().build();
        RewardedAd ad = rewardedAd;
        if (ad != null) {
            ad.loadAd(request, new RewardedAdLoadCallback() {
                // On a failed load, move on to the next ad unit
                @Override
                public final void onRewardedAdFailedToLoad() {
                    // The same failover as for interstitials: a failure at the last of the 28 ids
                    // (index 27) stops retrying.
                    if (index < AdManager.INSTANCE.getRewardIds().size() - 1) {
                        AdManager.reloadRewarded(index + 1);
                    }
                }
            });
        }
    }

    /**
     * Thin wrappers that the ad callbacks use to start a load at a given index.
     */
    public static final void reloadInterstitial(int index) {
        loadInterstitial(index);
    }

    public static final void reloadRewarded(int index) {
        loadRewarded(index);
    }
}
