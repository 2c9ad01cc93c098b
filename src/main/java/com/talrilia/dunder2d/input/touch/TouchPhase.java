/*
 * Int phase codes 1 to 5 in a holder that cannot be instantiated; zero matches none of them.
 */
package com.talrilia.dunder2d.input.touch;

/**
 * What a touch sample records. TouchTracker stores it in the sample's pointerId field, and
 * SelectionTool reads it from there.
 */
public final class TouchPhase {

	public static final int DOWN = 1;
	public static final int MOVE = 2;
	public static final int UP = 3;
	public static final int CANCEL = 4;
	public static final int INTERRUPT = 5;

	private TouchPhase() {}

}
