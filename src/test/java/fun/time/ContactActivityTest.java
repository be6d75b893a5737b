/*
 * Fills the contact form and presses send. The mail must arrive through a chooser titled "Choose
 * an Email client :" as an ACTION_SEND of type message/rfc822, addressed to both fixed recipients.
 * The subject and text must match what was typed, including empty fields.
 */
package fun.time;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static fun.time.Screens.chosen;
import static fun.time.Screens.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

	private static Intent send(String subject, String message) {
		// A fresh ContactActivity on each call keeps the second send free of the first one's text
		// and started intents.
		ContactActivity contact = open(ContactActivity.class);
		((EditText) contact.findViewById(R.id.editTextSubject)).setText(subject);
		((EditText) contact.findViewById(R.id.editTextMessage)).setText(message);
		contact.findViewById(R.id.buttonSend).performClick();
		Intent email = chosen(contact, "Choose an Email client :");
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		assertArrayEquals(new String[] {"contact@mail.example", "support@mail.example"},
				email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		return email;
	}

	@Test
	public void sendMailsTheFieldsAsTypedToBothAddressesEvenWhenEmpty() {
		Intent email = send("Hello", "A kind word");
		assertEquals("Hello", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("A kind word", email.getStringExtra(Intent.EXTRA_TEXT));
		// Empty fields still send a mail. The extras are empty strings rather than null, so send
		// does not block on blank input.
		email = send("", "");
		assertEquals("", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("", email.getStringExtra(Intent.EXTRA_TEXT));
	}
}
