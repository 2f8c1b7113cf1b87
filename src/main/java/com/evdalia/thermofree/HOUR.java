package com.evdalia.thermofree;

import java.util.ArrayList;

/**
 * The result for the hourly view: current conditions, hourly rows and an error code.
 */
public class HOUR{
	private CurrentHWeatherParser parse1;
	ArrayList<HourlyWeatherParser> parser2;
	private int error;
	
	public HOUR(CurrentHWeatherParser parse1, ArrayList<HourlyWeatherParser> parser, int errorNo){
		this.parse1=parse1;
		this.parser2=parser;
		this.error=errorNo;
	}
	
	public CurrentHWeatherParser getCurrentObject(){
		return parse1;
	}
	
	/**
	 * Hands out the stored list itself.
	 */
	public ArrayList<HourlyWeatherParser> getHourlyObject(){
		
		return parser2;
	}
	
	public int getError(){
		return error;
	}
}
