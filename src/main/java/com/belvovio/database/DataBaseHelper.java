/*
 * Stores message drafts in one SQLite table of id, body and timestamp, wrapped in SQLiteOpenHelper
 * so the table is created on first open. addDraft inserts a body and timestamp and lets SQLite
 * assign the id. getDraft, getAllDrafts and getDraftMessageById read that id back, and deleteDraft
 * matches on it. getAllDrafts lists rows newest first by id. addDraft and deleteDraft close the
 * database handle they opened, while the query methods close only their cursors.
 */
package com.belvovio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvovio.settings.Draft;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Version handed to SQLiteOpenHelper; onUpgrade has an empty body, so raising this runs no
	 * schema change.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "MessageDB";
	private static final String TABLE_DRAFT = "DraftTable"; 
	private static final String MESSAGE_ID = "_id"; 
	private static final String MSG_BODY = "_mBody";  
	private static final String TIMESTAMP = "_timeStamp"; 
	
	public DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// An INTEGER PRIMARY KEY column aliases SQLite's rowid, so an insert that leaves out _id
		// gets the next id automatically.
		String CREATE_DRAFT_TABLE = "CREATE TABLE " + TABLE_DRAFT + "("
				+ MESSAGE_ID + " INTEGER PRIMARY KEY," + MSG_BODY + " TEXT,"
				+ TIMESTAMP + " TEXT" + ")";
		
		db.execSQL(CREATE_DRAFT_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	public void addDraft(Draft draft) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// No id is put, so the row gets a fresh id even if the Draft already carries one.
		values.put(MSG_BODY, draft.getBody()); 
		values.put(TIMESTAMP, draft.getTimeStamp());
		db.insert(TABLE_DRAFT, null, values);
		db.close();
	}
	Draft getDraft(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_DRAFT, new String[] { MESSAGE_ID,
				MSG_BODY, TIMESTAMP}, MESSAGE_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();
		// The id is read back as text and parsed to int for the Draft constructor.
		Draft mDraft = new Draft(Integer.parseInt(cursor.getString(0)),
				cursor.getString(1), cursor.getString(2));
		cursor.close();
		
		return mDraft;
	}
	
	public List<Draft> getAllDrafts() {
		List<Draft> draftList = new ArrayList<Draft>();
		// Descending id puts the most recently inserted drafts first, as SQLite normally gives
		// each new row a larger id.
		String selectQuery = "SELECT  * FROM " + TABLE_DRAFT + " order by "+ MESSAGE_ID + " desc";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				Draft mDraft = new Draft();
				mDraft.setId(Integer.parseInt(cursor.getString(0)));
				mDraft.setBody(cursor.getString(1));
				mDraft.setTimeStamp(cursor.getString(2));
				draftList.add(mDraft);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return draftList;
	}
	public String getDraftMessageById(int msgId) {
		String msg = "";
		Cursor c = null;
		SQLiteDatabase db =  this.getWritableDatabase();
		try {
			String query = "select " + MSG_BODY  + 
					" from " + TABLE_DRAFT + " where " + MESSAGE_ID + " = ?";
			c = db.rawQuery(query, new String[]{msgId + ""});
			// With no matching row the method returns the empty string it started with.
			if (c.getCount() > 0) {
				c.moveToFirst();
				msg = c.getString(c.getColumnIndex(MSG_BODY));
			}	
		} finally {
			c.close();
		}
		return msg;
	}
	
	public void deleteDraft(Draft draft) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Only the id is matched; the Draft's body and timestamp play no part in the delete.
		db.delete(TABLE_DRAFT, MESSAGE_ID + " = ?",
				new String[] { Integer.toString(draft.getId()) });
		db.close();
	}
	
	public int getDraftCount() {
		// The count comes from a cursor over every row rather than from a COUNT query.
		String countQuery = "SELECT  * FROM " + TABLE_DRAFT;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

}
