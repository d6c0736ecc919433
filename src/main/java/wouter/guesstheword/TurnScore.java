/*
 * Shows the standings after a turn or at game end. Team rows come from a sorted copy of the shared
 * team list in Globals, followed by a spacer row, and the team Globals reports as winning is
 * highlighted. setGUIElements runs first with the game-over state from Globals. It picks a banner
 * ad and decides what the bottom button does: go on to TurnAnnounce, or, once the game is over,
 * confirm, reset Globals and return to MainActivity. Back is ignored, so that button is the way
 * onward.
 */
package wouter.guesstheword;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mobsandgeeks.ui.TypefaceTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class TurnScore extends MenuAllActivity {

	private Globals globals;
	private boolean gameOver = false;
	private TextView scoresLabel;
	private ImageButton nextTurn;
	final String DOUBLE_BYTE_SPACE = "\u3000";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    globals = (Globals) getApplicationContext();
	    setContentView(R.layout.turn_score);
	    // GUI setup needs the layout set just above, since it looks up the ad container, button
	    // and label by id.
	    setGUIElements(globals.isGameOver());
	    showTeamsAndScores();
	}
	  
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		return result;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = super.onOptionsItemSelected(item);
		return result;
	}
	
	
    @Override
    public void onBackPressed() {
    	//Don't
    }
    
    /**
     * Rows go in from index 2, leaving the table's first two existing children in place. With
     * three teams they take indexes 2 to 4; counter then reaches 4, so the spacer goes to 5. With
     * no teams nothing is added, not even the spacer.
     */
    public void showTeamsAndScores() {
    	if(globals.getTeamCount() > 0) {
    		// Sorting a clone leaves the shared list in Globals, which TeamSetup also iterates, in
    		// its order. The clone is shallow, so the Team objects are the same instances.
    		ArrayList<Team> teams = (ArrayList<Team>) globals.getTeams().clone();
    		// Order follows Team's own compareTo.
    		Collections.sort(teams);
    		TableLayout tl = (TableLayout) findViewById(R.id.teamTableLayout);
    		Iterator<Team> itr = teams.iterator();
    		int counter = 0;
	    	
    		while(itr.hasNext()) {
	    		final Team team = itr.next();
	    		counter += 1;
	    		LayoutInflater inflator = getLayoutInflater();
	    		TableRow rowView = new TableRow(getApplicationContext());
	    		ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams (ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	    		if(gameOver && team.getTeamName().equals(globals.getWinningTeam().getTeamName())) {
		    		rowView.setBackgroundColor(getResources().getColor(R.color.winningTeamRow));
	    		} else {
	    			rowView.setBackgroundColor(getResources().getColor(R.color.lightblue));
	    		}
	    		rowView.setLayoutParams(lp);
	    		rowView.setGravity(Gravity.CENTER_HORIZONTAL);
	    		inflator.inflate(R.layout.teamrow, rowView);
	    		AutoResizeTextView teamName = (AutoResizeTextView) rowView.findViewById(R.id.teamName);
	    		String teamString = team.getTeamName();
	    		// Name with comma-separated players, and the score below, are each wrapped on both
	    		// sides by Globals.getFixString().
	    		teamName.setText(globals.getFixString()+teamString+" ("+team.getPlayers(",")+")"+globals.getFixString());
		    	// When Globals reports a winning team, its row gets the leading-team colour,
		    	// overriding the background chosen above. The match here uses Team.equals, not the
		    	// name.
		    	if(globals.getWinningTeam() != null) {
		    		if(globals.getWinningTeam().equals(team)) {
		    			rowView.setBackgroundColor(getResources().getColor(R.color.leadingTeamColor));
		    		}
	    		}
	    		AutoResizeTextView teamScore = (AutoResizeTextView) rowView.findViewById(R.id.teamScore);
	    		teamScore.setText(globals.getFixString()+team.getScore());
	    		tl.addView(rowView, counter+1);
	    	}
	    	    // This spacer block still sits inside the team-count check, after the loop.
	    	    LayoutInflater inflator = getLayoutInflater();
	    		TableRow rowView = new TableRow(getApplicationContext());
	    		ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams (ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	    		rowView.setLayoutParams(lp);
	    		rowView.setGravity(Gravity.CENTER_HORIZONTAL);
	    		inflator.inflate(R.layout.teamrow_spacer, rowView);
	    		counter += 1;
	    		tl.addView(rowView, counter+1);    		
    	}
    }
    
    /**
     * Adds a banner to the addRowTurnScore container and wires the bottom button. The parameter
     * drives both choices.
     */
    public void setGUIElements(boolean gameOver) {
    	
    	int combinedScore = globals.getCombinedScore();
    	
    	if(gameOver) {
		    AdView mAdView = new AdView(this);
		    mAdView.setAdUnitId(getResources().getString(R.string.ad_game_over_banner));
		    mAdView.setAdSize(AdSize.BANNER);
		    RelativeLayout layout = (RelativeLayout) findViewById(R.id.addRowTurnScore);
		    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    params.addRule(RelativeLayout.ALIGN_BOTTOM);
		    layout.addView(mAdView, params);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);	
		} else {
			// Before game end a banner appears only when the combined score falls in one of four
			// half-open bands: (15,20], (25,30], (35,40] or (45,50]. For example, 18 or 20 shows
			// the 15–20 banner, while 15, 22 or 55 shows none.
			if(15 < combinedScore && combinedScore <= 20) {
				AdView mAdView = new AdView(this);
			    mAdView.setAdUnitId(getResources().getString(R.string.ad_score_15_20_banner));
			    mAdView.setAdSize(AdSize.BANNER);
			    RelativeLayout layout = (RelativeLayout) findViewById(R.id.addRowTurnScore);
			    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			    params.addRule(RelativeLayout.ALIGN_BOTTOM);
			    layout.addView(mAdView, params);
			    AdRequest adRequest = new AdRequest.Builder().build();
			    mAdView.loadAd(adRequest);	
			} else if(25 < combinedScore && combinedScore <= 30) {
				AdView mAdView = new AdView(this);
			    mAdView.setAdUnitId(getResources().getString(R.string.ad_score_25_30_banner));
			    mAdView.setAdSize(AdSize.BANNER);
			    RelativeLayout layout = (RelativeLayout) findViewById(R.id.addRowTurnScore);
			    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			    params.addRule(RelativeLayout.ALIGN_BOTTOM);
			    layout.addView(mAdView, params);
			    AdRequest adRequest = new AdRequest.Builder().build();
			    mAdView.loadAd(adRequest);	
			    
			} else if(35 < combinedScore && combinedScore <= 40) {
				AdView mAdView = new AdView(this);
			    mAdView.setAdUnitId(getResources().getString(R.string.ad_score_35_40_banner));
			    mAdView.setAdSize(AdSize.BANNER);
			    RelativeLayout layout = (RelativeLayout) findViewById(R.id.addRowTurnScore);
			    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			    params.addRule(RelativeLayout.ALIGN_BOTTOM);
			    layout.addView(mAdView, params);
			    AdRequest adRequest = new AdRequest.Builder().build();
			    mAdView.loadAd(adRequest);	
			    
			} else if(45 < combinedScore && combinedScore <= 50) {
				AdView mAdView = new AdView(this);
			    mAdView.setAdUnitId(getResources().getString(R.string.ad_score_45_50_banner));
			    mAdView.setAdSize(AdSize.BANNER);
			    RelativeLayout layout = (RelativeLayout) findViewById(R.id.addRowTurnScore);
			    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			    params.addRule(RelativeLayout.ALIGN_BOTTOM);
			    layout.addView(mAdView, params);
			    AdRequest adRequest = new AdRequest.Builder().build();
			    mAdView.loadAd(adRequest);	    	
			}

		}
        
    	nextTurn = (ImageButton) findViewById(R.id.nextTurn);
    	scoresLabel = (TypefaceTextView) findViewById(R.id.teamSetupView);
    	
    	// At game end the button is restyled as a new-game button and asks for confirmation.
    	// Globals must report a winning team here, because its name is read for the label below.
    	if(gameOver) {
    		nextTurn.setBackgroundResource(R.drawable.button_medium_nieuw_spel);
	    	nextTurn.setOnClickListener(new View.OnClickListener() {
	  		    public void onClick(View view) {
	    		  new AlertDialog.Builder(view.getContext())
	    		    .setTitle("Nieuw spel?")
	    		    .setMessage("Weet je zeker dat je een nieuw spel wil starten?")
	    		    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
	    		        public void onClick(DialogInterface dialog, int which) {
	    		        	// The dummy-team setting is cleared before reset, so TeamSetup's
	    		        	// dummy-team branch is off for the next game.
	    		        	globals.setDummyTeams(false);
	    		        	globals.reset();
	    			    	Intent startNewGame = new Intent(getApplicationContext(), MainActivity.class);
	    			    	startActivity(startNewGame);   		    	
	    		        }
	    		    })
	    		    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
	    		        public void onClick(DialogInterface dialog, int which) {
	    		        	//do nothing
	    		        }
	    		    })
	    		    .show();	   
	    	  }
	    	});
	    	// The label reads "<team> wins!", wrapped by the fix string.
	    	scoresLabel.setText(globals.getFixString()+globals.getWinningTeam().getTeamName()+" wint!"+globals.getFixString());
    	} else {
    	
	    	// Mid-game the button opens TurnAnnounce, which advances the turn when it is created
	    	// fresh.
	    	nextTurn.setOnClickListener(new View.OnClickListener() {
	  		    public void onClick(View view) {
			    	Intent announceTurn = new Intent(getApplicationContext(), TurnAnnounce.class);
			    	startActivity(announceTurn);	    		  
	    	  }
	    	});
    	}
    }

}
