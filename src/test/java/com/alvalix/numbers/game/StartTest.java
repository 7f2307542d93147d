/*
 * Checks the launch path end to end. The Robolectric application must be App's companion instance,
 * and the package's launch intent must name MenuActivity. The menu is built from that intent and
 * checked for its bitmap background, a play button at rest with a click handler and animator, and
 * its three other buttons. The whole window is then drawn into a bitmap and written out as a PNG,
 * so each run leaves a picture of the menu. It does not extend GameTestBase, so no database field
 * is cleared first.
 */
package com.alvalix.numbers.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alvalix.numbers.game.activity.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The README's start command: App first, then the manifest's launcher activity, drawn to target/menu.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherOpensMenuWithAnimatedPlayButton() throws Exception {
        // RuntimeEnvironment creates the Application class the manifest declares, so the cast
        // holds only while that class is App; the identity check then ties App's companion
        // instance to this same object.
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(App.Companion.getInstance() == app);
        // The launcher is looked up through the package manager instead of being named directly,
        // so moving the launcher entry to another activity in the manifest fails here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs create, start, resume and visible. Idling the main looper afterwards lets
        // posted work finish before the checks, such as the play button's animation, which must
        // end before its click handler is set.
        Activity menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The first child of android.R.id.content is the root of the inflated layout.
        View root = ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.getBackground() instanceof BitmapDrawable);
        View play = menu.findViewById(GameResourceIds.Id.playGame);
        // A scale of 1.0, within 0.001, shows the play button's animation has come to rest.
        assertEquals(1.0f, play.getScaleX(), 0.001f);
        assertTrue("click handler is set once the animation stops", play.hasOnClickListeners());
        assertNotNull(play.getStateListAnimator());
        for (int id : new int[]{GameResourceIds.Id.menuShopBtn, GameResourceIds.Id.menuRateUsBtn, GameResourceIds.Id.menuSettingsBtn}) {
            assertTrue(menu.findViewById(id).hasOnClickListeners());
        }

        // The decor view covers the whole window, so its size sizes the bitmap; native graphics
        // mode makes draw() produce real pixels.
        View decor = menu.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // mkdirs creates target only if it is absent. PNG is lossless, so the quality of 100 is
        // ignored, and try-with-resources closes the stream even when compress throws.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
