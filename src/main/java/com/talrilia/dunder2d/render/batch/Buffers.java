/*
 * Allocates direct NIO buffers in native byte order, sized in elements, which ShaderProgram fills
 * with mesh data for its GL calls.
 */
package com.talrilia.dunder2d.render.batch;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

final class Buffers
{
	
	static FloatBuffer allocFloatBuffer(final int elementCount)
	{
		final FloatBuffer direct;
		final ByteBuffer bytes = ByteBuffer.allocateDirect(4 * elementCount);
		// The order must be set before asFloatBuffer, because the view takes its byte order when
		// it is created.
		bytes.order(ByteOrder.nativeOrder());
		direct = bytes.asFloatBuffer();
		return direct;
	}
	
	static ShortBuffer allocShortBuffer(final int elementCount)
	{
		final ShortBuffer direct;
		final ByteBuffer bytes = ByteBuffer.allocateDirect(2 * elementCount);
		bytes.order(ByteOrder.nativeOrder());
		direct = bytes.asShortBuffer();
		return direct;
	}
}
