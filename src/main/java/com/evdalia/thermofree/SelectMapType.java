/*
 * Groups five public static string constants whose values serve as map type labels.
 */
package com.evdalia.thermofree;

public class SelectMapType {
	public static String NORMAL = "Normal";
	public static String HYBRID = "hybrid";
	public static String SATELLITE = "Satellite";
	public static String TERAIN = "Terain";
	public static String NON = "Non";
}
