/*
 * Announces whose turn is next and hands off to the word round. On a fresh start it advances the
 * turn counters in Globals and in the current team, then shows the chosen player and team. It also
 * adds a banner ad and opens WordSet when the start button is pressed.
 */
package wouter.guesstheword;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mobsandgeeks.ui.TypefaceTextView;

public class TurnAnnounce extends MenuAllActivity {
	private Globals globals;
	private TypefaceTextView turnMsg;
	private ImageButton startButton;
    private AdView mAdView;

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.turn_announce);
        globals = (Globals) getApplicationContext();        
        turnMsg = (TypefaceTextView) findViewById(R.id.nextTurnMsg);
        startButton = (ImageButton) findViewById(R.id.start_turn_button);
        // Only a new screen advances the turn; a recreated one keeps its frozen message.
        if (savedInstanceState == null) {
        	setTurn();
        }
        addListeners();
        addAd();
    }
    
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		return result;
	}
   
    
    /**
     * Back is ignored, so pressing it does not leave this screen; the start button leads onward.
     */
    @Override
    public void onBackPressed() {
    	//Don't
    }
    
    /**
     * Creates the banner in code with the unit id from resources. It is full width with wrapped
     * height, centred horizontally in the root RelativeLayout, and starts loading at once.
     */
    public void addAd() {
	    mAdView = new AdView(this);
	    mAdView.setAdUnitId(getResources().getString(R.string.ad_turn_announce_banner));
	    mAdView.setAdSize(AdSize.BANNER);
	    RelativeLayout layout = (RelativeLayout) findViewById(R.id.turnAnnounceLayout);

	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    
	    layout.addView(mAdView, params);
	    
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
    }


	

	
	/**
	 * Order matters here. The global turn advances before the team is read, and that team's own
	 * turn advances before its current player is read. The message ("Turn of") then names the
	 * player who plays now.
	 */
	public void setTurn() {
		globals.increaseTurn();
		Team turnTeam = globals.getTurnTeam();
		turnTeam.increaseTurn();
		turnMsg.setText("Beurt van \n"+turnTeam.getTurnPlayer().getName()+" ("+turnTeam.getTeamName()+")");
	}

	
	 public void addListeners() {
	    	
		    View.OnClickListener turnButtonListener = new View.OnClickListener() {
			      @Override
				public void onClick(View view)
			      {
			    	  Intent showWordSet = new Intent(getApplicationContext(), WordSet.class);
			    	  startActivity(showWordSet);

			      }
			 };
			startButton.setOnClickListener(turnButtonListener);
		    }


}
