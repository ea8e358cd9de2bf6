/*
 * Reorders an 11-character key row into a 12-slot layout with a space inserted at slot 10. Both
 * methods apply the same mapping into one shared static array and return it, so each call
 * overwrites what the previous call returned.
 */
package com.belvovio.tamil;

public class Mode5_0 {
	
	static char array[] = new char[12];
	
	protected static char[] fixPositionOfSwitchArray(char switchArray[]) {
		
		int i = 0;
		
		// Input indices 0, 1, 7, 2, 3, 8, 4, 5, 9, 6 fill slots 0 to 9, a space fills slot 10 and
		// index 10 fills slot 11; the input needs at least 11 elements.
		array[i++] = switchArray[0];
		array[i++] = switchArray[1];
		array[i++] = switchArray[7];
		array[i++] = switchArray[2];
		array[i++] = switchArray[3];
		array[i++] = switchArray[8];
		array[i++] = switchArray[4];
		array[i++] = switchArray[5];
		array[i++] = switchArray[9];
		array[i++] = switchArray[6];
		array[i++] = ' ';
		array[i++] = switchArray[10];
		
		return array;
	}

	/**
	 * Same mapping as fixPositionOfSwitchArray, applied to key-map characters and written into the
	 * same shared array.
	 */
	protected static char[] fixPositionOfCharInKeyMap(char[] cars) {
		int i = 0;
		
		array[i++] = cars[0];
		array[i++] = cars[1];
		array[i++] = cars[7];
		array[i++] = cars[2];
		array[i++] = cars[3];
		array[i++] = cars[8];
		array[i++] = cars[4];
		array[i++] = cars[5];
		array[i++] = cars[9];
		array[i++] = cars[6];
		array[i++] = ' '; // space
		array[i++] = cars[10];
		
		return array;
	}

}
