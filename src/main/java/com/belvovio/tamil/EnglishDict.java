/*
 * Keeps a user word list in the private file savedDataeng.txt and shows it in a list where the
 * user can add words, delete one, or delete all. onCreate loads the file into tempnames, which the
 * adapter wraps directly, so adapter edits and list edits change the same data. Each deletion goes
 * through a confirmation dialog made by one shared builder. onStop rewrites the whole file from
 * tempnames, so changes persist only when the screen stops.
 */
package com.belvovio.tamil;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class EnglishDict extends ListActivity {

	/**
	 * Backing list of the adapter. Its order is both the display order and the save order.
	 */
	ArrayList<String> tempnames = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	EditText textAdd;
	LinearLayout llDelAll;
	String[] str=null;
	ListView lv;
	/**
	 * Position of the row waiting for delete confirmation; -1 means none is pending.
	 */
	int poss=-1;
	AlertDialog alert11;
	AlertDialog.Builder builder1;

	public void onCreate(Bundle icicle) 
	{
		super.onCreate(icicle);
		setContentView(R.layout.listdict);
		textAdd = (EditText)findViewById(R.id.etAdd);
		llDelAll = (LinearLayout)findViewById(R.id.llDelAll);

		adapter = new ArrayAdapter<String>(this,R.layout.textview,tempnames);
		setListAdapter(adapter);
		builder1 = new AlertDialog.Builder(this);
		try 
		{
			InputStream inputStream = openFileInput("savedDataeng.txt");

			if ( inputStream != null ) 
			{
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String receiveString;
				// the words are stored comma-separated; only the last line counts
				while ( (receiveString = bufferedReader.readLine()) != null ) 
				{
					// A saved line such as "cat,dog," splits to [cat, dog] because split drops
					// trailing empty strings. An empty file yields no line, so str stays null and
					// the list starts empty.
					str = receiveString.split(",");
				}

				if(str==null)
				{
					tempnames.clear();
				}
				else
				{
					// A word typed with a comma in it comes back as two words, since the comma is
					// the separator.
					for(String string : str)
					{
						tempnames.add(string);
					}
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

		lv= getListView();
		llDelAll.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				builder1.setMessage("Are you sure want to Delete All?");

				builder1.setCancelable(true);
				builder1.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// adapter.clear() also empties tempnames, so the next onStop leaves the
						// file empty.
						adapter.clear();

					}
				});
				builder1.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) 
					{
						dialog.cancel();
					}
				});
				alert11 = builder1.create();
				alert11.show();
			}
		});


		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				// Kept in a field because the dialog's Yes handler runs later and reads it.
				poss=position;
				builder1.setMessage("Are you sure want to delete?");
				builder1.setCancelable(true);
				builder1.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if(poss>=0)
						{
							// Removes the first entry equal to the tapped text. With duplicates
							// that may be an earlier copy, which leaves the shown list the same.
							adapter.remove(tempnames.get(poss));
							poss=-1;
						}

					}
				});

				builder1.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

				alert11 = builder1.create();
				alert11.show();
			}
		});
	}

	public void addItem(View v) 
	{
		String str = textAdd.getText().toString();
		// Empty input is ignored. The list is changed directly, so notifyDataSetChanged is needed
		// for the view to redraw.
		if(!str.isEmpty()){
			tempnames.add(str);
			adapter.notifyDataSetChanged();
			textAdd.setText("");
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		// truncate the file before writing the words again
		try
		{
			// MODE_PRIVATE opens the file for overwriting, so its old content is truncated. The
			// loop below then reopens it in MODE_APPEND once per word.
			FileOutputStream fOut = openFileOutput("savedDataeng.txt",MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut); 
			osw.write("");
			osw.close();
		}
		catch (IOException e) 
		{
			Log.e("Exception", "File write failed: " + e.toString());
		}

		for(int i=0;i<tempnames.size();i++)
		{
			String temp=tempnames.get(i);
			try
			{
				FileOutputStream fOut = openFileOutput("savedDataeng.txt",MODE_APPEND);
				OutputStreamWriter osw = new OutputStreamWriter(fOut); 
				// Each word gets a trailing comma, so the file becomes one line like "cat,dog,"
				// that onCreate splits back.
				osw.append(temp+",");
				osw.close();
			}
			catch (IOException e) 
			{
				Log.e("Exception", "File write failed: " + e.toString());
			} 
		}
	}
}
