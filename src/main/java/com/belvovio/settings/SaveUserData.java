/*
 * Learns word patterns from the user's text and keeps them in app-private files, alongside helpers
 * for files, punctuation and suggestion lists. findPriority counts neighbouring word pairs across
 * lines. writeMapValuesIntoFile keeps pairs seen more than once in values.txt. finalMidgram reads
 * that file back, maps each first word to its following words, and has writeMidgramIntoFile store
 * the result in midgramUserData.txt. findCountOfInitial separately ranks the first words of lines.
 * File reads swallow errors and yield empty results.
 */
package com.belvovio.settings;

import android.content.Context;

import com.belvovio.tamil.CleverTexting;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SaveUserData {
	private static final String TAG = SaveUserData.class.getSimpleName();
	
	/**
	 * Lines are concatenated with their line breaks dropped; a missing or unreadable file gives
	 * "".
	 */
	public String readUserFile(String filename, CleverTexting pc) {

		String ret = "";
		try {
			InputStream inputStream = pc.getApplicationContext().openFileInput(
					filename);

			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);
				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();

				while ((receiveString = bufferedReader.readLine()) != null) {
					stringBuilder.append(receiveString);

				}

				inputStream.close();
				ret = stringBuilder.toString();
			}
		} catch (Exception e) {
			
		}

		return ret;
	}
	
	/**
	 * Opening with MODE_PRIVATE rather than append mode is what discards the old contents.
	 */
	public void makeUserFileEmpty(String filename, CleverTexting pc) {
		try {
			FileOutputStream fOut = pc.openFileOutput(filename,
					Context.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
			// Nothing is written, so the file afterwards is empty.
			osw.write("");

			osw.flush();
			osw.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}
	
	/**
	 * Replaces the whole file with dataStr; an empty string leaves the file empty.
	 */
	public void writeUserFile(String filename,String dataStr,CleverTexting pc){
		try{
			 FileOutputStream fOut = pc.openFileOutput(filename, Context.MODE_PRIVATE);
			 OutputStreamWriter osw = new OutputStreamWriter(fOut); 
			 if(!dataStr.equals(""))
			 osw.append(dataStr);
			 osw.flush();
		 	 osw.close();
			}catch(FileNotFoundException e){ 
			}catch(IOException e){
			}
	}
	
	public long findSizeOfFile(String filename,CleverTexting pc)
	{
		
		String eb = readUserFile(filename, pc);
		// The length comes from the text readUserFile returns, so line breaks are not counted; one
		// line "hello" gives 5 characters and so 10 bytes.
		long bytes = eb.length();
		
		return bytes * 2; // for a character of two byte
	}
	
	/**
	 * Pairs are counted across all lines but never across a line boundary: lines "a b c" and "b c"
	 * give "a b"=1 and "b c"=2.
	 */
	public void findPriority(String mLineArray[],CleverTexting pc)throws IOException
	{
		 Map<String, Integer> myMap= new HashMap<String, Integer>() ;
		 
		    String strMatch ="";
		    int i,count,p;
		 
		    for(p =0; p<mLineArray.length;p++)
		    {
		    	String word[] = mLineArray[p].split(" ");
		    	// removeEmpty drops the empty strings that split leaves for repeated spaces, so "a
		    	// b" still pairs as "a b".
		    	word = removeEmpty(word);
		    	// A pair seen for the first time starts at this count of 1; later sightings add
		    	// one to the stored value.
		    	count =1;
		    
			    // count each pair of neighbouring words
			    for (i = 0; i < word.length - 1; i++) {
			    	
				                strMatch = word[i]+" "+word[i+1];
				               
                           if(myMap.containsKey(strMatch))
                           {
                        	   int incCount=myMap.get(strMatch) + 1;
                        		    myMap.put(strMatch, incCount);
                           }else{
                        	   myMap.put(strMatch, count);
                           }
		        }
		    }
		    	 
		    // Writing the map also runs finalMidgram, so one call refreshes both values.txt and
		    // midgramUserData.txt.
		    writeMapValuesIntoFile(myMap,pc);
		    
	}
	

	/**
	 * Works in place on a: scanning from the end, non-empty entries are copied toward the end and
	 * that tail is returned. For ["a","","b"], "b" stays at index 2, "a" moves to index 1, p ends
	 * at 1, and the result is ["a","b"]; the caller's array is left changed.
	 */
	public static String[] removeEmpty(String[] a)
    {
		int count = a.length, p = a.length;
		// move non-empty entries to the end, keeping their order
		while(count>0)
		{
			count--;
			if(a[count].equals(""))
			{
				continue;
			}
			a[p-1] = a[count];
			p--;
		}
	    String[] b = new String[ a.length - p ];
	    System.arraycopy(a, p, b, 0, a.length - p);
	    
	    return b;
    }
	
	/**
	 * Returns the first words that start more than one line, most frequent first. Lines of one
	 * word leave a null that removeNull drops. Example: "hi there", "hi you", "ok go" and "x" give
	 * initials hi, hi and ok, and the result is ["hi"].
	 */
	public String[] findCountOfInitial(String lineArray[]){
		String[] userInitialWords = null;
		String[] initial = new String[lineArray.length]; 
		
		for(int i=0;i<lineArray.length;i++){
			String wordsArray[] = lineArray[i].split(" ");
			if(wordsArray.length > 1){
				// clean drops empty entries so that a line starting with spaces still yields its
				// first real word.
				wordsArray = clean(wordsArray);
				initial[i] = wordsArray[0];
			}
		}
		
		initial = removeNull(initial);
		
		Map<String,Integer> map = new HashMap<String,Integer>();	
		List <String> initialList = new ArrayList<String>();
		
		for (int z = 0; z < initial.length; z++) {
			initialList.add(initial[z]);
		}
		
		for (String temp : initialList) {

			Integer count = map.get(temp);

			map.put(temp, (count == null) ? 1 : count + 1);
		}
		Map<String, Integer> myMap = sortByValue(map);
		if(myMap!=null)
		{
			int size=0;
			String[] keys;
			// Two passes are needed because the array must be sized by the number of keys counted
			// above 1 before it is filled.
			for(String key : myMap.keySet())
			{
				if(myMap.get(key) > 1)
				{
					size=size+1;
				}
			}
			keys = new String[size];
			int n=0;
			
			for (String key : myMap.keySet())
			{
				if(myMap.get(key) > 1)
				{
					keys[n++] = key;
				}
			}
			userInitialWords = keys;
		}
		return userInitialWords;
	}
	
	/**
	 * Entries are sorted by value, largest first, and copied into a LinkedHashMap so iteration
	 * keeps that order. Collections.sort is stable, so equal counts keep the input map's iteration
	 * order.
	 */
	Map<String, Integer> sortByValue(Map<String, Integer> map) {
		List<?> list = new LinkedList(map.entrySet());
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {

				return ((Comparable) ((Map.Entry) (o2)).getValue())
						.compareTo(((Map.Entry) (o1)).getValue());
			}

		});
		Map result = new LinkedHashMap();
		for (Iterator<?> it = list.iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			result.put(entry.getKey(), entry.getValue());
		}
		return (Map<String, Integer>)result;		
}
	
	/**
	 * Copies the non-null entries, in their original order, into a new array.
	 */
	public String[] removeNull(String[] a)
    {
        int i, count = a.length;
        List <String> removedNullList = new ArrayList<String>();
        for(i = 0; i < count; i++)
        {
    	    if(a[i] != null)
    	    {
    		    removedNullList.add(a[i]);	
    	    }
    	}
	    String[] b = new String[removedNullList.size()];
	    b = removedNullList.toArray(b);
	    return b;
    }
	
	/**
	 * Returns a new array without null, single-space or empty entries, in the original order; v
	 * itself is not changed.
	 */
	public String[] clean(final String[] v) {
	    List<String> list = new ArrayList<String>(Arrays.asList(v));
	    list.removeAll(Collections.singleton(null)); 
	    list.removeAll(Collections.singleton(" "));
	    list.removeAll(Collections.singleton("")); 
	    return list.toArray(new String[list.size()]);
	}


	 
	
/**
 * Only pairs with a count above 1 are written, one "first second count" line each, in the
 * TreeMap's order. finalMidgram runs afterwards even when writing the file threw.
 */
public void writeMapValuesIntoFile(Map<String, Integer> myMap,CleverTexting pc)
{
	   ValueComparator bvc =  new ValueComparator(myMap);
       // ValueComparator orders by count, highest first, and keeps pairs with equal counts apart.
       TreeMap<String,Integer> sorted_map = new TreeMap<String,Integer>(bvc);
       sorted_map.putAll(myMap);
	try {
		
		String newline = "\r\n";
		 // MODE_PRIVATE replaces any earlier values.txt, so the file reflects only this call's
		 // map.
		 FileOutputStream fOut = pc.openFileOutput("values.txt",Context.MODE_PRIVATE);
		 OutputStreamWriter osw = new OutputStreamWriter(fOut); 
		   	        int value;
		   	          
		 for (Map.Entry<String, Integer> entry : sorted_map.entrySet()) {
		   	            
			 value = entry.getValue();
			 if(value>1)
		   	            {
			 osw.write(entry.getKey()+" "+entry.getValue());
		   	            osw.write(newline);
		   	        }
		   	        }
		  
		 osw.flush();
	 	    osw.close();
		} catch (IOException e) {
		}
	 finalMidgram("values.txt",pc);
}
	
/**
 * Each values.txt line splits into first word, second word and count. For every first word, the
 * second words are joined as "w1,w2," with no repeats, in the order the lines appear. Lines "to go
 * 5", "to be 3" and "to go 2" give "to" -> "go,be,".
 */
public void finalMidgram(String filename , CleverTexting pc){
	
	String lineArray[];
	List <String[]> lineList = new ArrayList<String[]>();
	 try {
	        InputStream inputStream = pc.getApplicationContext().openFileInput(filename);

	        if ( inputStream != null )
	        {
	            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
	            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
	           
	           
	            String receiveString = "";
	            while ( (receiveString = bufferedReader.readLine()) != null )
	            {
	                lineArray = receiveString.split(" ");
	                lineList.add(lineArray);
	            }

	            inputStream.close();
	        }
	    }
	    catch (Exception e) {
	        
	    }

	 Map<String,String>  nextWords = new HashMap<String,String>();
	 
	 for(int i=0; i<lineList.size();i++ )
	 {
		 // Because j starts at i, each line matches itself, so a first word's earliest line always
		 // adds its own second word.
		 for(int j=i; j<lineList.size();j++ )
		 {
			
			 if(lineList.get(i)[0].equals(lineList.get(j)[0]))
			 {
				 if(nextWords.containsKey((lineList.get(i)[0])))
				 {
					String tempvalue = nextWords.get(lineList.get(i)[0]);
					// Whole entries are compared, so "an" is not taken as listed in "can,".
					if((","+tempvalue).contains(","+lineList.get(j)[1]+",")){
					continue;				
					}
					else{						
					nextWords.put((lineList.get(i)[0]), (tempvalue+lineList.get(j)[1]+","));
					}
				 }
					else{
						
						nextWords.put((lineList.get(i)[0]), (lineList.get(j)[1]+","));
					}
				 }
		 
			 }
		 }
	 
         // When values.txt cannot be read, lineList stays empty and midgramUserData.txt is
         // rewritten empty.
         writeMidgramIntoFile(nextWords,pc);
}

public void writeMidgramIntoFile(Map<String, String> myMap,CleverTexting pc)
{
	
	try {
		String newline = "\r\n";
		FileOutputStream fOut = pc.openFileOutput("midgramUserData.txt",Context.MODE_PRIVATE);
		OutputStreamWriter osw = new OutputStreamWriter(fOut); 
		 for (Map.Entry<String, String> entry : myMap.entrySet()) {
		   	    		       		
			 // Each line reads "first,next1,next2," because the stored value already ends in a
			 // comma; HashMap order means lines come in no fixed order.
			 osw.write(entry.getKey()+","+entry.getValue());
			 osw.write(newline);
		   	
		        }
		  
		osw.flush();
	 	 osw.close();
		
		} catch (IOException e) {
			
		}
}

	/**
	 * Brackets, hyphens and apostrophes become spaces, and runs of spaces shrink to one. The
	 * double-space entry comes last so that spaces added by the earlier replacements are collapsed
	 * too. The while loop is needed because "   " becomes "  " first and only then " ".
	 */
	public String handleSpecialChar(String tempText) {

		String splChar1[] = { "(", ")", "[", "]", "{", "}", "-", "'", "  " };
		for (int i = 0; i < (splChar1.length); i++) {
			while (tempText.indexOf(splChar1[i]) >= 0) {
				tempText = tempText.replace(splChar1[i], " ");
			}
		}

		return tempText;
	}

	public String handleSpecialTerminator(String tempText) {

		// Each doubled entry in splChar1 is replaced by the single entry at the same index in
		// splChar2, repeated until none is left, so runs collapse: "...." gives ".." and then ".".
		String splChar1[] = { "\u00e0\u00a5\u00a5\u00e0\u00a5\u00a5", "..", "??", ";;", "!!",
				"\u00e0\u00a5\u00a4\u00e0\u00a5\u00a4" };
		String splChar2[] = { "\u00e0\u00a5\u00a5", ".", "?", ";", "!", "\u00e0\u00a5\u00a4" };

		for (int i = 0; i < (splChar1.length); i++) {
			while (tempText.indexOf(splChar1[i]) >= 0) {
				tempText = tempText.replace(splChar1[i], splChar2[i]);
			}
		}

		return tempText;
	}
	
	
	/**
	 * Returns a new list holding at most the first 25 suggestions; the list passed in is not
	 * changed.
	 */
	public ArrayList<String> removeExtraSuggestions(ArrayList<String> mySuggestions, CleverTexting pc){
		ArrayList<String> newList = new ArrayList<String>();
		int limit = mySuggestions.size() >= 25 ? 25 : mySuggestions.size();
		for(int i =0; i<limit; i++ ){
			newList.add(mySuggestions.get(i));
		}
		return newList;
	}
	
	/**
	 * Reads customSignature.txt the same way readUserFile does: lines joined without breaks, and
	 * "" when the file is missing or unreadable.
	 */
	public String customSignature(CleverTexting pc){
		
		String custSig = "";
		 try {
		        InputStream inputStream = pc.getApplicationContext().openFileInput("customSignature.txt");

		        if ( inputStream != null ){
		            InputStreamReader inputStreamReader = new InputStreamReader(
		                    inputStream);
		            BufferedReader bufferedReader = new BufferedReader(
		                    inputStreamReader);
		            String receiveString = "";
		            StringBuilder stringBuilder = new StringBuilder();
		            while ((receiveString = bufferedReader.readLine()) != null) {
		                stringBuilder.append(receiveString);
		            }

		            inputStream.close();
		            custSig = stringBuilder.toString();
		        }
		    }
		    catch (Exception e) {
		    	custSig = "";
		    }
		
		return custSig;
	}

    /**
     * The lookup uses the lower-cased word, so keys must be stored in lower case. The result is a
     * new list, so changing it leaves the map's list as it is.
     */
    public List<String> getAssociatedWords(String wordToAssociate, Map<String, List<String>> myWordsList){
    	
    	 ArrayList<String> matchedWords = new ArrayList<String>();
    	 if(myWordsList.keySet().contains(wordToAssociate.toLowerCase())){
    		 matchedWords.addAll(myWordsList.get(wordToAssociate.toLowerCase()));
    	 }
    	 System.out.println("Get Associated words........");
    	 System.out.println(matchedWords);
    	 return matchedWords;
    }
    /**
     * Items from secondList and then thirdList are appended to firstList only when not already
     * present. firstList itself is changed and returned, and duplicates it already held stay.
     */
    public ArrayList<String> mergeTwoOrMoreArrayList(ArrayList<String> firstList, ArrayList<String> secondList,
            ArrayList<String> thirdList) {
		Iterator<String> iterator1 = secondList.iterator();
		Iterator<String> iterator2 = thirdList.iterator();
		mergeArrayList(iterator1, firstList);
		mergeArrayList(iterator2, firstList);
		return firstList;
	}

	private void mergeArrayList(Iterator<String> myIterator, ArrayList<String> myList) {
	    while (myIterator.hasNext()) {
	    	String item = myIterator.next();
	        if (!myList.contains(item))
	        	myList.add(item);
	    }
	}
    /**
     * Same 25-item cut as the overload above, without the CleverTexting parameter.
     */
    public ArrayList<String> removeExtraSuggestions(ArrayList<String> mySuggestions){
        ArrayList<String> newList = new ArrayList<String>();
        int limit = mySuggestions.size() >= 25 ? 25 : mySuggestions.size();
        for(int i = 0; i < limit; i++ ){
            newList.add(mySuggestions.get(i));
        }
        return newList;
    }

	
}
