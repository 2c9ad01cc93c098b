/*
 * Holds one theme's head sprites for the dead, bounce and happy moods plus the chewing animation,
 * as built by MoodSpriteFactory.createMoods.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.texture.Animation2;
import com.talrilia.dunder2d.texture.SpriteKey;

public final class MoodSprites {
    public final SpriteKey dead;
    public final SpriteKey bounce;
    public final SpriteKey happy;
    public final Animation2 chewing;
    
    
    public MoodSprites(SpriteKey dead,
                        SpriteKey bounce,
                        SpriteKey happy,
                        Animation2 chewing) {
        
        this.dead = dead;
        this.bounce = bounce;
        this.happy = happy;
        this.chewing = chewing;
    }
}
