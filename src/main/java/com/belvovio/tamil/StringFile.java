/*
 * Holds static message strings and character constants for other classes; mSignature starts empty
 * and is mutable.
 */
package com.belvovio.tamil;

public class StringFile {

	static String yesno = "Click Yes / No";
	static String selectone = "Select at least one word";
	static String mSignature = "";
	
	static char first_Dot = '\u0964';
	static char second_Dot = '\u0964';
	static char space_Delete = ' ';
}
