/*
 * Builds the five rows of 11 key characters shown next, predicted from the word typed so far.
 * newBigramArray turns the word into key-map codes through characterMap, then looks up the code
 * string and each of its suffixes in the text assets listed in INIT_GRAMS and MID_GRAMS. It joins
 * the matches with TOTAL_CHAR, removes repeats, converts the result back to characters, pads it
 * with punctuation and hands the rows to CleverTexting. The tables and constants come from the
 * Resources interface this class implements.
 */
package com.belvovio.tamil;

import android.content.Context;

import java.io.InputStream;
import java.util.Vector;

public class Pridict implements Resources{

	static int MAXIMUM_LEN = 0;
	static char INIT_CHAR = 0;
	
	static {
		
		// The fourth character of each INIT_GRAMS second-column string is read as a one-digit
		// length, and the loop keeps the largest. INIT_CHAR is set only when a later entry
		// strictly beats the running maximum, so it stays 0 if entry 0 holds the largest digit.
		int MAX = Integer.parseInt(String.valueOf(Resources.INIT_GRAMS[0][1].charAt(3)));
		  
		for(int i = 1; i < Resources.INIT_GRAMS.length; i++) {
			if(Integer.parseInt(String.valueOf(Resources.INIT_GRAMS[i][1].charAt(3))) > MAX) {
				MAX = Integer.parseInt(String.valueOf(Resources.INIT_GRAMS[i][1].charAt(3)));
				INIT_CHAR = Resources.INIT_GRAMS[i][1].charAt(0);
			}
		}

		MAXIMUM_LEN = MAX;
	}
	
	public static void newBigramArray(String word, Context appContext) {  
		
		char rowChars[] = new char[55];
		char array1[] = new char[11];
		char array2[] = new char[11];
		char array3[] = new char[11];
		char array4[] = new char[11];
		char array5[] = new char[11];
		
		StringBuffer finalPrediction = new StringBuffer();
		StringBuffer encodedWord = new StringBuffer();
		
		try {
			
			// A full stop, a space or an empty word gives no context, so the fallback sequence
			// alone is used.
			if(word.equals(".") || word.equals(" ") || word.length() == 0) {
				finalPrediction.append(INITIAL_CHAR + TOTAL_CHAR);
			} else {
				//encoding unicode word into key map codes//
				for (int i = 0; i < word.length(); i++) 
		   		{
					// There is no break here, so a character with several map entries adds each of
					// their codes, and a character with none adds nothing.
					for(int j = 0; j < characterMap.length; j++) {
						if (characterMap[j][1] == word.charAt(i)) {	
							encodedWord.append(characterMap[j][0]);
						}
					}
				}
				
				//prediction from the initial n-grams for the whole word//

				 String data = encodedWord.toString();
				 int initial = data.length();
				 
				 // Only codes of up to four keys are tried against whole-word files; the first
				 // file whose length digit equals the code length and that has a line for the code
				 // wins.
				 if(initial<=4) {
					 for(int f = 0; f < INIT_GRAMS.length; f++ ) {
						  int val = Integer.parseInt(String.valueOf(INIT_GRAMS[f][1].charAt(3)));
						  if( val == initial) {
							 String predic = getPredictionfromFile(INIT_GRAMS[f][0], data, appContext);
							 if (predic!=null) {
								 finalPrediction.append(predic);
								 break;
							 }
						  }
					 }
				 }
				 // Tries the code and then each shorter suffix: for "abc" it looks up "abc", then
				 // "bc", then "c", and stops at the empty string, adding the first MID_GRAMS match
				 // for each.
				 boolean flag1 = true;
				 int count1 = data.length();
				 int n = 0;
				 while(flag1) 
				 {
					 String substr = data.substring(n, data.length());
					 count1 = substr.length();
					 if(count1 == 0)
						 break;
					 for(int j = 0; j < MID_GRAMS.length; j++) {
							int val = Integer.parseInt(String.valueOf(MID_GRAMS[j][1].charAt(3)));
							if(val == count1) {
								 String predic = getPredictionfromFile(MID_GRAMS[j][0], substr, appContext);
								 if(predic!=null) {
									 finalPrediction.append(predic);
									 break;
								 }
							}
					 }
					 if(n < data.length())
						 n++;
				 }
				 // TOTAL_CHAR goes last, so its keys fill the slots the predictions leave free.
				 finalPrediction.append(TOTAL_CHAR);
			}

			char candidates[] = new char[finalPrediction.length()];
			
			for (int i = 0; i < finalPrediction.length(); i++) {

				candidates[i] = finalPrediction.charAt(i);
			}

			// Each later repeat is zeroed, which keeps first occurrences in order: "abca" becomes
			// "abc". A genuine 0 char would be dropped the same way.
			char current = candidates[0];
			for (int i = 0; i < candidates.length - 1; i++) {
				current = candidates[i];
				for (int j = i + 1; j < candidates.length; j++) {
					if (current == candidates[j]) {// compare
						candidates[j] = 0;
					}
				}
			}

			StringBuffer distinct = new StringBuffer();
			for (int i = 0; i < candidates.length; i++) {

				if (candidates[i] != 0) {
					distinct.append(candidates[i]);
				}
			}

			// At least 55 characters are needed once the ten punctuation marks are added; fewer
			// makes charAt throw, which the catch below prints, leaving CleverTexting untouched.
			StringBuffer keys = new StringBuffer(getUnicodeString(distinct.toString()));
			keys.append(",.?;-()*+/");
			
		
			for (int i = 0; i < 55; i++) {
				rowChars[i] = keys.charAt(i);
			}
			
			// z runs from 0 to 54, filling rows from indices 0–10, 11–21, 22–32, 33–43 and 44–54.
			int z = 0;
			for (int i = 0; i < array1.length; i++) {
				array1[i] = rowChars[z++];
			}
			for (int i = 0; i < array2.length; i++) {
				array2[i] = rowChars[z++];
			}
			for (int i = 0; i < array3.length; i++) {
				array3[i] = rowChars[z++];
			}
			for (int i = 0; i < array4.length; i++) {
				array4[i] = rowChars[z++];
			}
			for (int i = 0; i < array5.length; i++) {
				array5[i] = rowChars[z++];
			}
			
			CleverTexting.switchArray = new char[][] { array1, array2, array3, array4, array5 };
		
			CleverTexting.setMode(array1);
			
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Method to get unicode string.
	 * 
	 * @param word 
	 * @return String
	 */
	public static String getUnicodeString(String word) {
		
		// Reverses the encoding loop: each code is replaced by every matching character from the
		// second column, and unmatched codes are dropped.
		StringBuffer sb = new StringBuffer();
		
		for(int i=0; i<word.length(); i++) {
   			for(int j=0; j<characterMap.length; j++){
   				if(word.charAt(i) == characterMap[j][0]) {
   					sb.append(characterMap[j][1]);
   				}
           	}
		}
		return sb.toString();
	}
	
	 private static String getPredictionfromFile(String fileName, String word, Context appContext) {

		String returnmap = null;
		 
		 // The whole asset is read into one buffer sized by available() and decoded as UTF-8;
		 // try-with-resources closes the stream.
		 try (InputStream is = appContext.getAssets().open(fileName)) {
			 int size = is.available();
			 byte[] buffer = new byte[size];
			 is.read(buffer, 0, is.available());
			 returnmap = new String(buffer,"UTF-8");
			 
			 returnmap = lookupToken(returnmap, "\n", word);
			 
		 } catch( Exception e ) {
			 e.printStackTrace();
			 // The file's text is no prediction.
			 returnmap = null;
		 }
		 
	 	return returnmap;
	 }
	
	/**
	 * Splits on any character in delimiter, skipping empty tokens, and returns the rest of the
	 * first token that starts with wordmap, skipping one separator after it: with "ab:xyz" and
	 * "ab" it returns "xyz". Because startsWith is used, "a" also matches "ab:xyz" and returns
	 * ":xyz". It returns null when no token matches, and a token exactly equal to wordmap makes
	 * substring throw, which getPredictionfromFile turns into null.
	 */
	public static String lookupToken(String plainText, String delimiter, String wordmap) {
		   
		String returnmap = null;
		int i;
	    StringBuffer token = new StringBuffer();
	    Vector<String> tokens = new Vector<String>();
	    
	    char[] chars = plainText.toCharArray();

	    for (i = 0; i < chars.length; i++) {
	    	if (delimiter.indexOf(chars[i]) != -1) {
	    		if (token.length() > 0) {
	               tokens.addElement(token.toString());
		           token.setLength(0);
		        }
	    	} else {
	    		token.append(chars[i]);
	    	}
	    }
	    if (token.length() > 0) {
	    	tokens.addElement(token.toString());
	    }
	    
	    String[] tokenArray = new String[tokens.size()];
	    
	    for (i = 0; i < tokenArray.length; i++) {
	    	tokenArray[i] = tokens.elementAt(i);
	    	if (tokenArray[i].startsWith(wordmap)) {
	    		returnmap = tokenArray[i].substring(wordmap.length()+1 , tokenArray[i].length());
	    		break;
	    	}
	    }
	    return returnmap;
	}
	
	/**
	 * Uses the same split with no search, returning every non-empty token in order; empty text
	 * gives an empty array.
	 */
	public static String[] tokenizeText(String plainText, String delimiter) {
		   
		int i;
	    StringBuffer token = new StringBuffer();
	    Vector<String> tokens = new Vector<String>();
	    
	    char[] chars = plainText.toCharArray();

	    for (i = 0; i < chars.length; i++) {
	    	if (delimiter.indexOf(chars[i]) != -1) {
	    		if (token.length() > 0) {
	               tokens.addElement(token.toString());
		           token.setLength(0);
		        }
	    	} else {
	    		token.append(chars[i]);
	    	}
	    }
	    if (token.length() > 0) {
	    	tokens.addElement(token.toString());
	    }
	    
	    String[] tokenArray = new String[tokens.size()];
	    
	    for (i = 0; i < tokenArray.length; i++) {
	    	tokenArray[i] = tokens.elementAt(i);
	    }
	    
	    return tokenArray;
	}
}
