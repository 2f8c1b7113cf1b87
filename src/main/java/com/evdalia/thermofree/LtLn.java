/*
 * Holds one stored location row: an integer id plus latitude and longitude kept as strings, filled
 * through the constructors or the setters.
 */
package com.evdalia.thermofree;

public class LtLn {
	private int id;
	private String lat;
	private String lon;

	public LtLn() {}
	
	public LtLn(int _id) {
		this.id = _id;
	}
	
	public LtLn(String passed_lat, String passed_lon) {
		this.lat = passed_lat;
		this.lon = passed_lon;
	}
	
	public int getId(){
		return id;
	}
	public void setId(int _id){
		this.id = _id;
	}
	
	public String getLatitude(){
		return lat;
	}
	public void setLatitude(String lt){
		this.lat = lt;
	}
	
	public String getLongitude(){
		return lon;
	}
	public void setLongitude(String ln){
		this.lon = ln;
	}
}
