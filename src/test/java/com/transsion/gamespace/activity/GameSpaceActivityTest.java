package com.transsion.gamespace.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.transsion.gamespace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameSpaceActivityTest {

    @Test
    public void launcherShowsAddedGamesAndAllowsPlayOnlyInFront() {
        ActivityController<GameSpaceActivity> controller = Robolectric.buildActivity(GameSpaceActivity.class).setup();
        ShadowLooper.idleMainLooper();
        GameSpaceActivity activity = controller.get();
        assertEquals("Game Space", activity.getTitle().toString());
        // Without the game-mode app's game list no game is added.
        assertEquals("0 games added", ((TextView) activity.findViewById(R.id.gs_games_count)).getText().toString());
        assertTrue(GameSpaceActivity.canInteract);
        controller.pause();
        assertFalse(GameSpaceActivity.canInteract);
    }
}
