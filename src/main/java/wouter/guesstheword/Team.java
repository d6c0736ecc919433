/*
 * A team: an ordered list of players, a name and a turn pointer that cycles through the players.
 * Its score and turn totals are sums over its players' counters. Teams sort with the highest score
 * first.
 */
package wouter.guesstheword;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class Team implements Comparable<Team> {
	private ArrayList<Player> players = new ArrayList<Player>();
	private String name;

	private int score;
	
	private Player turnPlayer;
		
	public Team(String name){
		this.name = name;
		
		this.score = 0;
	}
	
	public void addPlayer(Player player){
		this.players.add(player);
	}
	
	/**
	 * The match is exact and case-sensitive, and it checks every player.
	 */
	public boolean isDuplicatePlayerName(String name){
		boolean duplicateName = false;
		
		for(Player p : players){
			if(p.getName().equals(name)){
				duplicateName = true;
			}
		}
		
		return duplicateName;
	}
	
	/**
	 * Matches by name, not by identity, so every player sharing that name is removed.
	 */
	public void removePlayer(Player player){
		Iterator<Player> itr = players.iterator();
		while(itr.hasNext()){
			Player p = itr.next();
			if(p.getName().equals(player.getName())){
				itr.remove();
			}
		}
	}
	
	public String getPlayers(String seperator) {
		String result = "";
		Iterator<Player> itr = players.iterator();
		
		while(itr.hasNext()) {
			if(result.length() > 0){
				// Given players Ann and Bob with separator ",", the result is "Ann, Bob"; with no
				// players, it is "".
				result += seperator + " ";
			}
			result += itr.next().getName();
		}
			
		return result;
	}
	
	public ArrayList<Player> getPlayers() {
		return players;
	}

	public int getPlayerCount(){
		return players.size();
	}

	public void setScore(int amount){
		score = amount;
	}

	public void setTeamName(String name){
		this.name = name;
	}
	
	public String getTeamName(){
		return name;
	}

	public void setTurnPlayer(Player player){
		turnPlayer = player;
	}
	
	/**
	 * On the first call, a player is picked at random.
	 */
	public Player getTurnPlayer(){	
		if(turnPlayer == null){
			increaseTurn();
		}
	
		return turnPlayer;
	}
	
	public void increaseTurn(){
		// The list must hold at least one player; when it is empty, players.get throws
		// IndexOutOfBoundsException.
		int newTurn;
		if(turnPlayer == null){
			
			// A random index from 0 up to size minus 1.
			newTurn = (int)(Math.random()*players.size());
		} else{
			int currentTurn = players.indexOf(turnPlayer);
			currentTurn++;			
			// With 3 players and the current one at index 2, this gives 3 % 3 = 0, wrapping to the
			// first. A turn player no longer in the list gives -1 + 1 = 0.
			newTurn = currentTurn % players.size();
		}

		turnPlayer = players.get(newTurn);
		Log.d("GuessGame", "newTurn (Player): " + newTurn + " (" + turnPlayer.getName() + ")");
	}
	
	public int getWordsGuessed(){
		int wordsGuessed = 0;
		Iterator<Player> itr = players.iterator();
		
		while(itr.hasNext()) {
			Player p = itr.next();
			wordsGuessed += p.getWordsGuessed();
		}
			
		return wordsGuessed;
	}
	
	public int getTurnsPerformed(){
		int turns = 0;
		Iterator<Player> itr = players.iterator();
		
		while(itr.hasNext()) {
			Player p = itr.next();
			turns += p.getTurnsPerformed();
		}
			
		return turns;
	}

	/**
	 * Always the sum of the players' words guessed.
	 */
	public int getScore() {
		return getWordsGuessed();
	}

	@Override
	public int compareTo(final Team other) {
		// Sorts in descending order: if this team has 5 and the other has 8, the result is 3, so
		// this team sorts after the other.
		return (other.getScore() - this.getScore());
	}
}
