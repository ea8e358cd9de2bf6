/*
 * Shows a fixed privacy-policy text in the TextView of the privacy layout each time the screen is
 * created.
 */
package com.belvovio.tamil;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PrivacyPolicy extends Activity{
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);

        // textView2 must exist in R.layout.privacy; it can only be found after setContentView has
        // loaded that layout just above.
        TextView txt = (TextView)findViewById(R.id.textView2);
        
        // The policy is one string literal joined with + in code, not a string resource, so
        // changing the wording means editing this literal. Capitalised section headings are
        // separated by blank lines ("\n\n"), and the text ends with two newlines. It states that
        // the app collects only user feedback, works offline apart from download and feedback,
        // stores no cookies, and lets third-party ad networks show ads.
        txt.setText("Acme Softworks,('we','us') created this privacy policy as commitment towards privacy of users data. The following outlines our information gathering and use of mobile application(\"Panini Keypad\").\n" +
                "\n" +
                "COLLECTION & USE OF DATA\n" +
                "Panini Keypad only collects information as feedback from users (each, a \"User\") about  application or software. And this policy applies only to Panini Keypad application offered by Acme Softworks Pvt. Ltd.\n" +
                "\n" +
                "We doesn't sell, rent or share any personal information shared by you to any other third party ('company' or 'companies') for commercial purposes. We doesn't receives users information with their acceptance or confirmation.\n" +
                "\n" +
                "when you select this Panini keypad, one warning message popup from system that this keyboard may collect your personal data, card information etc. This is system generated warning for any third party input method. We designed our app as such that we don't colloect any personal data without users consent.\n" +
                "\n" +
                "Panini Keyboard is an input method editor(IME) not an application, After installation follow the settings to select 'Panini Keypad' & once you set as a default keyboard, it allows you to type any where inside the phone like sms, facebook, whatsapp etc.\n" +
                "\n" +
                "STANDALONE APPLICATION\n" +
                "\n" +
                "Panini Keypad is an standalone application or input method. There is no dependency of internet all the time. You only required internet connection while downloading this application or sending feedback to us. Mean while one can use this application without internet connection. \n" +
                "\n" +
                "COOKIES\n" +
                "Cookies are the pieces of information that a webapp or browser collects time to time. By this they personalised the user experiences & searches. Panini Keypad is a standalone input method which doesn't store any cookies & caches.\n" +
                "\n" +
                "THIRD PARTY ADVERTISERS\n" +
                "Panini Keypad allows third party ad servers or ad networks to serve advertisement with in application. You should consult the respective privacy polices of these third party ad networks. This privacy statement doesn't apply to and we cann't control the activites of, such other advertisers . We doesn't provide any such information to these third party advertisers without your consent.\n" +
                "\n" +
                "SECURITY\n" +
                "We have reasonable security meaures in place to protect aganist the loss, misuse by third parties of the information under control. However complete confidentiality & security is not yet possible over internet.\n" +
                "\n" +
                "YOUR RESPONSIBILITIES\n" +
                "We cann't ensure your privacy is you do not do so yourself. Do not divulge your account no. or password to any third party. You are responsible for maintaining the confidentiality of account no. & password. We cann't be held responsible for any activity in your account which results from your failure to keep your information secured.\n" +
                "\n" +
                "HOW WE USE THIS INFORMATION\n" +
                "The information collected from users will only used to give security and better user support in future. This information will not be used for any other purposes like promotional SMS or email and it is completely secured.\n" +
                "\n" +
                "\n" +
                "CHANGES\n" +
                "Our Privacy Policy may change from time to time. We will not reduce your rights under this Privacy Policy without your explicit consent. if the changes are significant, we will provide a more prominent notice (including, for certain services, email notification of privacy policy changes).\n" +
                "\n" +
                "©Acme Softworks Pvt. Ltd.\n" +
                "\n" +
                "\n");
    }
}
