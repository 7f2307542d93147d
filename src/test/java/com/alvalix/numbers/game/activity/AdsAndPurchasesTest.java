/*
 * Drives the interstitial gate, ad unit fallback and billing credits through real activities. Each
 * test builds GameActivity or MenuActivity with Robolectric and switches the ads library's test
 * fill on or off. It sets the stored interstitial counter, then reads AdManager's private statics
 * and the reloaded GameState to see the outcome. GameTestBase clears the database and turns fill
 * off before every test, so each test starts with no purchases and with ad loads that fail.
 * Purchases are handed to the menu's billingClient and are credited only when querySkuDetails or
 * queryPurchaseHistory runs.
 */
package com.alvalix.numbers.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alvalix.numbers.game.GameResourceIds;
import com.alvalix.numbers.game.GameTestBase;
import com.alvalix.numbers.game.notification.AdManager;
import com.alvalix.numbers.game.notification.GamePrefs;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.robolectric.Robolectric;


public class AdsAndPurchasesTest extends GameTestBase {
    /**
     * Each build starts fresh ad loads, which failedAdLoadsWalkTheUnitIds relies on to see the
     * unit ids change with the fill setting.
     */
    private static GameActivity game() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private static MenuActivity menu() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /**
     * getState re-reads the row on each call, so this count reflects every save made so far.
     */
    private static int boosts() {
        return repository().getState().boosts;
    }

    /**
     * A shown interstitial is detected by identity. The AdManager field is sampled before back is
     * pressed, and a different object afterwards means the ad was shown and replaced by a new
     * load. Back must start MenuActivity whether or not an ad showed.
     */
    private static boolean backShowsAd(GameActivity game) throws Exception {
        Object loaded = staticField(AdManager.class, "interstitialAd");
        game.onBackPressed();
        assertEquals(MenuActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        return loaded != staticField(AdManager.class, "interstitialAd");
    }

    // Back goes to the menu while the counter runs down, then through a shown interstitial.
    @Test
    public void backReturnsToMenuThroughInterstitialGate() throws Exception {
        // On a new install counter() reads the default of 1. The first back takes it to 0 without
        // an ad, and the back from the second game then shows one.
        MobileAds.setTestFill(true);
        assertFalse(backShowsAd(game()));
        assertEquals(0, counter());
        assertTrue(backShowsAd(game()));
    }

    // Rule: a positive counter counts down; at or below 0 only a shown ad resets it from remote config.
    @Test
    public void interstitialCounterRules() throws Exception {
        GameActivity game = game();
        // Trace: 3 counts down to 2 with no ad. At -1 no ad shows while fill is off, and the
        // counter stays at -1. Once fill is on, the shown ad resets the counter, which remote
        // config sets to 0 here.
        GamePrefs.setInterstitialCounter(3);
        assertFalse(backShowsAd(game));
        assertEquals(2, counter());
        GamePrefs.setInterstitialCounter(-1);
        assertFalse(backShowsAd(game));
        assertEquals(-1, counter());
        MobileAds.setTestFill(true);
        // A new GameActivity is needed because the earlier one loaded its interstitial while fill
        // was off.
        assertTrue(backShowsAd(game()));
        assertEquals(0, counter());
    }

    // Rule: failed ad loads walk each list of unit ids to its last entry; a filled load keeps the first.
    @Test
    public void failedAdLoadsWalkTheUnitIds() throws Exception {
        // With fill off each load fails and moves to the next id, so both fields end on the last
        // id of their list.
        game();
        assertEquals("INTERSTITIAL_AD_UNIT_ID_11", ((InterstitialAd) staticField(AdManager.class, "interstitialAd")).getAdUnitId());
        assertEquals("REWARDED_AD_UNIT_ID_28", ((RewardedAd) staticField(AdManager.class, "rewardedAd")).getAdUnitId());
        // With fill on the first id loads at once, so the new game holds the first unit of each
        // list.
        MobileAds.setTestFill(true);
        game();
        assertEquals("INTERSTITIAL_AD_UNIT_ID_1", ((InterstitialAd) staticField(AdManager.class, "interstitialAd")).getAdUnitId());
        assertEquals("REWARDED_AD_UNIT_ID_1", ((RewardedAd) staticField(AdManager.class, "rewardedAd")).getAdUnitId());
    }

    // Purchases found when the store connects are consumed and credited once; remove_ads ends the ads.
    @Test
    public void purchasesAreCreditedAndRemoveAds() throws Exception {
        MenuActivity menu = menu();
        // Distinct tokens identify the two purchases. The sku query runs twice to show a second
        // store connection does not credit them again: the game must show 25 boosts, not 50.
        menu.billingClient.handOverPurchase("boosters_25", "a");
        menu.billingClient.handOverPurchase("remove_ads", "b");
        BillingActivity.querySkuDetails(menu);
        BillingActivity.querySkuDetails(menu);
        // A counter of 0 with fill on would show an ad on back, so no ad here shows that the vip
        // flag from remove_ads blocks it, and the counter is left at 0.
        MobileAds.setTestFill(true);
        GamePrefs.setInterstitialCounter(0);
        GameActivity game = game();
        // koefBoostText shows the stored boost count, which is 25 from the single booster pack.
        assertEquals("25", ((TextView) game.findViewById(GameResourceIds.Id.koefBoostText)).getText().toString());
        assertFalse(backShowsAd(game));
        assertEquals(0, counter());
    }

    // Rule: each booster pack credits its own amount; an unknown sku changes nothing.
    @Test
    public void purchasesPerSku() {
        MenuActivity menu = menu();
        int total = 0;
        // The running total goes 10, 35, 85, 185. Each pack is queried on its own, so each step
        // checks exactly one credit.
        for (int n : new int[]{10, 25, 50, 100}) {
            menu.billingClient.handOverPurchase("boosters_" + n, "t" + n);
            BillingActivity.queryPurchaseHistory(menu);
            assertEquals(total += n, boosts());
        }
        // boosters_5 is not one of the credited packs, so the total stays at 185 and vip stays
        // false.
        menu.billingClient.handOverPurchase("boosters_5", "x");
        BillingActivity.queryPurchaseHistory(menu);
        assertEquals(185, boosts());
        assertFalse(repository().getState().vip);
    }
}
