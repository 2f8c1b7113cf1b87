/*
 * Checked exception; getMessage() returns null because the constructor passes nothing up.
 */
package com.evdalia.thermofree;

public class EmptyFieldException extends java.lang.Exception{
	
	public EmptyFieldException(String field){
		
	}
}
