/*
 * Holds one player's name and two running counters, turns performed and words guessed, both
 * starting at zero.
 */
package wouter.guesstheword;

public class Player {
	private String name;
	
	private int turnsPerformed;
	private int wordsGuessed;
	
	public Player(String name){
		this.name = name;
		
		this.turnsPerformed = 0;
		this.wordsGuessed = 0;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void addWordsGuessed(int amount){
		// Adds to the total, so a call with a negative amount lowers it.
		this.wordsGuessed += amount;
	}
	
	public void addTurnPerformed(){
		this.turnsPerformed++;
	}
	
	public int getWordsGuessed(){
		return wordsGuessed;
	}
	
	public void setWordsGuessed(int amount){
		wordsGuessed = amount;
	}

	public int getTurnsPerformed(){
		return turnsPerformed;
	}
	
	public void setTurnsPerformed(int amount){
		turnsPerformed = amount;
	}
}
