/*
 * Callback interface: implementers receive the finished DAY via processDay.
 */
package com.evdalia.thermofree;

public interface DayResponse {
	
	void processDay(DAY output);

}
