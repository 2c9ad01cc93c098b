/*
 * Base for particles that take no constructor arguments. Every instance shares one
 * ConstantValue(1f) timer, which Particle's constructor samples into lifetime.
 */
package com.talrilia.dunder2d.particle;

import com.talrilia.dunder2d.o.value.ConstantValue;
import com.talrilia.dunder2d.o.value.Value;

public abstract class OriginParticle extends Particle {
	private static final Value DEFAULT_TIMER = new ConstantValue(1f);

	protected OriginParticle() {
		super(DEFAULT_TIMER);
	}
}
