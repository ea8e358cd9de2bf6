/*
 * Declares an activity that adds nothing to Activity's default behavior.
 */
package com.belvovio.tamil;

import android.app.Activity;

public class Videos extends Activity {
}
