/*
 * Checks that SoasActivity starts on the main menu, and that its private atlas loader turns each
 * sprite's JSON rectangles into texture coordinates, aspect, size fractions and centre offsets.
 * The loader is called by reflection, for the 2048 texture set, on an activity that is built but
 * not set up. Each page's JSON is read from the source data folder with Gson and compared with the
 * page's regions entry by entry, in order.
 */
package com.talrilia.snake.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.talrilia.dunder2d.atlas.Atlas;
import com.talrilia.dunder2d.atlas.SpriteEntry;
import com.talrilia.dunder2d.texture.Texture;
import com.talrilia.dunder2d.texture.TextureRegion;
import com.talrilia.dunder2d.texture.TextureSet;
import com.talrilia.snake.credits.layout.CreditsHandler;
import com.talrilia.snake.resources.SpriteId;

import java.io.FileReader;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoasActivityTest {

    @Test
    public void startsOnTheMainMenu() {
        final SoasHost host = SoasHost.start();
        // At start the current owner is a CreditsHandler, and the screen shown must be its
        // components' background.
        assertSame(((CreditsHandler) host.game.current).components.background, host.screen());
    }

    /** Each region's page bounds, aspect, size and offsets come from its JSON rectangles. */
    @Test
    public void atlasPagesFollowTheirJson() throws Exception {
        final Method load = SoasActivity.class.getDeclaredMethod("loadAtlasPages", TextureSet.class);
        load.setAccessible(true);
        final Texture[] pages = (Texture[]) load.invoke(Robolectric.buildActivity(SoasActivity.class).get(),
                new TextureSet(2048, 1f));
        for (final Texture page : pages) {
            // The page name's extension is replaced by .json to find its description, so x.png
            // reads x.json.
            final Atlas json = new Gson().fromJson(new FileReader("src/main/data/graphics/2048/"
                    + page.name.substring(0, page.name.lastIndexOf('.')) + ".json"), Atlas.class);
            assertEquals(json.sprites.size(), page.spriteCount);
            for (int i = 0; i < page.spriteCount; i++) {
                final SpriteEntry s = json.sprites.get(i);
                final TextureRegion r = page.sprites[i];
                assertEquals(s.name, r.name);
                if (s.name.equals(SpriteId.shape_rectangle.name())) {
                    // The solid sprite is the one pixel at its centre.
                    assertEquals((s.position.x + s.trimmed.w / 2) / json.w, r.u0, 1e-6f);
                    assertEquals(1f / json.w, r.u1 - r.u0, 1e-6f);
                    assertEquals(1f / json.h, r.v1 - r.v0, 1e-6f);
                    assertEquals(1f, r.scale, 0f);
                    continue;
                }
                assertEquals(s.position.x / json.w, r.u0, 1e-6f);
                assertEquals((s.position.x + s.trimmed.w) / json.w, r.u1, 1e-6f);
                assertEquals(s.position.y / json.h, r.v0, 1e-6f);
                assertEquals((s.position.y + s.trimmed.h) / json.h, r.v1, 1e-6f);
                assertEquals(s.source.w / s.source.h, r.scale, 1e-6f);
                // Size fractions are trimmed over source size: a 30-wide trim of a 40-wide source
                // gives 0.75.
                assertEquals(s.trimmed.w / s.source.w, r.halfWidth, 1e-6f);
                assertEquals(s.trimmed.h / s.source.h, r.halfHeight, 1e-6f);
                // offsetX maps the trimmed centre into -1..1 across the source width: trimmed x 10
                // and width 20 in a 40-wide source give (20 + 20) / 40 - 1 = 0. offsetY is negated
                // because image y runs down.
                assertEquals((2 * s.trimmed.x + s.trimmed.w) / s.source.w - 1, r.offsetX, 1e-6f);
                assertEquals(1 - (2 * s.trimmed.y + s.trimmed.h) / s.source.h, r.offsetY, 1e-6f);
            }
        }
    }
}
