/*
 * Shows a contact form and, when send is tapped, hands its subject and message to an email app
 * through a chooser. onCreate binds the three views and attaches the listener, which reads both
 * fields only at click time.
 */
package fun.time;

import adrt.ADRTLogCatReader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class ContactActivity extends AppCompatActivity {

	EditText textSubject;
	EditText textMessage;
	Button buttonSend;
	@Override
	protected void onCreate (Bundle savedInstanceState){
	ADRTLogCatReader.onContext(this,"com.aide.ul");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);
	 buttonSend= (Button) findViewById(R.id.buttonSend);
		textSubject=(EditText)findViewById(R.id.editTextSubject);
	    textMessage= (EditText)findViewById(R.id.editTextMessage);
		
		buttonSend.setOnClickListener(new SendListener());
}		//Sending mechanism
	class SendListener implements View.OnClickListener{
		public void onClick(View arg0){
			String subject = textSubject.getText().toString();
			String message = textMessage.getText().toString(); 
			// ACTION_SEND carries the recipient list as a String array, with the subject and body
			// in the standard extras.
			Intent email= new Intent(Intent.ACTION_SEND);
			email.putExtra(Intent.EXTRA_EMAIL, new String[] {"contact@mail.example","support@mail.example"});
			email.putExtra(Intent.EXTRA_SUBJECT, subject);
			email.putExtra(Intent.EXTRA_TEXT, message);
			// The message/rfc822 type asks for apps that handle mail messages, and the chooser
			// lets the user pick one each time.
			email.setType("message/rfc822");
			startActivity(Intent.createChooser(email, "Choose an Email client :" ));
		
		}
	}
}
