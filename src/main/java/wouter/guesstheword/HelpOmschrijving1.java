/*
 * First of three description help screens: it shows the help_omschrijving1 layout and wires two
 * image buttons. One goes on to the second description screen, and the other jumps back to the
 * main menu.
 */
package wouter.guesstheword;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class HelpOmschrijving1 extends MenuAllActivity {
	private ImageButton doneButton;
	private ImageButton closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.help_omschrijving1);
		
		// Both ids must exist in help_omschrijving1, because addListeners calls setOnClickListener
		// on these fields straight after the lookup.
		doneButton = (ImageButton) findViewById(R.id.dismissOmschrijving1);
		closeButton = (ImageButton) findViewById(R.id.exitOmschrijving1);
		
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
				// startActivity is called without finish, so this screen stays on the back stack
				// beneath the next one.
				Intent omschrijving = new Intent(getApplicationContext(), HelpOmschrijving2.class);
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
