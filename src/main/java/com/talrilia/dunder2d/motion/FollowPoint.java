package com.talrilia.dunder2d.motion;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;

public final class FollowPoint implements TargetedMotion {

    private final Vec2 source;
    private final AbsVector origin;
    private final AbsVector offset;
    private AbsVector target;

    public FollowPoint(Vec2 source) {
        this.source = source;
        // The source position at construction is the reference, and the target moves by however
        // far the source has moved since.
        this.origin = AbsVector.copyOf(source);
        this.offset = AbsVector.zero();
    }

    /**
     * Begin moving the target along with the source
     * @param target to move, keeping its current position as the offset
     */
    @Override
    public void setTarget(AbsVector target) {
        offset.copyFrom(target);
        this.target = target;
    }

    @Override
    public boolean update(float delta) {
        float x = source.getX() - origin.posX;
        float y = source.getY() - origin.posY;
        // setTarget must be called before the first update.
        target.setPosition(x + offset.posX, y + offset.posY);
        return true;
    }
}
