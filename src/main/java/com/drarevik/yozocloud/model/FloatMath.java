package com.drarevik.yozocloud.model;

/**
 * This is a math-oriented class that includes static functions used to do
 * integer float math.
 */
public class FloatMath
{
	public static int scale(int a, float scale)
	{
		// Adding 0.5 before the int cast rounds to nearest only for non-negative results, e.g. 3 *
		// 1.5 = 4.5 gives 5.
		return (int)( a * scale + 0.5);
	}
	
	public static int unscale(int a, float scale)
	{
		return (int)( a / scale + 0.5);
	}
}
