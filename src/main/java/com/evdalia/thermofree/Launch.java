package com.evdalia.thermofree;

/**
 * Row holder for the launch counter table; the id is 0 until it is set.
 */
public class Launch {

	private int id;
	private int launch;

	public Launch() {}
	
	public int getId(){
		return id;
	}
	public void setId(int _id){
		this.id = _id;
	}
	
	public int getLaunch(){
		return launch;
	}
	public void setLaunch(int l){
		this.launch = l;
	}
}
