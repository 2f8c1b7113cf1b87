/*
 * Carries one daily result: current conditions, the forecast days LazyD lists, and an error
 * number. getDailyObject returns the stored list itself, so edits show through.
 */
package com.evdalia.thermofree;

import java.util.ArrayList;

public class DAY{
	private CurrentDiWeatherParser current;
	private ArrayList<Forecast10DayParser> daily;
	private int error;
	
	public DAY(CurrentDiWeatherParser current, ArrayList<Forecast10DayParser> daily, int errorNo){
		this.current=current;
		this.daily=daily;
		error=errorNo;
	}
	
	public CurrentDiWeatherParser getCurrentObject(){
		return current;
	}
	
	public ArrayList<Forecast10DayParser> getDailyObject(){
		
		return daily;
	}
	
	public int getError(){
		return error;
	}
}
