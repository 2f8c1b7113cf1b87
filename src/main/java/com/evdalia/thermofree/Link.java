/*
 * Holds a single public static string constant named TEST_DEVICE.
 */
package com.evdalia.thermofree;

public class Link {
	public static String TEST_DEVICE = "E45966495C9C22EF284438CAC86896B3";
}
