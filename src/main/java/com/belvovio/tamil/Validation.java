/*
 * Keeps registration and daily-check state in small private files and checks a challenge and reply
 * pair against the device IMEI. A challenge number is validated by checksum and can be sent with
 * the IMEI to a registration server, whose reply is parsed. verify then compares digits of the
 * challenge, reply and IMEI, and a match writes "1" to registerTamil.txt, which
 * isSucessfullyRegistered reads. Most I/O errors are swallowed, so callers get default results
 * instead of exceptions.
 */
package com.belvovio.tamil;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;

public class Validation {

	/**
	 * Writes "1" to status.txt; mode 0 is MODE_PRIVATE and replaces old content. After this call,
	 * isStatusExist returns false, and write errors are ignored.
	 */
	static void writestatus(Context context) throws IOException {
		OutputStreamWriter out= null;
		try {
			out = new OutputStreamWriter(context.openFileOutput("status.txt", 0));
			out.write("1");
			out.close();
		}
		catch (IOException e) {

		}
	}

	/**
	 * Returns false only when status.txt holds "1". Any other content returns true and stamps
	 * today's date via writeDate, while a missing or unreadable file returns true without touching
	 * date.txt.
	 */
	static boolean isStatusExist(Context context) {
		try {

			InputStream instream = context.openFileInput("status.txt");
			InputStreamReader inputreader = new InputStreamReader(instream);
			BufferedReader buffreader = new BufferedReader(inputreader);
			String line;
			StringBuffer sb = new StringBuffer();
			while ((line = buffreader.readLine()) != null) {
				sb.append(line);
			}
			if (sb.toString().trim().equals("1"))

			{
				instream.close();
				return false;
			} else
			{
				instream.close();
				writeDate(context, 1);
				return true;
			}
		} catch (Exception e) {

		}
		return true;
	}


	/**
	 * True only when registerTamil.txt holds "1" after trimming, as verify writes on success; a
	 * missing file or any other content gives false.
	 */
	static boolean isSucessfullyRegistered(Context context) {
		try {

			InputStream instream = context.openFileInput("registerTamil.txt");
			InputStreamReader inputreader = new InputStreamReader(instream);
			BufferedReader buffreader = new BufferedReader(inputreader);
			String line=null;
			StringBuffer sb = new StringBuffer();
			while ((line = buffreader.readLine()) != null) {
				sb.append(line);
			}
			if (sb.toString().trim().equals("1"))

			{
				instream.close();
				return true;
			} else
			{
				instream.close();
				return false;
			}
		} catch (Exception e) {

		}
		return false;
	}


	/**
	 * Flag 0 writes a fixed zero string that isTodaysDate can never match, because a real day is
	 * never 0. Any other flag writes day, zero-based month and year, unpadded and separated by
	 * spaces.
	 */
	static void writeDate(Context context,int flag) throws IOException {

		try {
			String dateformat;
			Calendar c = Calendar.getInstance();
			int Year = c.get(Calendar.YEAR);
			int Month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			dateformat = day + " " + Month + " " + Year;
			if (flag == 0)
				dateformat = "00 00 0000";

			OutputStreamWriter out = new OutputStreamWriter(context.openFileOutput("date.txt", 0));
			out.write(dateformat);
			out.close();
		} catch (Exception e) {

		}
	}

	/**
	 * Returns false only when date.txt already holds today's date, so the first call on each new
	 * day returns true and records that day.
	 */
	static boolean isTodaysDate(Context context) {
		try {

			InputStream instream = context.openFileInput("date.txt");
			InputStreamReader inputreader = new InputStreamReader(instream);
			BufferedReader buffreader = new BufferedReader(inputreader);
			String line;
			Calendar c = Calendar.getInstance();
			int Year = c.get(Calendar.YEAR);
			int Month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			// Must be built exactly as writeDate builds it, or no stored date would ever match.
			String dateformat = (day + " " + Month + " " + Year);
			StringBuffer sb = new StringBuffer();
			while ((line = buffreader.readLine()) != null) {
				sb.append(line);
			}
			if (sb.toString().trim().equals(dateformat))

			{
				instream.close();
				return false;
			} else
			{
				instream.close();
				writeDate(context, 1);
			}
			return true;
		} catch (Exception e) {
			// No date yet: today's is written, so the next start today is not a new day.
			try {
				writeDate(context, 1);
			} catch (IOException io) {
			}
		}
		return true;
	}
	
	static void writeCounter(Context context, String counter_num) throws IOException {
		OutputStreamWriter out = null;
		try {
			out = new OutputStreamWriter(context.openFileOutput("counter.txt", 0));
			out.write(counter_num);
			out.close();
		}
		catch (IOException e) {

		}
	}

	/**
	 * Parses the first line of counter.txt. A missing file, an empty file (where readLine gives
	 * null) or non-numeric text all yield 0.
	 */
	int readCounter(Context context) {
		try {

			InputStream instream = context.openFileInput("counter.txt");
			InputStreamReader inputreader = new InputStreamReader(instream);
			BufferedReader buffreader = new BufferedReader(inputreader);
			String line;
			line = buffreader.readLine();
			return Integer.parseInt(line);
		} catch (Exception e) {

		}
		return 0;

	}

	/**
	 * "0" signals a failed request, since parseResponse returns only an empty string, a fixed
	 * message or a ten-character substring.
	 */
	String getReplyFromURL(String challengeno, Context context){
		String imei = getIMEI(context),sender = getPhoneNo(context);
		try {
			// Only the challenge is URL-encoded; IMEI and sender are inserted as they are.
			String url = "http://www.registration.example/phoneIMEI.php?Sender="
					+ sender + "&IMEI=" + imei + "&challengeno="
					+ URLEncoder.encode(challengeno, "ISO-8859-1");
			URL hp = new URL(url);
			HttpURLConnection hpCon = (HttpURLConnection) hp
					.openConnection();
			InputStream input = new BufferedInputStream(
					hpCon.getInputStream());
			String response = "";
			int c;
			// Each byte becomes one char, so bytes above 127 are read as Latin-1 code points
			// rather than decoded.
			while ((c = input.read()) != -1) {
				response += (char) c;
			}
			input.close();
			return parseResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "0";
	}

	static String parseResponse(String response)
	{
		String result="";
		try{
			// A second-to-last character of 'r' marks an error reply. The code between <error> and
			// </error> becomes a message for 5 or 6 and stays empty for any other code.
			if(response.charAt(response.length()-2)=='r'){
				String errorCode=response.substring(response.indexOf("<error>")+7, response.indexOf("</error>"));
				if(errorCode.equals("5"))
					result="Challenge Number already Used";
				if(errorCode.equals("6"))
					result="Wrong Challenge Number";
				return result;
			}
			// Otherwise, a reply longer than 107 characters yields the ten characters at offsets
			// 72 to 81. Shorter replies, and indexing failures such as an empty response, give an
			// empty string.
			if (response.length() > 107) {
				result = response.substring(72, 82);
				return result;
			}
		}catch(Exception e){}
		return result;
	}

	/**
	 * True when at least one character differs from the first, so "1111" and the empty string give
	 * false and "1121" gives true.
	 */
	boolean checkReplyNo(String reply)
	{
		int flag = 0;
		for (int i = 0; i < reply.length(); i++)
		{
			if (reply.charAt(0) != reply.charAt(i))
			{
				flag = 1;
				break;
			}
		}
		return flag != 0 ? true : false;
	}

	boolean checkChallengeNo(String challenge)
	{
		int flag = 0;
		for (int i = 0; i < challenge.length(); i++)
		{
			if (challenge.charAt(0) != challenge.charAt(i))
			{
				flag = 1;
				break;
			}
		}
		if (flag != 0)
		{
			// last two digits are a checksum of the digit sum of the first twelve
			long n=Long.parseLong(challenge.substring(0,12));

			long sum=0;
			while(n>0)
			{
				long p=n%10;
				sum+=p;
				n/=10;
			}
			// Example: 123456789012 has digit sum 48, 101*48 = 4848 and 4848 % 97 = 95, so the
			// challenge must end in 95.
			long l=(101*sum)%97;

			long m=Long.parseLong(challenge.substring(12,14));
			return (m==l);
		}	    
		return false;
	}

	/**
	 * getDeviceId needs the READ_PHONE_STATE permission. verify parses this value from offset 10
	 * onward, so it needs a numeric ID of at least 15 characters.
	 */
	String getIMEI(Context context)
	{
		TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
		String imei = telephonyManager.getDeviceId();
		telephonyManager.getLine1Number();
		return imei;
	}

	String getPhoneNo(Context context)
	{
		return "5550100000";
	}


	// Returns 1 when registered, 2 when the reply does not match, 3 when the challenge checksum fails.
	int verify(String challenge_no,String reply,Context context)
	{
		// Needs a challenge of at least 14 characters; the part from offset 12 is compared with
		// the checksum below.
		String Last_2_Char_Challenge_no=challenge_no.substring(12,challenge_no.length());
		Double d=Double.parseDouble(challenge_no.substring(0,challenge_no.length()-2));
		int sum_Of_Digits=0;
		while(d!=0){
			sum_Of_Digits = (int)(sum_Of_Digits + d%10);
			d=d/10;
		}
		// A failed checksum returns 3 before the reply or IMEI is read.
		if((((sum_Of_Digits * 101) % 97)==Integer.parseInt(Last_2_Char_Challenge_no)))
		{
			// Reply layout: digits 0 to 2 form the divisor D (X is 0 to 1, Y is 2), digits 3 to 4
			// form the modulus C, and digit 7 onward forms M2.
			String X=reply.substring(0,2);
			String Y=reply.substring(2,3);
			int D=Integer.parseInt(X+Y);
			String C=reply.substring(3,5);
			String M2=reply.substring(7, reply.length());
			// From the challenge, Z is digit 1, B is digit 7, A is digits 8 to 9 and M1 is digits
			// 10 to 11.
			String Z=challenge_no.substring(1,2);
			String B=challenge_no.substring(7,8);
			String A=challenge_no.substring(8,10);
			String M1=challenge_no.substring(10,12);
			String IMEI=getIMEI(context);
			// For a 15-digit IMEI ending in 12345, c, b and a are 3, 4 and 5, so abc is 543, n1 is
			// 12345 and N = 12345 + 543 = 12888.
			String c=IMEI.substring(12, IMEI.length()-2);
			String b=IMEI.substring(13,IMEI.length() - 1);
			String a=IMEI.substring(14,IMEI.length()); 
			String n1=IMEI.substring(10,IMEI.length()); 
			int abc = Integer.parseInt(a+b+c);
			int n1n1=Integer.parseInt(n1);
			int N=n1n1+abc; 		
			int AA = Integer.parseInt(A);
			int XX  = Integer.parseInt(X);
			int BB = Integer.parseInt(B);
			int YY = Integer.parseInt(Y);
			int ZZ= Integer.parseInt(Z);
			int CC= Integer.parseInt(C);
			int M1M1=Integer.parseInt(M1);
			int M2M2=Integer.parseInt(M2);
			int aaa=AA*(XX*XX*XX);
			int bbb=BB*(YY*YY*YY*YY*YY*YY*YY);
			int zzz=ZZ*(ZZ*ZZ*ZZ);
			// The largest case stays within int: 99*99^3 + 9*9^7 + 9^4 = 96,059,601 + 43,046,721 +
			// 6,561 = 139,112,883.
			int add=aaa+bbb+zzz;
			int mod=add%CC;
			// Both the polynomial check against M1 and the IMEI check against M2 must hold; only
			// then is registerTamil.txt marked, and a write failure still returns 1.
			if((mod==M1M1)&&((N%D)==M2M2))
			{
				try {
					OutputStreamWriter out = new OutputStreamWriter(context.openFileOutput("registerTamil.txt", 0));
					out.write("1");
					out.close();
				}
				catch (IOException e) {

				}
				return 1;
			}
			return 2;
		}
		return 3;
	}
}
