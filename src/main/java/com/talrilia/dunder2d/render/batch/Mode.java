package com.talrilia.dunder2d.render.batch;

/**
 * The mode values, as int constants.
 */
public final class Mode {
	
	
	public static final int SINGLE = 1;
	
	public static final int DOUBLE = 2;
	
	private static final int[] VALUES = new int[] {
		Mode.SINGLE,
		Mode.DOUBLE,
	};
	
	
	/**
	 * The class is final with a protected constructor, so only this package can instantiate it and
	 * nothing can subclass it.
	 */
	protected Mode() {
		super();
	}
}
