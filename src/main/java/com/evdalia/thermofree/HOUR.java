/*
 * Carries one hourly result: current conditions, the list of hours and an error number.
 */
package com.evdalia.thermofree;

import java.util.ArrayList;

public class HOUR{
	private CurrentHWeatherParser current;
	/**
	 * Package access, unlike the other two fields, so same-package code can read or swap the list
	 * directly.
	 */
	ArrayList<HourlyWeatherParser> hourly;
	private int error;
	
	public HOUR(CurrentHWeatherParser current, ArrayList<HourlyWeatherParser> hourly, int errorNo){
		this.current=current;
		this.hourly=hourly;
		this.error=errorNo;
	}
	
	public CurrentHWeatherParser getCurrentObject(){
		return current;
	}
	
	public ArrayList<HourlyWeatherParser> getHourlyObject(){
		
		return hourly;
	}
	
	public int getError(){
		return error;
	}
}
