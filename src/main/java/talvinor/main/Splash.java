/*
 * Shows the splash layout and starts the Talvinor tab activity after a 100 ms delay posted to a
 * Handler; if the splash is destroyed before then, the pending start is removed.
 */
package talvinor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Splash extends Activity {
	protected Handler handler;
	protected Runnable runnable;
	
	Intent intent;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		handler = new Handler();
		delayedStartApp(100);
		
		// Assigning this after posting still works, because the runnable runs on this thread's
		// looper only after onCreate has returned.
		intent = new Intent().setClass(Splash.this, Talvinor.class);
	}
	
	protected void delayedStartApp(int delay){
		runnable = new Runnable(){
			@Override
			public void run() {
				// start main activity
				startActivity(intent);
			}
		};
		handler.postDelayed(runnable, delay);
	}
	
	@Override
	public void onDestroy(){
		if(handler!=null && runnable!=null)
			handler.removeCallbacks(runnable);
		super.onDestroy();
	}
}
