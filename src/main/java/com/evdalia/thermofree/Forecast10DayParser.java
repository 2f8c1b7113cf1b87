/*
 * One forecast day with a title, a date split into day, month and year ints, an icon string and a
 * description, all fixed at construction. LazyD prints the title with day/month/year and picks its
 * image from the description.
 */
package com.evdalia.thermofree;

public class Forecast10DayParser{
	
	private String title;
	private int day;
	private int month;
	private int year;
	private String weatherIcon;
	private String description;
	
	public Forecast10DayParser(String title, int day, int month, int year, String icon, String description){
		
		this.title=title;
		this.day=day;
		this.month=month;
		this.year=year;
		this.weatherIcon=icon;
		this.description=description;		
	}
	
	public String getTitle(){
		return title;
	}
	
	public int getDay(){
		return day;
	}
	
	public int getMonth(){
		return month;
	}
	
	public int getYear(){
		return year;
	}
	
	public String getWeatherIcon(){
		return weatherIcon;
	}
	
	public String getDescription(){
		return description;
	}

}
