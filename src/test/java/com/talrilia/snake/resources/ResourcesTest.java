/*
 * Checks the packed graphics and the font against the code that indexes them. For each LayerType
 * it loads the encrypted atlas for the selected texture set and checks that the atlas image maps
 * back to that layer. It reads the page size from the PNG header, checks that every sprite fits on
 * its page, and builds a Texture of name-only regions. SpriteLookup then resolves every SpriteId
 * and SpriteFrames entry against those pages, and the texture unit each one uses is checked. A
 * second test requires a glyph for every character the game's text can show.
 */
package com.talrilia.snake.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talrilia.dunder2d.atlas.Atlas;
import com.talrilia.dunder2d.atlas.SpriteEntry;
import com.talrilia.dunder2d.diagnostics.RuntimeMemory;
import com.talrilia.dunder2d.interpolation.AssetLoader;
import com.talrilia.dunder2d.text.font.FontLoader;
import com.talrilia.dunder2d.text.font.GlyphMap;
import com.talrilia.dunder2d.texture.HandleHolder;
import com.talrilia.dunder2d.texture.SpriteLookup;
import com.talrilia.dunder2d.texture.Texture;
import com.talrilia.dunder2d.texture.TextureRegion;
import com.talrilia.dunder2d.texture.TextureRegistry;
import com.talrilia.dunder2d.texture.TextureSetSelector;
import com.talrilia.snake.R;

import java.io.DataInputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everySpriteAndFrameResolvesToARegionOfItsPage() throws Exception {
        // The texture set is picked from the runtime memory, so its path prefix chooses which page
        // size is checked.
        final TextureRegistry registry = new TextureRegistry(context,
                new TextureSetSelector.Builder(RuntimeMemory.INSTANCE).build().select(),
                LayerType.values(), new HandleHolder(SpriteId.shape_rectangle));
        final String prefix = registry.textureSet.pathPrefix();
        final Texture[] pages = new Texture[LayerType.values().length];
        for (LayerType layer : LayerType.values()) {
            final Atlas atlas = AssetLoader.INSTANCE.loadEncrypted(context, prefix + layer.name(), Atlas.class, null);
            // findHandle must map the atlas image name back to the layer it was loaded for.
            assertEquals(layer, registry.findHandle(atlas.image));
            // The page image is a PNG of the atlas's size (IHDR width and height).
            try (DataInputStream png = new DataInputStream(context.getAssets().open(prefix + atlas.image))) {
                // A PNG begins with an 8-byte signature, then the IHDR chunk's 4-byte length and
                // 4-byte type. Skipping those 16 bytes leaves width then height as big-endian
                // ints, which is what readInt reads.
                png.skipBytes(16);
                assertEquals(atlas.w, png.readInt());
                assertEquals(atlas.h, png.readInt());
            }
            final Texture page = new Texture(atlas.image, layer.ordinal(), atlas.w, atlas.h, atlas.sprites.size());
            for (SpriteEntry s : atlas.sprites) {
                // The trimmed rectangle placed at the sprite's position must lie wholly inside the
                // page; the sprite name is the failure message.
                assertTrue(s.name, s.position.x >= 0 && s.position.y >= 0
                        && s.position.x + s.trimmed.w <= atlas.w && s.position.y + s.trimmed.h <= atlas.h);
                // Only page, name and aspect are needed by the lookups below, so the remaining
                // coordinates get fixed values.
                page.sprites[page.spriteCount++] = new TextureRegion(page, s.name, s.source.w / s.source.h,
                        0, 0, 0, 0, 1, 1, 0, 0);
            }
            pages[layer.ordinal()] = page;
        }

        // Backgrounds are drawn from the background unit, every other sprite from the main one.
        for (TextureRegion region : SpriteLookup.buildSpriteArray(pages, SpriteId.values()))
            assertEquals(region.name, region.name.startsWith("bg_") ? LayerType.background.ordinal()
                    : LayerType.main.ordinal(), region.page.unit);
        final SpriteFrames[] animations = SpriteFrames.values();
        // offsets[i] is where animation i's first frame sits in the flat frame array, a running
        // sum of earlier frame counts. For example, counts 3, 2 and 4 give offsets 0, 3 and 5.
        final int[] offsets = new int[animations.length];
        for (int i = 1; i < animations.length; i++)
            offsets[i] = offsets[i - 1] + animations[i - 1].frameCount();
        for (TextureRegion frame : SpriteLookup.buildFrameArray(pages, animations, offsets))
            assertEquals(frame.name, LayerType.main.ordinal(), frame.page.unit);
    }

    @Test
    public void everyCharacterOfTheGameTextHasAGlyph() throws Exception {
        final GlyphMap font = new FontLoader(context).load(context.getString(R.string.text_sources_comma_separated));
        // Every string resource, and what labels build: digits, clock ':' and '.', "3/9", "hard 2-5".
        final StringBuilder text = new StringBuilder("0123456789:./-?");
        // Reflection over R.string picks up every string resource, so a newly added string is
        // checked without changing the test.
        for (Field id : R.string.class.getFields())
            text.append(context.getString(id.getInt(null)));
        for (char c : text.toString().toCharArray())
            assertNotNull("no glyph for '" + c + "'", font.pages[c >> 8] == null ? null : font.pages[c >> 8][c & 0xFF]);
    }
}
