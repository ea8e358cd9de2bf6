/*
 * Plain holder for one draft row: database id, message body and timestamp text. DataBaseHelper
 * fills it when reading and takes body and timestamp from it when inserting.
 */
package com.belvovio.settings;

public class Draft {
	private int id;
	private String mBody;
	private String mTimeStamp;
	
	public Draft() {
	}
	public Draft(int id, String body, String timeStamp) {
		this.id = id;
		mBody = body;
		mTimeStamp = timeStamp;
	}
	/**
	 * Leaves id at 0; the database assigns the real id on insert.
	 */
	public Draft(String body, String timeStamp) {
		mBody = body;
		mTimeStamp = timeStamp;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getBody() {
		return mBody;
	}
	public void setBody(String body){
		mBody = body;
	}
	public String getTimeStamp() {
		return mTimeStamp;
	}
	public void setTimeStamp(String timeStamp) {
		mTimeStamp = timeStamp;
	}
	
}
