/*
 * Shows message templates: eleven built-in ones at indices 0 to 10, then user ones read one per
 * line from the private file englishTemplate.txt. A tap stores the chosen text and raises a static
 * flag. A long press on a user template asks before deleting it. addItem appends new templates,
 * and onStop rewrites the file with every entry from index 11 on, so built-ins are never saved.
 * The built-in count of 11 is relied on in the adds, the long-press check and the save loop, so
 * all three must change together.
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
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class EnglishTemplate extends ListActivity {

	/**
	 * Wrapped directly by the adapter: built-ins first, then user templates in saved order.
	 */
	ArrayList<String> tempnames = new ArrayList<String>();
	ArrayList<String> fixtamplate = new ArrayList<String>();
	/**
	 * A click stores the chosen text here and sets mFlagTemplatesEnglish. This class only ever sets
	 * the flag to true.
	 */
	public static String getItemPositionValue;
	public static boolean mFlagTemplatesEnglish = false;

	ArrayAdapter<String> adapter;
	EditText textAdd;
	ListView lv;
	int poss=-1;
	AlertDialog alert11;
	AlertDialog.Builder builder1;

	public void onCreate(Bundle icicle) 
	{
		super.onCreate(icicle);
		setContentView(R.layout.listtemplate);
		textAdd = (EditText)findViewById(R.id.etAdd);

		adapter = new ArrayAdapter<String>(this,R.layout.textview,tempnames);
		setListAdapter(adapter);

		// These are added after setListAdapter but before the list is drawn, so they show without
		// a call to notifyDataSetChanged.
		tempnames.add(0,"I am late. I will be there.");
		tempnames.add(1,"I am in a meeting, call me later."); 
		tempnames.add(2,"I am busy right now, will call u.");
		tempnames.add(3,"I will be arriving at ");
		tempnames.add(4,"Meeting is cancelled");
		tempnames.add(5,"I love you too.");
		tempnames.add(6,"I am unwell.");
		tempnames.add(7,"Battery about to die.");
		tempnames.add(8,"I am in a trouble, help me!!");
		tempnames.add(9,"Talk to me when you have time.");
		tempnames.add(10,"Happy Birthday to you!");

		builder1 = new AlertDialog.Builder(this);
		try 
		{
			InputStream inputStream = openFileInput("englishTemplate.txt");

			if ( inputStream != null ) 
			{
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String receiveString;
				// Each line is one user template, appended after the built-ins.
				while ( (receiveString = bufferedReader.readLine()) != null ) 
				{
					tempnames.add(receiveString);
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
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) 
			{
				Toast.makeText(getApplicationContext(), "Termplate selected: "+adapter.getItem(position).toString(), Toast.LENGTH_LONG).show();

				// Stores the text rather than the position, so later list edits do not change what
				// was chosen.
				getItemPositionValue = adapter.getItem(position).toString();
				mFlagTemplatesEnglish = true;
			}
		});

		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				// Saved in a field for the Yes handler, which runs after the dialog closes.
				poss=position;
				// the first 11 templates are built in and cannot be deleted
				if(position>10)
				{
					builder1.setMessage("Are you sure want to delete?");
					builder1.setCancelable(true);

					builder1.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int id) 
						{
							if(poss>=0){
								// Removes the first entry equal to that text. If a user template
								// has the same text as a built-in, the built-in at the lower index
								// is removed instead.
								adapter.remove(tempnames.get(poss));
								poss=-1;
							}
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
					// Returning true consumes the long press, so no tap selection follows it.
					return true;
				}
				// A built-in's long press is left unconsumed.
				return false;
			}
		});

	}

	public void addItem(View v) {
		String str = textAdd.getText().toString();
		if(!str.isEmpty())
		{
			// Empty input is ignored. New templates land after the built-ins, at index 11 or
			// later.
			tempnames.add(str);
			adapter.notifyDataSetChanged();
			textAdd.setText("");
		}
	}
	@Override
	protected void onStop() {
		super.onStop();

		// truncate the file before writing the user templates again
		try
		{
			// Opening in MODE_PRIVATE truncates the file before the append loop.
			FileOutputStream fOut = openFileOutput("englishTemplate.txt",MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut); 
			osw.write("");
			osw.close();
		}
		catch (IOException e) 
		{
			Log.e("Exception", "File write failed: " + e.toString());
		}

		// Starts at 11 to skip the built-ins, which onCreate adds back on every start. With three
		// user templates, indices 11 to 13 are written.
		for(int i=11;i<tempnames.size();i++)
		{
			String temp=tempnames.get(i);
			try
			{
				FileOutputStream fOut = openFileOutput("englishTemplate.txt",MODE_APPEND);
				OutputStreamWriter osw = new OutputStreamWriter(fOut); 
				// One line per template, matching the readLine loop in onCreate.
				osw.append(temp+"\n");
				osw.close();    
			}
			catch (IOException e) 
			{
				Log.e("Exception", "File write failed: " + e.toString());
			} 
		}
	}

}
