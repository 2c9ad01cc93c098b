/*
 * Starts the host as the activity does, taps world positions worked out from the style constants
 * resolved against VIEW, and checks the current screen, the sound mode, and the calls and sounds
 * the host recorded. tap hands a world Vec2's coordinates to the host. menu reaches into the
 * components of the current credits handler. Each test is a fresh host, so taps in one test never
 * carry over to another.
 */
package com.talrilia.snake.credits.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.media.audio.SoundMode;
import com.talrilia.dunder2d.util2.Layout;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.snake.config.style.common.Anchors;
import com.talrilia.snake.config.style.common.Offsets;
import com.talrilia.snake.config.style.screens.MainMenu;
import com.talrilia.snake.credits.screen.CreditsScreen;
import com.talrilia.snake.dialog.ExitDialogScreen;
import com.talrilia.snake.ui.SoasHost;
import com.talrilia.snake.unlockable.WelcomeScene;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The main menu that MenuScreens.createScreens builds, as SoasActivity starts it: taps at the
 * places the style constants lay the buttons out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoasHost.Sounds.class)
public class MenuScreensTest {

    /** The host's 1080x1920 screen at the game's 9:16 aspect. */
    private static final Viewport VIEW = new Viewport(0.5625f, 1080, 1920, 1f);

    private static void tap(SoasHost host, Vec2 world) {
        host.tapAt(world.getX(), world.getY());
    }

    private static CreditsComponents menu(SoasHost host) {
        // The cast throws ClassCastException unless host.game.current is a CreditsHandler.
        return ((CreditsHandler) host.game.current).components;
    }

    @Test
    public void creditsThenCloseReturnsToWelcome() {
        SoasHost host = SoasHost.start();
        // x is the origin's x plus two spacings past the offset Layout.centerOffset gives for
        // three buttons; y is the origin's own.
        tap(host, Offsets.origin.resolve(VIEW).plus(Layout.centerOffset(Offsets.spacing, 3) + 2 * Offsets.spacing, 0));
        assertTrue(host.report(), host.screen() instanceof CreditsScreen);

        // The sidebar button's body is already a world position, so it is tapped without resolving
        // it against VIEW.
        tap(host, menu(host).sidebar.layout.button.body);
        assertTrue(host.report(), host.screen() instanceof WelcomeScene);
    }

    @Test
    public void audioButtonCyclesAndKeepsSoundMode() {
        SoasHost host = SoasHost.start();
        // This first read is discarded, so the contains check below is made on the read that
        // follows the tap.
        host.hostCalls();
        // A tap on the button at Anchors.origin moves the mode to FX_ONLY, and a second tap moves
        // it on to MUTE.
        tap(host, Anchors.origin.resolve(VIEW));
        assertEquals(SoundMode.FX_ONLY, menu(host).background.context.sound.mode);
        List<String> calls = host.hostCalls();
        // The mode's value is stored under the preference name dunder2d-sound.
        assertTrue(calls.toString(), calls.contains("pref dunder2d-sound = " + SoundMode.FX_ONLY.value));

        tap(host, Anchors.origin.resolve(VIEW));
        assertEquals(SoundMode.MUTE, menu(host).background.context.sound.mode);
    }

    @Test
    public void backOpensExitDialogWhoseStayClosesIt() {
        SoasHost host = SoasHost.start();
        host.back();
        ExitDialogScreen dialog = (ExitDialogScreen) host.screen();

        // stay is the right-hand button of the dialog's bottom row
        tap(host, dialog.scene.overlay.pointers.actions[1].body);
        assertTrue(host.report(), host.screen() instanceof WelcomeScene);
        // Staying closes the dialog without the host being asked to finish.
        assertFalse(host.hostCalls().contains("finish"));
    }

    @Test
    public void quitEndsTheActivity() {
        SoasHost host = SoasHost.start();
        host.back();
        // actions[0], the left-hand button of the bottom row, quits.
        tap(host, ((ExitDialogScreen) host.screen()).scene.overlay.pointers.actions[0].body);
        List<String> calls = host.hostCalls();
        assertTrue(calls.toString(), calls.contains("finish"));
    }

    @Test
    public void lockedEndlessPlaysLockedCueAndStays() {
        SoasHost host = SoasHost.start();
        // Read and ignored, so the check below is made only on the read taken after the tap.
        host.sounds();
        // Unlike the other taps, playOffset's coordinates are used as a world position directly
        // and are not resolved against VIEW.
        tap(host, AbsVector.of(MainMenu.playOffset.x, MainMenu.playOffset.y));
        List<String> sounds = host.sounds();
        assertTrue(sounds.toString(), sounds.contains("locked"));
        // The locked cue plays and the welcome scene stays current.
        assertTrue(host.report(), host.screen() instanceof WelcomeScene);
    }
}
