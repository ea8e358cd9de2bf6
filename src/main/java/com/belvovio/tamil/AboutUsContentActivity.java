/*
 * Shows a static about screen. onCreate inflates the about_us layout and fills its single text
 * view with one hard-coded block of product, contact, award and patent text. It then turns the web
 * addresses inside that text into tappable links. There is no other state or interaction.
 */
package com.belvovio.tamil;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

//Implementation of About Us
public class AboutUsContentActivity extends Activity {
	/**
	 * Text view from the about_us layout that holds the whole about text; it is looked up once in
	 * onCreate.
	 */
	private TextView mTextview;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or the lookup below returns null and the
		// setText call fails.
		setContentView(R.layout.about_us);
		mTextview = (TextView) findViewById(R.id.about_us_content);
		// The whole screen content is one string literal, so the version name, contact details and
		// award list shown here change only by editing this literal; none of it is read from
		// resources or package data.
		mTextview.setText("Product Name: Tamil Panini Keypad\n\nVersion Name: 2.1.14\n\nDeveloper Name:\n" +
				"\tSample Softworks Company\n\n#1, Example Business Park,\n" +
				"Example Road, Example City.\n" +
				"Pin-000000\n\n" +
				"Email:contact@vendor.example\n\n" +
				"Your feedback & suggestions are valuable to us.\n\n©2011 Sample Softworks Company\n\n" +
				
				"Panini Keypad is an input technology innovation from India. It is a technology that made it" +
				" possible to type comfortably and fast in 25 languages of the region and others on all kinds of phones, Java," +
				" Android, iPhone and basic keypad phones with the same usability for all languages. The technologies have been " +
				"developed for many global langauges like Arabic and Russian and patented in many different countries.\n\n" +
				"It has won 20 awards worldwide, some " +
				"of which are listed below and has been covered by respectable media like Wall Street Journal and BBC. The " +
				"Panini Keypad's statistical dynamic intelligent keypad has been described as a breakthrough in how languages " +
				"of Asia with complex orthographies could be supported on a common keypad across digital devices of all kinds " +
				"of form factors in the future.\n\n" +
				"You will find more information on the product on our website and a book is soon to be" +
				" published on the journey of this innovation which was full of opposition and turf wars with major phone " +
				"companies.\nYou can download the free E-book as a pdf to your PC/Tablet from link below.\n\n" +
				"http://www.vendor.example/book\n\n" +
				"Awards\n\n" +
				"Tiecon Global Top 50, 2011, California, USA\n" +
				"The best Mobile Application: Global: RCR Wireless, 2011, Texas, USA\n"+
				"Nokia Global Mobile Innovation Award, 2009\n" +
				"Asian Innovation Award, Wall Street Journal, 2012, Hong Kong\n" +
				"Microsoft BizSpark India Startup Challenge Top 15, 2011, Bangalore\n" +
				"Nasscom Social Innovation Honours, 2011, Mumbai\n" +
				"Lockheed Martin India Innovation Gold Medal by FICCI & DST, 2010, Delhi.\n" +
				"Winner of Economic Times Power of Ideas, 2009, New Delhi\n" +
				"Winner of Economic Times Power of Ideas, 2010, New Delhi\n" +
				"Best start up of India, Proto.in, 2010, IIT Mumbai\n" +
				"Intel, Bloomberg UTV India CXO Awards, 2011. Mumbai\n" +
				"Red Herring Asia 100 for 2009, Shanghai\n" +
				"Red Herring Global 100 for 2010, Los Angeles\n\n" +
				
				"Patents & Copyrights:\n\n" +
				"Intelligent character and word predictions are patented inventions of Sample Softworks Company.\n" +
				"Panini Keypad and CleverTexting are registered trademarks.\n\n" +
				"Patent details:\n\n" +
				"http://patentscope.wipo.int/search/en/detail.jsf?docId=WO2010082218\n" +
				"https://www.google.com/patents/US20110248924\n" +
				"(See fig 11 for statistical word predictions)\n\n" +
				"US Patent Office Notice of Allowance\n" +
				"http://vendor.example/patents/061975-002_Notice_of_Allowance.pdf");
		
		
		
		// Linkify scans the text already set, so it has to run after setText; a later setText
		// would drop the link spans. The WEB_URLS mask links web addresses only, so email
		// addresses in the text stay plain.
		Linkify.addLinks(mTextview, Linkify.WEB_URLS);
    }

}
