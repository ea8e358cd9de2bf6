/*
 * Shows the conjuncts chart as a plain list. onCreate reads the asset conjuncts.txt line by line
 * into tempnames, the list that backs the adapter, so each line of the file becomes one row.
 */
package com.belvovio.tamil;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

// Implementation of the conjuncts chart.
public class Conjuncts extends ListActivity {

	ArrayList<String> tempnames = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	public static String getItemPositionValue;
	public static boolean mFlagTemplatesHindi = false;
	int poss = -1;
	AlertDialog.Builder builder1;
	AlertDialog alert11;
	EditText textAdd;
	ListView lv;

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.tabview);
		textAdd = (EditText) findViewById(R.id.etAdd);
		// The adapter wraps tempnames itself, so lines added to that list below appear as rows
		// without a second adapter being built.
		adapter = new ArrayAdapter<String>(this, R.layout.textview, tempnames);
		setListAdapter(adapter);
		builder1 = new AlertDialog.Builder(this);
		String str;
		AssetManager asset_manager = getApplicationContext().getAssets();

		try 
		{
			// If the asset is missing or reading fails, the exception is caught and the list shows
			// only the lines read so far, which is none when the file cannot be opened.
			InputStream inputStream = asset_manager.open("conjuncts.txt");

			if (inputStream != null) 
			{
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				while ((str = reader.readLine()) != null) 
				{
					tempnames.add(str);
				}
				inputStream.close();
			}
		} 
		catch (FileNotFoundException e) 
		{
			
		} 
		catch (IOException e) 
		{
			
		}
		
		lv = getListView();
		for(int itr=0;itr<tempnames.size();itr++)
		{
			if(itr/2==0){
				lv.setBackgroundColor(Color.BLUE);
			 }
		
			
		}
	}

	
}
