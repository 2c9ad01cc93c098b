/*
 * Wraps a text label as a decoration that shows a product's price: on layout it asks the billing
 * manager for the price and, when one is known, puts its display text into the label. Position,
 * depth and tween come from the label at construction, and bounds and drawing pass straight
 * through to it.
 */
package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.billing.BillingManager;
import com.talrilia.dunder2d.billing.Price;
import com.talrilia.dunder2d.billing.ProductId;

public final class AnimatedBody extends StyledDecoration {

    private final ProductId source;

    private final float duration;

    private final StringLabel body;

    private final BillingManager selector;

    public AnimatedBody(StringLabel body, float duration,
                        ProductId source, BillingManager selector) {
        super(body.getPosition(), body.getDepth(), body.tween);
        this.body = body;
        this.duration = duration;
        this.source = source;
        this.selector = selector;
    }

    @Override public final void onLayout() {
        final Price price = selector.getPrice(source);
        // An EMPTY price leaves the label's text and progress as they were, so the label keeps
        // whatever it showed before.
        if (price != Price.EMPTY) {
            body.text = price.display;
            body.setProgress(duration);
        }
    }

    @Override public final float getStart() { return body.getStart(); }
    @Override public final float getRight() { return body.getRight(); }

    @Override public final void draw(SpriteDrawer b) { body.draw(b); }

}
