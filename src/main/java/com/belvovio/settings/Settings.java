/*
 * Handles composing and saving messages through the CleverTexting object and loads word-suggestion
 * maps. Text being composed lives in composeDraft.txt: recomposeDraftMessage reads it back, and
 * composeMessage inserts text at the stored cursor position and then empties that file. Saved
 * drafts go to the SQLite draft table through DataBaseHelper, stamped with the day and short month
 * name. The two read methods fill a map the caller supplies from comma-separated lines, one from
 * the app's assets and one from its private files.
 */
package com.belvovio.settings;

import android.content.Context;
import android.view.inputmethod.InputConnection;

import com.belvovio.database.DataBaseHelper;
import com.belvovio.tamil.CleverTexting;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Settings {

	/**
	 * Static, so every Settings instance shares it; it has to hold the cursor offset before
	 * composeMessage runs, and composeMessage resets it to 0 afterwards.
	 */
	public static int message_Length_BeforeCursor;
	
	/**
	 * A missing file gives ""; an error partway through returns the lines read so far.
	 */
	public String recomposeDraftMessage(Context context)
	{
			String previousMsg="";
			try 
			{
				InputStream inputStream = context.openFileInput("composeDraft.txt");
		
				if ( inputStream != null )
				{
					InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
					BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
					String receiveString = "";
					String lineBreak = "";
									
					while ((receiveString = bufferedReader.readLine()) != null) 
					{
						// Lines are joined with a line break between them, as the draft had them.
						previousMsg = previousMsg + lineBreak + receiveString;
						lineBreak = "\n";
					}

					inputStream.close();
				}
			}
			catch (Exception e){}

			return previousMsg;
	 
	}
	
	/**
	 * Each call overwrites statusUpdateMessage.txt with msg.
	 */
	public void saveUpdateStatus(String msg,Context context) 
	{
		try		
		{
			FileOutputStream fOut = context.openFileOutput("statusUpdateMessage.txt",Context.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
	 	    osw.write(msg);
		 	osw.flush();
		 	osw.close();
		}
		catch(FileNotFoundException e){} catch(IOException e){}
	}

	
	/**
	 * store the Draft msg. in SQLLite database
	 * @param context: will get the context from, caller
	 * @throws java.io.IOException
	 */
	public void saveDraftMessage(Context context, String draftMsg) throws IOException {
		// The timestamp holds only the day of the month and the short month name; day 5 with month
		// index 2 gives "5 " followed by the locale's third short month name.
		Calendar c = Calendar.getInstance();
		int mDate = c.get(Calendar.DATE);
		int mMonth = c.get(Calendar.MONTH);
		String monthName = getMonthName_Abbr(mMonth);
		String timeStamp = mDate + " " + monthName;
		DataBaseHelper db = new DataBaseHelper(context);
		Draft draft = new Draft();
		draft.setBody(draftMsg);
		draft.setTimeStamp(timeStamp);
		db.addDraft(draft);
		db.close();
	}
	/**
	 * month is 0-based, matching Calendar.MONTH and the order of getShortMonths.
	 */
	public String getMonthName_Abbr(int month){

		DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
		String[] monthNames = dfs.getShortMonths();
		return monthNames[month];
	}

	public void composeMessage(String recomposeMessage, CleverTexting pc) 
	{

		InputConnection ic = pc.getCurrentInputConnection();

		// Move the cursor to the stored position
		ic.setSelection(message_Length_BeforeCursor, message_Length_BeforeCursor);

		// newCursorPosition 1 puts the cursor just after the committed text.
		pc.getCurrentInputConnection().commitText(recomposeMessage, 1);
		message_Length_BeforeCursor = 0;
		// Emptying composeDraft.txt means a later recomposeDraftMessage returns "".
		try 
		{
			FileOutputStream fOut = pc.openFileOutput("composeDraft.txt",Context.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
			osw.write("");
			osw.flush();
			osw.close();
		} catch (IOException e) {
		}
	}


	/**
	 * Each line "key,v1,v2,..." maps key to at most 24 values, since index 0 of the first 25 parts
	 * is the key. A later line with the same key replaces the earlier one, and baseMap itself is
	 * filled and returned.
	 */
	public Map<String,List<String>> readFileFromAssets(String baseFile, Map<String,List<String>> baseMap, CleverTexting pc){
		StringBuffer  sb = new StringBuffer();
		String temp;
		BufferedReader br = null;
		try{
			br = new BufferedReader(new InputStreamReader(pc.getAssets().open(baseFile)));
			while((temp = br.readLine())!= null){
				sb.append(temp);
				String parts[] = temp.split(",");
				List<String> values = new ArrayList<String>();
				int limit = parts.length > 25 ? 25:parts.length;
				for(int jj=1; jj < limit; jj++){
					values.add(parts[jj]);
				}
				baseMap.put(parts[0], values);
					
			}		
		}catch(IOException e){
		}finally{
			try{
				// If the asset fails to open, br is still null and there is nothing to close.
				if (br != null)
					br.close();
			}catch (IOException e) {
			}
		}
		
		return baseMap;
	}
	
	
	/**
	 * Uses the same line format and 24-value cap as readFileFromAssets, reading from the app's
	 * private files. split drops trailing empty strings, so a line ending in a comma, as
	 * midgramUserData.txt lines do, adds no empty value. On an error, baseMap keeps whatever was
	 * read.
	 */
	public Map<String,List<String>> readFileFromSystem(String filename, Map<String,List<String>> baseMap, CleverTexting pc){
		
		try {
				InputStream inputStream = pc.openFileInput(filename);
				if ( inputStream != null )
				{
					String line;
					InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
					BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
					while((line = bufferedReader.readLine())!= null){
						String parts[] = line.split(",");
						List<String> values = new ArrayList<String>();

						int limit = parts.length > 25 ? 25:parts.length;
						for(int jj=1; jj < limit; jj++){
							values.add(parts[jj]);
						}
						baseMap.put(parts[0], values);
					}   
					bufferedReader.close();
					inputStream.close();
				}
			}
			catch (Exception e) {
			}
			return baseMap; 
	}

}
