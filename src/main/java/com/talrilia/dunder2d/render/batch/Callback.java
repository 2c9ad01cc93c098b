/*
 * SceneRenderer runs this once, at the end of the first drawn frame.
 */
package com.talrilia.dunder2d.render.batch;

public interface Callback
{
	public abstract void onFinished();
}
