/*
 * Holds one row of the mph table: an integer id and the text of its mph column, which LazyH reads
 * as the wind unit.
 */
package com.evdalia.thermofree;

public class MPH {

	private int id;
	private String mph;

	public MPH() {}
	
	public MPH(int _id) {
		this.id = _id;
	}
	
	public MPH(String mph) {
		this.mph = mph;
	}
	
	public int getId(){
		return id;
	}
	public void setId(int _id){
		this.id = _id;
	}
	
	public String getMPH(){
		return mph;
	}
	public void setMPH(String t){
		this.mph = t;
	}
}
