/*
 * Builds the team list screen. On first entry it may seed the shared team list in the
 * application-wide Globals with two default or seven sample teams, then draws one table row per
 * team, adds an add-team row after them, and wires the buttons. Team data lives in Globals, so
 * removing a row here and adding a team on the CreateTeam screen both change that one list. Going
 * on to TurnAnnounce needs at least two teams.
 */
package wouter.guesstheword;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.Iterator;

public class TeamSetup extends MenuAllActivity {

	private Globals globals;
	public int TEAM = 84848484;
	public int SCORE = 12345678;
	public int MEMBER = 87654321;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.teamscreen);
        
        globals = (Globals) getApplicationContext();
        // Seeding happens only while the shared list is empty, so returning with teams already
        // present just redraws them. The dummy setting wins when both settings are on.
        if(globals.useDummyTeams() && globals.getTeamCount() < 1) {
        	addDummyTeams();	
        } else if(globals.useDefaultTeams() && globals.getTeamCount() < 1) {
        	addDefaultTeams();
        } else {
        	addTeams();	
        }
        // The add-team row goes right after the team rows: with two teams at indexes 1 and 2, it
        // is inserted at 3. Seeding must finish first so the count includes seeded teams.
        addAddTeamButton(globals.getTeamCount()+1);
        // Listeners come last because they look up buttons by id in the finished layout.
        addListeners();
        
    }


    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		return result;
	}
    
    /**
     * Adds one row per team in list order, showing name, comma-separated players and score. The
     * counter starts at 1, so rows land after the table's first existing child, each one below the
     * last. An empty list adds nothing.
     */
    public void addTeams() {
    	if(globals.getTeamCount() > 0) {
    		ArrayList<Team> teams = globals.getTeams();
    		TableLayout tl = (TableLayout) findViewById(R.id.teamTableLayout);
    		Iterator<Team> itr = teams.iterator();
    		int counter = 0;
	    	while(itr.hasNext()) {
	    		counter += 1;
	    		final Team team = itr.next();
	    		LayoutInflater inflator = getLayoutInflater();
	    		final TableRow rowView = new TableRow(getApplicationContext());
	    		ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams (ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	    		rowView.setBackgroundColor(getResources().getColor(R.color.lightblue));
	    		rowView.setLayoutParams(lp);
	    		rowView.setGravity(Gravity.CENTER_HORIZONTAL);
	    		inflator.inflate(R.layout.teamrow_create, rowView);
	    		AutoResizeTextView teamName = (AutoResizeTextView) rowView.findViewById(R.id.teamName);
	    		String teamString = team.getTeamName();
	    		teamName.setText(teamString+" ("+team.getPlayers(",")+")");
	    		AutoResizeTextView teamScore = (AutoResizeTextView) rowView.findViewById(R.id.teamScore);
	    		teamScore.setText("Score: "+team.getScore());
	    		
	    		tl.addView(rowView, counter);
	    		final TableRow rowViewCopy = rowView;
	    		ImageButton removeTeam = (ImageButton) rowView.findViewById(R.id.removeTeam);
	    		// Each listener holds its own team and row. The team leaves the shared list first.
	    		// Then the view holding the button is removed from this row, while the TableRow
	    		// itself stays in the table.
	    		removeTeam.setOnClickListener(new View.OnClickListener() {
	    			    
	    			public void onClick(View v) {
	    				globals.removeTeam(team);
	    				rowViewCopy.removeView((View) v.getParent());
	    			}
    		});
	    	}
    	}
    }
    
    /**
     * The position must not exceed the table's current child count, or addView throws.
     */
    public void addAddTeamButton(int pos) {
    	TableLayout tl = (TableLayout) findViewById(R.id.teamTableLayout);
		LayoutInflater inflator = getLayoutInflater();
		TableRow rowView = new TableRow(getApplicationContext());
		ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams (ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		rowView.setLayoutParams(lp);
		rowView.setGravity(Gravity.CENTER_HORIZONTAL);
		inflator.inflate(R.layout.teamrow_add, rowView);
		tl.addView(rowView, pos);
		
    }
    
    /**
     * Seeds two teams of two players each, then draws them itself. That is why onCreate makes no
     * separate addTeams call on this branch; a second call would draw every team twice.
     */
    public void addDefaultTeams() {
    
    	Team team1 = new Team("Team 1");
    	team1.addPlayer(new Player("Speler 1"));
    	team1.addPlayer(new Player("Speler 2"));
    	globals.addTeam(team1);
    
    	Team team2 = new Team("Team 2");
    	team2.addPlayer(new Player("Speler 3"));
    	team2.addPlayer(new Player("Speler 4"));
    	globals.addTeam(team2);
    	
    	addTeams();
    }
    
    
    /**
     * Same pattern with seven two-player teams, also drawn here via addTeams.
     */
    public void addDummyTeams() {
    	Team team1 = new Team("Team 1");
    	team1.addPlayer(new Player("Speler 1"));
    	team1.addPlayer(new Player("Speler 2"));
    	globals.addTeam(team1);
    
    	Team team2 = new Team("Team 2");
    	team2.addPlayer(new Player("Speler 3"));
    	team2.addPlayer(new Player("Speler 4"));
    	globals.addTeam(team2);
    	
    	Team team3 = new Team("Sjonnies");
    	team3.addPlayer(new Player("Piet"));
    	team3.addPlayer(new Player("Puk"));
    	globals.addTeam(team3);
    	
    	Team team4 = new Team("Team4");
    	team4.addPlayer(new Player("Speler1"));
    	team4.addPlayer(new Player("Speler2"));
    	globals.addTeam(team4);
    	
    	Team team5 = new Team("Team5");
    	team5.addPlayer(new Player("Speler1"));
    	team5.addPlayer(new Player("Speler2"));
    	globals.addTeam(team5);
    	
    	Team team6 = new Team("Team6");
    	team6.addPlayer(new Player("Speler1"));
    	team6.addPlayer(new Player("Speler2"));
    	globals.addTeam(team6);
    	
    	Team team7 = new Team("Team7");
    	team7.addPlayer(new Player("Speler1"));
    	team7.addPlayer(new Player("Speler2"));
    	globals.addTeam(team7);
    	
    	addTeams();
    }

    public void addListeners() {
    	
		ImageButton dismiss = (ImageButton) findViewById(R.id.dismissTeamScreen);
		View.OnClickListener dismissButtonListener = new View.OnClickListener() {
		      public void onClick(View v) {
		    	  // The count is read from Globals at click time, so teams removed after the
		    	  // screen opened are already excluded. With fewer than two, a dialog says "Not
		    	  // enough teams, add at least 2", and its OK button only closes it.
		    	  if(globals.getTeamCount() >= 2) {
				    	  Intent announceTurn = new Intent(getApplicationContext(), TurnAnnounce.class);
				    	  startActivity(announceTurn);  			    	  
		    	  } else {
		    		  new AlertDialog.Builder(v.getContext())
		    		    .setTitle("Niet genoeg teams")
		    		    .setMessage("Voeg tenminste 2 teams toe")
		    		    .setPositiveButton("Ok", 
		    		    		   new DialogInterface.OnClickListener() {
		    		    		   public void onClick(DialogInterface dialog, int whichButton)
		    		    		      {
		    		    		        //Nothing
		    		    		      }
		    		    				})
		    		    .show();
		    	  }		    	  
		      }
		 };
		 dismiss.setOnClickListener(dismissButtonListener);
		 
		Button addTeam = (Button) findViewById(R.id.addTeamButton);
		View.OnClickListener addTeamButtonListener = new View.OnClickListener() {
		      public void onClick(View v) {
		    	  	// Rows are built only in onCreate, so a team added on CreateTeam shows here
		    	  	// only when this screen is created again.
		    	  	Intent displayCreateTeam = new Intent(getApplicationContext(), CreateTeam.class);
			    	startActivity(displayCreateTeam);            	  
		      }
		 };
		 addTeam.setOnClickListener(addTeamButtonListener);
		 
    }

}
