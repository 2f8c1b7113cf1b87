package com.evdalia.thermofree;

import java.util.ArrayList;

/**
 * The result passed to DayResponse.processDay: current conditions, the daily forecast list and an
 * error code.
 */
public class DAY{
	private CurrentDiWeatherParser parse1;
	private ArrayList<Forecast10DayParser> parse2;
	private int error;
	
	public DAY(CurrentDiWeatherParser parser1, ArrayList<Forecast10DayParser> parser2, int errorNo){
		parse1=parser1;
		parse2=parser2;
		error=errorNo;
	}
	
	public CurrentDiWeatherParser getCurrentObject(){
		return parse1;
	}
	
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public ArrayList<Forecast10DayParser> getDailyObject(){
		
		return parse2;
	}
	
	public int getError(){
		return error;
	}
}
