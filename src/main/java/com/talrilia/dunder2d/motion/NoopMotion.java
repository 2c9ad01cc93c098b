/*
 * Shared motion whose update changes nothing and always returns false, so it reports itself as
 * finished.
 */
package com.talrilia.dunder2d.motion;

public final class NoopMotion implements Motion {

    public static final NoopMotion INSTANCE = new NoopMotion();

    private NoopMotion() {}

    @Override
    public boolean update(float delta) {
        return false;
    }
}
