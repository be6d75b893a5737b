/*
 * Shows a splash layout and, after a fixed delay, opens the home screen and finishes itself. A
 * Timer runs the redirect once, on its own thread, 2000 ms after onCreate.
 */
package fun.time;

import adrt.ADRTLogCatReader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

	Timer time;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ul");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		time = new Timer();
		time.schedule(new HomeRedirect(), 2000);	
	}
	class HomeRedirect extends TimerTask {
		/**
		 * This runs on the timer's background thread. finish removes the splash, so pressing back
		 * from home does not return to it.
		 */
		public void run() {
			Context ctx = getApplicationContext();
			Intent i = new Intent(ctx, HomeActivity.class);
			startActivity(i);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// A splash left before the 2000 ms pass opens nothing, and the timer's thread ends.
		time.cancel();
		super.onDestroy();
	}


}
