/*
 * One hour of forecast kept entirely as text, including temperature, dewpoint, cloud and snow, so
 * nothing is parsed or range-checked here; values are fixed at construction and read back through
 * eleven getters.
 */
package com.evdalia.thermofree;

public class HourlyWeatherParser {
	
	private String time;
	private String day;
	private String temperature;
	private String dewpoint;
	private String condition;
	private String weatherIcon;
	private String windSpeed;
	private String windDirection;
	private String humidity;
	private String cloud;
	private String snow;
	
	/**
	 * All eleven parameters are Strings, so two swapped arguments still compile; keep the order
	 * time, day, temperature, dewpoint, condition, icon, wind speed, wind direction, humidity,
	 * cloud, snow.
	 */
	public HourlyWeatherParser(String time, String day, String temperature, String dewpoint, String condition, String icon,  String windSpeed, String windDirection, 
			String humidity, String cloud, String snow){
		
		this.time=time;
		this.day=day;
		this.temperature=temperature;
		this.dewpoint=dewpoint;
		this.condition=condition;
		this.weatherIcon=icon;
		this.windSpeed=windSpeed;
		this.windDirection=windDirection;
		this.humidity=humidity;
		this.cloud=cloud;
		this.snow=snow;
	}
	
	public String getTime(){
		return time;
	}
	
	public String getDay(){
		return day;
	}
	
	public String getTemperature(){
		return temperature;
	}
	
	public String getDewpoint(){
		return dewpoint;
	}
	
	public String getCondition(){
		return condition;
	}
	
	public String getWeatherIcon(){
		return weatherIcon;
	}
	
	public String getWindSpeed(){
		return windSpeed;
	}
	
	public String getWindDirection(){
		return windDirection;
	}
	
	public String getHumidity(){
		return humidity;
	}
	
	public String getCloud(){
		return cloud;
	}
	
	public String getSnow(){
		return snow;
	}
	

}
