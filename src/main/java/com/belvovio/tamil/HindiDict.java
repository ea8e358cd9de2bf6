/*
 * Keeps an editable list of strings between visits to the screen. onCreate loads the list from a
 * private file into the list behind an ArrayAdapter, addItem appends typed text, and taps on an
 * item or on the delete-all area ask for confirmation before removing entries. onStop writes the
 * whole list back. The adapter and the activity share tempnames, so removals made through the
 * adapter change the same list that onStop saves. The file holds the entries as one
 * comma-terminated line, which onCreate splits back into entries.
 */
package com.belvovio.tamil;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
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

public class HindiDict extends ListActivity{

	ListView lv;
	EditText textAdd;
	/**
	 * Backing list handed to the adapter; ArrayAdapter changes this same list on remove and clear,
	 * so it is the one record of what gets saved.
	 */
	ArrayList<String> tempnames = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	LinearLayout  llDelAll;
	/**
	 * One builder serves both dialogs; each click sets the message and both buttons again before
	 * create, so the newest handlers replace the earlier ones.
	 */
	AlertDialog.Builder builder1;
	AlertDialog alert11;


	/**
	 * Position of the last tapped item, or -1 when no deletion is pending; kept in a field because
	 * the Yes handler runs after the dialog is answered.
	 */
	int poss=-1;
	String[] str = null;



	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);	     


		setContentView(R.layout.listdict);


		textAdd = (EditText) findViewById(R.id.etAdd);
		llDelAll = (LinearLayout) findViewById(R.id.llDelAll);

		//ItemList Loading
		adapter = new ArrayAdapter<String>(this, R.layout.textview,tempnames);

		setListAdapter(adapter);

		builder1 = new AlertDialog.Builder(this);


		try {


			// On first run the file does not exist, so the FileNotFoundException caught below
			// leaves the list empty.
			InputStream inputStream = openFileInput("savedData.txt");

			if ( inputStream != null ) {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String receiveString = "";

				// only the last line's comma-separated entries are kept
				while ( (receiveString = bufferedReader.readLine()) != null ) {
					// split drops trailing empty strings, so a line "a,b," gives [a, b]; an entry
					// that itself contains a comma comes back as two entries.
					str = receiveString.split(",");
				}

				// With an empty file no line is read, str stays null and the list starts empty.
				if(str==null){
					tempnames.clear();
				}
				else{
					for (String string : str) {
						tempnames.add(string);
					}
				}

				inputStream.close();
			}
		}

		catch (FileNotFoundException e) {
		} catch (IOException e) {
		}



				llDelAll.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						builder1.setMessage("Are you sure want to Delete All?");
						builder1.setCancelable(true);
						builder1.setPositiveButton(
								"Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {



										// Clearing through the adapter empties tempnames and
										// refreshes the view, so the next onStop writes an empty
										// file.
										adapter.clear();
										
									
									}


								});
															
						builder1.setNegativeButton(
								"No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel();
									}
								});

						alert11 = builder1.create();
						alert11.show();
						
					}
				});



		//---when an item in the ListView is clicked, offer to delete it---
		lv = getListView();

			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent,
						View view, int position, long id) {

					poss=position;
					builder1.setMessage("Are you sure want to delete?");
					builder1.setCancelable(true);
					builder1.setPositiveButton(
							"Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {

									if(poss>=0){
									// remove works by value, so it drops the first entry equal to
									// the tapped text, and the adapter refreshes the view.
									adapter.remove(tempnames.get(poss));
									poss=-1;
									}
								}
							});

					builder1.setNegativeButton(
							"No",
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




	/**
	 * Button handler taking the clicked View: it appends the EditText text unless it is empty.
	 * notifyDataSetChanged is needed because the list is changed directly, not through the
	 * adapter.
	 */
	public void addItem(View v) {
		String newItem = textAdd.getText().toString();
		if (!(newItem.isEmpty())) {
			tempnames.add(newItem);
			adapter.notifyDataSetChanged();
			textAdd.setText("");
		}
	}



	   @Override
	  protected void onStop() {
	    super.onStop();

	     // truncate the file before appending the current entries
	     try {
	            // MODE_PRIVATE replaces any old content, so writing nothing leaves an empty file
	            // for the appends below; with an empty list the file stays empty.
	            FileOutputStream fOut = openFileOutput("savedData.txt", Context.MODE_PRIVATE);
	            OutputStreamWriter osw = new OutputStreamWriter(fOut); 

	            osw.write("");

	            osw.close();
	        } catch (IOException ioe) {

	            Log.e("Exception", "File write failed: " + ioe.toString());

	        }
		
		
		


	    // Each entry is appended with a trailing comma and no newline, so the file ends up as one
	    // line such as "a,b,", which onCreate reads back.
	    for (int i = 0; i < tempnames.size(); i++) {
	    	String strData = tempnames.get(i);



        try {

            FileOutputStream fOut = openFileOutput("savedData.txt", Context.MODE_APPEND);
            OutputStreamWriter osw = new OutputStreamWriter(fOut); 
            //---write the string to the file---
            osw.append(strData+",");


            osw.close();
        } catch (IOException ioe) {

            // A failed append is only logged and the loop goes on, so later entries may still be
            // written.
            Log.e("Exception", "File write failed: " + ioe.toString());

        }

    }

	  }




}
