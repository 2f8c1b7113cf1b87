/*
 * Stores fourteen values about the current weather for one place and returns each through its own
 * getter; getTemp_c hands back the stored int boxed, while getDewpoint returns it as a plain int.
 */
package com.evdalia.thermofree;

/**
 * Holds the current conditions that travel in a DAY. Fields are set once in the constructor and
 * there are no setters. Every value except temp_c and dewpoint_c is kept as unparsed text.
 */
public class CurrentDiWeatherParser{
	
	private String city;
	private String country;
	private int temp_c;
	private String weather;
	private String iconURL;
	private String humidity;
	private String windSpeed;
	private String windDirection;
	private String pressure;
	private String visibility;
	private String radiation;
	private String uv;
	private String theCity;
	private int dewpoint_c;
	
	/**
	 * Parameters follow field order; temp_c arrives as an Integer and is unboxed on assignment, so
	 * a null there throws NullPointerException, whereas dewpoint is already a primitive int.
	 */
	public CurrentDiWeatherParser(String city, String country, Integer temp_c, String weather, String icon,
			String hum, String windspd, String windDir, String pressure, String vis, String radiation, String uv, String theCity, int dewpoint){
		
		this.city=city;
		this.country=country;
		this.temp_c=temp_c;
		this.weather=weather;
		this.iconURL=icon;
		this.humidity=hum;
		this.windSpeed=windspd;
		this.windDirection=windDir;
		this.pressure=pressure;
		this.visibility=vis;
		this.radiation=radiation;
		this.uv=uv;
		// theCity is kept apart from city; the two come from separate parameters and nothing here
		// links them.
		this.theCity=theCity;
		this.dewpoint_c=dewpoint;
	}
	
	public String getCity(){
		return city;
	}
	
	public String getCountry(){
		return country;
	}
	/**
	 * Boxes the int field, so the result is never null even though the constructor took an
	 * Integer.
	 */
	public Integer getTemp_c(){
		return temp_c;
	}
	
	public String getWeather(){
		return weather;
	}
	
	public String getWeatherIcon(){
		return iconURL;
	}
	
	public String getHumidity(){
		return humidity;
	}
	
	public String getWindSpeed(){
		return windSpeed;
	}
	
	public String getWindDirection(){
		return windDirection;
	}
	
	public String getPressure(){
		return pressure;
	}
	
	public String getVisibility(){
		return visibility;
	}
	
	public String getRadiation(){
		return radiation;
	}
	
	public String getUltraViolet(){
		return uv;
	}
	
	public String gettheCity(){
		return theCity;
	}
	
	public int getDewpoint(){
		return dewpoint_c;
	}

}
