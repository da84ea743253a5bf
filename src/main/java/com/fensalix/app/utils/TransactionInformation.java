/*
 * Holds an int pair, from and to, written as text like 3_7; toString output parses back through
 * fromString.
 */
package com.fensalix.app.utils;

public class TransactionInformation {

	public TransactionInformation(){
		
	}	
	
	/**
	 * Returns null unless splitting gives exactly two parts; non-numeric parts throw
	 * NumberFormatException.
	 */
	public static TransactionInformation fromString(String s) {
		String[] tokens = s.split("_");
		
		if (tokens.length != 2) return null; 
		
		TransactionInformation transaction = new TransactionInformation();
		
		transaction.setFrom(Integer.parseInt(tokens[0]));
		transaction.setTo(Integer.parseInt(tokens[1]));
		
		return transaction;
	}

	public int getFrom() {
		return from;
	}

	public int getTo() {
		return to;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public void setTo(int to) {
		this.to = to;
	}
	
	@Override
	public String toString() {
		return from + "_" + to;
	}
	
	public TransactionInformation(int _from, int _to) {
		from = _from;
		to = _to;
	}
	
	private int from;	
	private int to;
	

}
