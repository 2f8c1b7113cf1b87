package com.evdalia.thermofree;

/**
 * Row holder for the temperature unit table; the id is 0 until it is set.
 */
public class Temp {

	private int id;
	private String temperature;

	public Temp() {}
	
	public int getId(){
		return id;
	}
	public void setId(int _id){
		this.id = _id;
	}
	
	public String getTemperature(){
		return temperature;
	}
	public void setTemperature(String t){
		this.temperature = t;
	}
}
