/*
 * Loads the real font from assets and checks how a centred StringLabel measures its text. Each
 * character's advance is its glyph's hw plus 0.1. The width is 0.5 * 2 times the summed advances,
 * and start and right lie half that sum on either side of x = 1.
 */
package com.talrilia.dunder2d.text.layout;

import static org.junit.Assert.assertEquals;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.text.font.FontLoader;
import com.talrilia.dunder2d.texture.SpriteFont;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringLabelTest {

    @Test
    public void widthFollowsTheTextAndTheGlyphsAdvances() {
        final SpriteFont font = new SpriteFont(null, null, null,
                new FontLoader(RuntimeEnvironment.getApplication()).load("font"), null);
        final StringLabel label = StringLabel.create(font, AbsVector.of(1f, 0f), 0f, Alignment.CENTER,
                0.5f, Color.WHITE, "ab");
        // Advance per character as the assertions reckon it: the glyph's hw plus 0.1.
        final float a = font.glyphFor('a').hw + 0.1f, b = font.glyphFor('b').hw + 0.1f;
        final float question = font.glyphFor('?').hw + 0.1f;

        assertEquals(0.5f * 2 * (a + b), label.getWidth(), 1e-5f);
        assertEquals(1f - (a + b) / 2, label.getStart(), 1e-5f);
        assertEquals(1f + (a + b) / 2, label.getRight(), 1e-5f);

        // A character the font lacks measures as '?'.
        label.text = "a\u4e2d";
        // Setting text directly is enough for getWidth to give a new value, so the width is
        // measured from the current text.
        assertEquals(0.5f * 2 * (a + question), label.getWidth(), 1e-5f);
    }
}
