/*
 * Owns a SoundPool on a dedicated thread. run builds the pool, sizes the bank's arrays and loads
 * every sound through the SoundBank. It then counts down the ready latch and serves commands from
 * the blocking queue until ON_DESTROY arrives. Other threads only add items to the queue, so every
 * pool call happens on this thread. Commands queued before loading finishes wait in the queue
 * until then.
 */
package com.talrilia.dunder2d.media.audio;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;

import com.talrilia.dunder2d.sound.event.PlaySound;
import com.talrilia.dunder2d.sound.event.SoundCommand;
import com.talrilia.dunder2d.sound.event.SoundHandle;
import com.talrilia.dunder2d.sound.event.SoundItem;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;

public class SoundThread extends Thread {

  // commands are queued by other threads and consumed by this thread
  public final BlockingQueue<SoundItem> commands;
  private final SoundBank bank;

  public final    int[]        streamOffsets;
  /**
   * Counted down once, after all sounds are loaded and the output exists.
   */
  private final CountDownLatch ready;

  /**
   * run reads only the initial value; later changes arrive as MUTE and UNMUTE commands.
   */
  private boolean   muted;

  public SoundThread(final BlockingQueue<SoundItem> commands, final SoundBank bank, final int[] offsets, final boolean muted, final CountDownLatch ready) {
    super(SoundThread.class.getSimpleName());
    this.commands      = commands;
    this.bank          = bank;
    this.streamOffsets = offsets;
    this.muted         = muted;
    this.ready         = ready;
  }

  @Override
  public void run() {
    final SoundBank bank = this.bank;
    final boolean muted = this.muted;

    final SoundPool pool;
    // API 21 and later use the builder with game audio attributes, while older devices use the
    // legacy constructor.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      final AudioAttributes attrs = new AudioAttributes.Builder()
          .setUsage(AudioAttributes.USAGE_GAME)
          .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
          .build();
      pool = new SoundPool.Builder()
          .setAudioAttributes(attrs)
          .setMaxStreams(bank.maxStreams)
          .build();
    }
    else {
      pool = new SoundPool(bank.maxStreams, android.media.AudioManager.STREAM_MUSIC, 0);
    }

    // The bank loads into this pool, so this assignment must come before loadAll.
    bank.pool = pool;

    // stream ids of the playing loops, owned by this thread
    final int[] threadOwnedIds = new int[bank.effects.length];

    // total number of sounds: offset of the last multi sound effect plus its count, or the
    // effects alone when there is no multi sound effect
    final int effect_length = bank.loopOffsets.length - 1;
    // Example: with 5 effects and two multi sound effects at offsets 5 and 8, where the last has 4
    // parts, the total is 12 sounds.
    final int loop_offset   = effect_length < 0 ? bank.effects.length : bank.loopOffsets[effect_length];
    final int effect_count = effect_length < 0 ? 0 : bank.loops[effect_length].getCount();
    final int total_temp  = loop_offset + effect_count;
    // Allocated here, before loadAll, because loading writes into both arrays by index.
    bank.streamIds  = new int[total_temp];
    bank.soundNames = new String[total_temp];

    bank.pool.setOnLoadCompleteListener(bank);

    bank.loadAll();

    // bank.streamIds holds the load results and serves as the output's sound ids, while
    // threadOwnedIds holds the loop stream ids, one per effect ordinal.
    final SoundOutput output = new SoundPoolOutput(bank.pool, bank.streamIds, threadOwnedIds, muted);

    this.ready.countDown();

    while (true) {
      try {
        // blocks until a command is available
        final SoundItem request = this.commands.take();
        if (request instanceof PlaySound) {
          final PlaySound ps = (PlaySound) request;
          switch (ps.mode) {
            case ONCE:
              // The command's delay and layer fields are passed as volume and priority.
              output.playOnce(ps.index, ps.delay, ps.layer);
              break;
            case LOOPING:
              output.playLooping(ps.index, ps.delay, ps.layer);
              break;
            default:
              throw new RuntimeException("Unhandled: " + ps.mode);
          }
        }
        else  if (request instanceof SoundHandle) {

          // Stops the loop whose index is the effect ordinal sent by stopLooping.
          output.stop(((SoundHandle)request).handleId);
        } else if (request instanceof SoundCommand) {
          switch ((SoundCommand)request) {
            case MUTE :
              output.setMuted(true);
              this.muted = true;
              break;
            case UNMUTE:
              output.setMuted(false);
              this.muted = false;
              break;

            case STOP_ALL_LOOPING:
              output.stopAll();
              break;
            case ON_DESTROY:
              // Releases the pool and ends run, so later commands are never taken.
              output.release();
              return;
            default:
              throw new RuntimeException("Unhandled: " + request);
          }
        }
      } catch (InterruptedException e) {
        // An interruption ends the thread with an unchecked exception.
        throw new RuntimeException("Interrupted");
      }
    }
  }
  /**
   * Queues the change instead of touching the output, so it takes effect after the commands
   * already queued.
   */
  public final void setMuted(final boolean muted) {
    this.commands.add(muted ? SoundCommand.MUTE : SoundCommand.UNMUTE);
  }
}
