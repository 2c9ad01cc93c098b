/*
 * Combines int dimensions into one value: zero for none, an IllegalArgumentException for exactly
 * one, otherwise the first plus the product of the rest.
 */
package com.talrilia.dunder2d.math;

import java.util.Arrays;

public final class Offset
{
	
	public final int value;
	
	public Offset(final int... dimensions)
	{
		super();
		if (dimensions.length == 0)
		{
			value = 0;
		}
		else if (dimensions.length == 1)
		{
			throw new IllegalArgumentException(Arrays.toString(dimensions));
		}
		else // dimensions.length >= 2
		{
			int offset = dimensions[0];
			int scale = 1;
			for (int i = 1; i < dimensions.length; i ++)
			{
				scale *= dimensions[i];
			}
			// For example, (3, 4, 5) gives 3 + 4 * 5 = 23.
			value = offset + scale;
		}
	}
	
}
