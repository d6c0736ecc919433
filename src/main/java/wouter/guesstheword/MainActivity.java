/*
 * Start screen: it shows the main menu layout, copies the game-over score preference into Globals,
 * and offers handlers that open team setup, the saved-games list or the help screens.
 */
package wouter.guesstheword;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class MainActivity extends MenuAllActivity {
	private ImageButton start;
	private ImageButton load;
	private Globals globals;
	private SharedPreferences sp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mainmenu);
		
		globals = ((Globals) getApplicationContext());
		
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		// The preference is stored as a string, and "50" is used when it is unset. A value that
		// does not parse as an integer makes parseInt throw a NumberFormatException here.
		globals.setGameOverScore(Integer.parseInt(sp.getString("prefGameOverScore", "50")));
		
		addButtonListeners();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Only stores the two button references; it attaches no listeners to them.
	 */
	public void addButtonListeners(){
		// add buttons
		start = (ImageButton) findViewById(R.id.start_button);
		
		load = (ImageButton) findViewById(R.id.load_button);
	}

	/**
	 * This and the two handlers below have the public void (View) signature that android:onClick
	 * layout attributes need.
	 */
	public void clickStart(View v){
		Intent startTeamSetup = new Intent(this, TeamSetup.class);
		startActivity(startTeamSetup);
	}
	
	public void clickLoad(View v){
		Intent loadGame = new Intent(this, LoadGame.class);
		startActivity(loadGame);
	}
	
	public void clickHelp(View v){
		Intent howto = new Intent(getApplicationContext(), Help.class);
		startActivity(howto);
	}

}
