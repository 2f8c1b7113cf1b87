/*
 * Throws EmptyFieldException for an empty string; a null argument throws NullPointerException
 * instead.
 */
package com.evdalia.thermofree;

public class CustomExceptions{
	
	public void Field(String field) throws EmptyFieldException{
		if (field.equalsIgnoreCase("")){
			throw new EmptyFieldException(field);	
		}
		
	}
}
