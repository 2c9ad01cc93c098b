/*
 * Frame-set keys for animated sprites; each constant carries how many frames its animation has and
 * reports that count through frameCount.
 */
package com.talrilia.snake.resources;

import com.talrilia.dunder2d.texture.FrameKey;

public enum SpriteFrames implements FrameKey {
    /**
     * The pointer hand has three frames and both gate flag sets have forty; every snake head
     * chewing set below has two.
     */
    pointer_hand(3),
    gate_flag(40),
    gate_flag_shadow(40),
    snake_bee_head_chewing(2),
    snake_camo_head_chewing(2),
    snake_cyclops_head_chewing(2),
    snake_minty_head_chewing(2),
    snake_rune_head_chewing(2),
    snake_dragon_head_chewing(2),
    snake_phantom_head_chewing(2),
    snake_twist_head_chewing(2),
    snake_koala_head_chewing(2),
    snake_loglady_head_chewing(2),
    snake_moustache_head_chewing(2),
    snake_dino_head_chewing(2),
    snake_ninja_head_chewing(2),
    snake_snout_head_chewing(2),
    snake_bunny_head_chewing(2),
    snake_robo_head_chewing(2),
    snake_rainbow_head_chewing(2),
    snake_rust_head_chewing(2),
    snake_shrimp_head_chewing(2),
    snake_stripes_head_chewing(2),
    snake_tiara_head_chewing(2),
    snake_rattle_head_chewing(2),
    snake_zombie_head_chewing(2),
    snake_golden_head_chewing(2),
    snake_maki_head_chewing(2);

    private final int length;

    /**
     * The count is fixed when the constant is created and never changes.
     */
    SpriteFrames(int frameCount) {
        length = frameCount;
    }

    @Override
    public final int frameCount() {
        return length;
    }
}
