/*
 * Activity screen with a checkbox that starts or stops the service described by the intent from
 * Talvinor.getBack(), showing a short toast for each change, and a button that opens the
 * Discalimer activity. The choice is kept in the static prox flag, which other code reads through
 * getProx().
 */
package talvinor.main.tabView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import talvinor.main.R;
import talvinor.main.Talvinor;

public class Info extends Activity {
	
	Button disc;
	/**
	 * Static, so the value outlives this Activity and starts as true for the process.
	 */
	static boolean prox=true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.info);

		CheckBox checkBox = (CheckBox) findViewById(R.id.proximity);

        // Register the onClick listener that toggles the proximity service
        checkBox.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
                // Perform action on clicks, depending on whether it's now checked
                if (((CheckBox) v).isChecked()) {
                	prox=true;
    				startService(Talvinor.getBack());
                    Toast.makeText(Info.this, "Messaggi di prossimitˆ attivati",
                            Toast.LENGTH_SHORT).show();
                } else {
                	prox=false;
                    stopService(Talvinor.getBack());
                    Toast.makeText(Info.this, "Messaggi di prossimitˆ disattivati",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        disc = (Button)findViewById(R.id.disclaimerbut);
		disc.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View view) {
				// Uses the button's context, which for a view inflated in this layout is this
				// Activity.
				Intent myIntent=new Intent(disc.getContext(),Discalimer.class);
				disc.getContext().startActivity(myIntent);
			}
		});
	}
	
	static public boolean getProx() {
		return prox;
	}
}
