/*
 * Holds one string, built from characters or from int codes, and gives it back as text, value or
 * toString.
 */
package com.talrilia.dunder2d.math;

public final class AsciiBytes
{
	
	public final String text;
	public final String value;
	
	/**
	 * Characters already written plainly in the source.
	 */
	public AsciiBytes(final char... characters)
	{
		super();
		text = new String(characters);
		// value always equals text; both constructors set them to the same string.
		value = text;
	}
	
	/**
	 * Codes stand as their numbers, joined behind a letter, and are never turned into characters:
	 * (66, 101) gives "n66_101", so names built from the same codes still match.
	 */
	public AsciiBytes(final int... codes)
	{
		super();
		final StringBuilder builder = new StringBuilder("n");
		for (int i = 0; i < codes.length; i ++)
		{
			// The underscore goes before every code but the first: (7, 8, 9) gives "n7_8_9", and
			// no codes give just "n".
			if (i > 0)
			{
				builder.append('_');
			}
			builder.append(codes[i]);
		}
		text = builder.toString();
		value = text;
	}
	
	@Override
	public String toString()
	{
		return text;
	}
	
}
