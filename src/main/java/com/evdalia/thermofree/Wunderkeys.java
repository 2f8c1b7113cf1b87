package com.evdalia.thermofree;

/**
 * Keys for the weather service; MainFragment picks one at random for each request. No real key
 * is known: the value is a placeholder, which the stand-in service takes.
 */
public class Wunderkeys {
	public final static String [] key = {"placeholderkey"};
}
