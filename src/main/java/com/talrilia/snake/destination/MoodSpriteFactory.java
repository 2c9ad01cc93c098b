/*
 * Resolves a theme's snake-head mood sprites by rewriting the names of template enum constants and
 * looking them up with valueOf, then wraps them in a MoodSprites. A missing constant fails fast
 * with a RuntimeException that includes the name it looked up.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.texture.Animation2;
import com.talrilia.dunder2d.texture.FrameKey;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.snake.theme.Styles;
import com.talrilia.snake.style.timing.Timing;
import com.talrilia.snake.resources.SpriteFrames;
import com.talrilia.snake.resources.SpriteId;

public final class MoodSpriteFactory {
    
    
    public static MoodSprites createMoods(String theme) {
        SpriteKey dead = findSprite(theme, "dead");
        SpriteKey bounce = findSprite(theme, "bounce");
        SpriteKey happy = findSprite(theme, "happy");
        Animation2 chewing = new Animation2(
            findSpriteSequence(theme, "chewing"),
            Timing.DEFAULT
        );
        
        return new MoodSprites(dead, bounce, happy, chewing);
    }
    
    private static SpriteKey findSprite(String theme, String type) {
        // Starts from the happy head constant's name, swaps the snake prefix for theme and the
        // word happy for type. With type happy the second replace leaves the name as is; with type
        // dead, happy in the name becomes dead. String.replace swaps every occurrence.
        String name = SpriteId.snake_minty_head_happy.name().replace(snakePrefix, theme).replace("happy", type);
        
        try {
            return SpriteId.valueOf(name);
        } catch (IllegalArgumentException ex) {
            throw new RuntimeException("Missing mood sprite: " + name);
        }
    }
    
    private static FrameKey findSpriteSequence(String theme, String type) {
        String name = SpriteFrames.snake_minty_head_chewing.name().replace(snakePrefix, theme).replace("chewing", type);
        
        try {
            return SpriteFrames.valueOf(name);
        } catch (IllegalArgumentException ex) {
            throw new RuntimeException("Missing mood sprite sequence: " + name);
        }
    }
    
    private static final String snakePrefix = Styles.Sprites.Snake.PREFIX;
}
