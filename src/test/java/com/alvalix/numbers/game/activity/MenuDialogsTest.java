/*
 * Exercises the menu's settings and shop dialogs and its rate button on a MenuActivity that has
 * idled for one second. Each dialog is taken as ShadowDialog's latest after a button click. Prefs
 * are read straight from GamePrefs' SharedPreferences with true as the default, and the music
 * player is read from SoundManager's private static. Offers and purchases are loaded into the
 * activity's billingClient before the query or click that consumes them.
 */
package com.alvalix.numbers.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.alvalix.numbers.game.GameResourceIds.Id;
import com.alvalix.numbers.game.GameTestBase;
import com.alvalix.numbers.game.R;
import com.alvalix.numbers.game.notification.GamePrefs;
import com.alvalix.numbers.game.notification.SoundManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;


public class MenuDialogsTest extends GameTestBase {
    private static MenuActivity menu() {
        // The idle lets the menu's posted start-up work finish before any button is clicked.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        idle(1000);
        return menu;
    }

    private static Dialog open(MenuActivity menu, int button) {
        menu.findViewById(button).performClick();
        // Returns null if the click opened no dialog, and callers would then fail at their first
        // findViewById.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * With a default of true, a key that was never written reads as enabled.
     */
    private static boolean pref(String key) {
        return GamePrefs.getPrefs().getBoolean(key, true);
    }

    private static MediaPlayer music() {
        return (MediaPlayer) staticField(SoundManager.class, "backgroundMusic");
    }

    // The switches show the stored prefs and store changes, the music switch stops and starts the music, close.
    @Test
    public void settingsSwitchesShowAndStorePrefs() throws Exception {
        // commit writes synchronously, so the menu reads these values when it starts. The music
        // key is left unwritten and so reads as on.
        GamePrefs.getPrefs().edit().putBoolean("sound_enabled_key", false).putBoolean("notifications_enabled_key", false).commit();
        // Every data source gets default media info, so ShadowMediaPlayer can prepare and play the
        // music instead of failing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Dialog settings = open(menu(), Id.menuSettingsBtn);
        Switch sound = settings.findViewById(Id.soundSwitch);
        Switch music = settings.findViewById(Id.musicSwitch);
        Switch notifications = settings.findViewById(Id.notifSwitch);
        assertFalse(sound.isChecked());
        assertTrue(music.isChecked());
        assertFalse(notifications.isChecked());
        // The music plays because its pref was left at the default of on.
        assertTrue(music().isPlaying());

        // Each click flips both the switch and its pref: sound and notifications go from off to
        // on, and music goes from on to off, which leaves SoundManager's player field null.
        sound.performClick();
        notifications.performClick();
        music.performClick();
        assertTrue(pref("sound_enabled_key"));
        assertTrue(pref("notifications_enabled_key"));
        assertFalse(pref("music_enabled_key"));
        assertNull(music());
        // Switching music back on must create a player again and start it.
        music.performClick();
        assertTrue(pref("music_enabled_key"));
        assertTrue(music().isPlaying());

        settings.findViewById(Id.settingsClose).performClick();
        assertFalse(settings.isShowing());
    }

    // The shop lists the five items with the prices the store sent; a tap runs the billing flow; close.
    @Test
    public void shopListsItemsAndStartsTheBillingFlow() {
        MenuActivity menu = menu();
        // The five products get prices 0.99 to 4.99 in this order. The query runs before the shop
        // opens, so the rows show these prices.
        String[] skus = {"boosters_10", "boosters_25", "boosters_50", "boosters_100", "remove_ads"};
        for (int n = 0; n < 5; n++) {
            menu.billingClient.offerSkuDetails(skus[n], n + ".99");
        }
        BillingActivity.querySkuDetails(menu);
        Dialog shop = open(menu, Id.menuShopBtn);
        ViewGroup rows = shop.findViewById(Id.shopRecyclerView);
        assertEquals(5, rows.getChildCount());
        for (int n = 0; n < 5; n++) {
            // Rows 0 to 3 format boost_item_pattern with 10, 25, 50 and 100, and row 4 is the
            // remove-ads item.
            String title = n < 4 ? menu.getString(R.string.boost_item_pattern, new int[]{10, 25, 50, 100}[n]) : menu.getString(R.string.item_remove_ads);
            assertEquals(title, ((TextView) rows.getChildAt(n).findViewById(Id.shopItemTitle)).getText().toString());
            assertEquals(n + ".99", ((TextView) rows.getChildAt(n).findViewById(Id.shopItemPrice)).getText().toString());
        }

        // With no purchase handed over, tapping the 10-booster row starts the flow but credits
        // nothing, so boosts stay at 0.
        rows.getChildAt(0).performClick();
        assertEquals(0, repository().getState().boosts);
        // With a remove_ads purchase waiting, the flow started from row 4 completes it and sets
        // vip.
        menu.billingClient.handOverPurchase("remove_ads", "token");
        rows.getChildAt(4).performClick();
        assertTrue(repository().getState().vip);

        shop.findViewById(Id.shopClose).performClick();
        assertFalse(shop.isShowing());
    }

    // The rate button opens the store page, else the web page, else nothing and no crash.
    @Test
    public void rateButtonOpensStoreOrWebPage() {
        MenuActivity menu = menu();
        // Both the market: URI and the web link use this path.
        String details = "details?id=" + menu.getPackageName();
        menu.findViewById(Id.menuRateUsBtn).performClick();
        // By default the shadow records any started intent, so the market: URI goes through.
        assertEquals(Uri.parse("market://" + details), shadowOf(menu).getNextStartedActivity().getData());

        // checkActivities(true) makes only resolvable intents start. Nothing resolves yet, so the
        // click must start nothing and must not throw.
        shadowOf(menu.getApplication()).checkActivities(true);
        menu.findViewById(Id.menuRateUsBtn).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        // Registering a browser for the web URL lets the fallback intent resolve, so that intent
        // is the one started.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + details));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(web, browser);
        menu.findViewById(Id.menuRateUsBtn).performClick();
        assertEquals(web.getData(), shadowOf(menu).getNextStartedActivity().getData());
    }
}
