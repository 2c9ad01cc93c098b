package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.CounterLabel;
import com.talrilia.dunder2d.util.IntSource;

public final class PulseFactory {

    /**
     * @param position position
     * @param size size of the label
     * @param color color of pulse frame
     * @param fontColor color of label within frame
     * @param source counter source
     * @param low low size value
     * @param high high size value
     * @param font the font used by the label
     * @return a pulse instance
     */
    public static PulseDecoration create(
            Vec2 position,
            float size,
            Color color,
            Color fontColor,
            IntSource source,
            float low,
            float high,
            SpriteFont font) {

        // The label starts at 0 and is centred; onLayout in the constructor sets the real count.
        CounterLabel label = CounterLabel.create(
                font,
                position,
                size,
                Alignment.CENTER,
                0,
                fontColor
        );

        // The same position object goes to the label and the decoration, and the decoration size
        // comes from the label height rather than size.
        return new PulseDecoration(
                position,
                source,
                low,
                high,
                color,
                label
        );
    }
}
