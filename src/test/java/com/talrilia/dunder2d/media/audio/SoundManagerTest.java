/*
 * Checks the sound layer under Robolectric: that a chosen sound mode is stored in and read back
 * from shared preferences, and that a SoundThread fills a SoundBank's name table from the app's
 * assets. One bank test runs the thread on its own thread with a readiness latch. The other runs
 * it without any multi-part cues.
 */
package com.talrilia.dunder2d.media.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilia.dunder2d.sound.event.SoundCommand;
import com.talrilia.dunder2d.sound.event.SoundItem;
import com.talrilia.snake.sound.SoundCue;
import com.talrilia.snake.sound.SoundEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void soundModeRoundTripsThroughPreferences() {
        final SharedPreferences prefs = context.getSharedPreferences("com.talrilia.snake", 0);
        // No other collaborators are passed (nulls), since only the preference write from setMode
        // is checked.
        new SoundManager(prefs, null, null, SoundMode.MUSIC_AND_FX).setMode(SoundMode.FX_ONLY);
        assertEquals(SoundMode.FX_ONLY,
                SoundMode.fromValue(prefs.getInt("dunder2d-sound", SoundMode.MUSIC_AND_FX.value)));
    }

    @Test
    public void soundThreadLoadsEveryEffectAndEveryCuePartFromAssets() throws Exception {
        final int[] offsets = SoundOffsets.computeOffsets(SoundEvent.values().length, SoundCue.values());
        final SoundBank bank = new SoundBank(context, SoundEvent.values(), SoundCue.values(), offsets);
        final CountDownLatch ready = new CountDownLatch(1);
        final LinkedBlockingQueue<SoundItem> commands = new LinkedBlockingQueue<>();
        final SoundThread thread = new SoundThread(commands, bank, offsets, false, ready);
        thread.start();
        // Fails the test if the latch is not released within 10 seconds; ON_DESTROY is queued only
        // after this wait.
        assertTrue(ready.await(10, TimeUnit.SECONDS));
        commands.add(SoundCommand.ON_DESTROY);
        // join has a 10-second timeout and does not fail the test if the thread is still alive.
        thread.join(10000);

        // The bank needs one name per event plus 17 more, and none of them may be null.
        assertEquals(SoundEvent.values().length + 17, bank.soundNames.length);
        for (final String name : bank.soundNames) assertNotNull(name);
        assertEquals("firework_5", bank.soundNames[bank.soundNames.length - 1]);
    }

    @Test
    public void soundThreadLoadsABankWithoutMultiSoundEffects() {
        final SoundBank bank = new SoundBank(context, SoundEvent.values(), new MultiSoundEffect[0], new int[0]);
        final LinkedBlockingQueue<SoundItem> commands = new LinkedBlockingQueue<>();
        // The stop command is queued first, because run() executes the loop on the test thread
        // rather than a new one.
        commands.add(SoundCommand.ON_DESTROY);
        new SoundThread(commands, bank, new int[0], false, new CountDownLatch(1)).run();
        // With no cues and empty offsets, the table holds exactly one entry per event.
        assertEquals(SoundEvent.values().length, bank.soundNames.length);
        assertEquals(SoundEvent.values()[0].name(), bank.soundNames[0]);
    }
}
