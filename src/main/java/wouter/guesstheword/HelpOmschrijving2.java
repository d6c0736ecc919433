/*
 * Second description help screen: it shows help_omschrijving2, and its two image buttons lead
 * either to the third description screen or back to the main menu.
 */
package wouter.guesstheword;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class HelpOmschrijving2 extends MenuAllActivity {
	private ImageButton doneButton;
	private ImageButton closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.help_omschrijving2);
		
		// Both ids must exist in help_omschrijving2, because addListeners calls setOnClickListener
		// on these fields straight after the lookup.
		doneButton = (ImageButton) findViewById(R.id.dismissOmschrijving2);
		closeButton = (ImageButton) findViewById(R.id.exitOmschrijving2);
		
		addListeners();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	public void addListeners(){
		doneButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This screen is not finished here, so pressing back from the third screen returns
				// to it.
				Intent omschrijving = new Intent(getApplicationContext(), HelpOmschrijving3.class);
				startActivity(omschrijving);
			}
		});
		
		closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent startNewGame = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(startNewGame);
			}
		});
	}
}
