/*
 * Runs one turn of a word-guessing game. On creation it loads a word list from an asset file,
 * shows five randomly picked words, and starts a background countdown that ticks a progress bar
 * down once a second. Tapping a word's row toggles it as guessed. The finish button asks for
 * confirmation, credits the current player with the turn and the number of marked rows, stops the
 * countdown and opens the turn score screen. The running countdown task is kept in the shared
 * Globals object, so starting a new card or finishing cancels the previous one.
 */
package wouter.guesstheword;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.Toast;

import com.mobsandgeeks.ui.TypefaceTextView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class WordSet extends MenuAllActivity {

	/**
	 * Application-wide object that supplies the team and player whose turn it is, and stores the
	 * countdown task that is currently running.
	 */
	private Globals globals;
	private TypefaceTextView turnNameDisplay;
	
	private ImageButton finish;
	
	private AutoResizeTextView word1;
	private AutoResizeTextView word2;
	private AutoResizeTextView word3;
	private AutoResizeTextView word4;
	private AutoResizeTextView word5;
	
	/**
	 * Holds only the lines after the start marker. It is null when reading or parsing failed,
	 * which showNewCard checks before picking words.
	 */
	private String[] dictionary;
	/**
	 * Refilled from scratch on each call to loadDictionaryFromInternalStorage.
	 */
	private StringBuffer dictionaryBuffer;
	private String FILENAME = "dutch_cat1.txt";
	/**
	 * Countdown length in seconds; onCreate overwrites this initial value with the think-time
	 * preference.
	 */
	private int startTime = 3;
	private SharedPreferences sp;
	/**
	 * Created during construction on the UI thread, so runnables posted from the countdown's
	 * background thread run on the UI thread.
	 */
	private Handler progressBarHandler = new Handler();
	private boolean playSound;
	/**
	 * Line text that separates the header of a dictionary file from its words; it is compared
	 * after trimming.
	 */
	private String WORD_START_FLAG = "start_list";
	private boolean ignoreAndroidSound;
	/**
	 * One flag per displayed row, index 0 for word1 through index 4 for word5. The row listener
	 * toggles them and getScore counts them.
	 */
	private boolean[] wordsGuessed = new boolean[5];
	/**
	 * Kept in step with onResume/onPause so the countdown's chime only plays while this screen is
	 * in front.
	 */
	private boolean activityVisible = true;
	
	@Override
    protected void onResume() {
        super.onResume();
        activityVisible = true;
    }
	
	@Override
    protected void onPause() {
        super.onPause();
        activityVisible = false;
    }
	
	@Override   
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.words_display);
        globals = (Globals) getApplicationContext();
        // Must run before showNewCard, which writes into the word views that this call looks up.
        setGUIElements();
        dictionary = getDictionaryFromAssets(FILENAME);
        sp = PreferenceManager.getDefaultSharedPreferences(this);			
		// The preference is stored as a string, so a non-numeric value makes parseInt throw here.
		startTime = Integer.parseInt(sp.getString("prefThinkTime", "30"));
		playSound = sp.getBoolean("prefSound", true);
		ignoreAndroidSound = sp.getBoolean("ignoreAndroidSoundSetting", true);
        showNewCard();
        showPlayerInfo();
        
        // Do not lock the screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onBackPressed() {
	    // Empty on purpose, so the back key does nothing during a turn.
	    return;
	}
	
	public void showPlayerInfo() {
		turnNameDisplay.setText("Beurt van "+globals.getTurnTeam().getTurnPlayer().getName()+"!");
	}
	
	public void showNewCard() {
		Log.i("wouter", "showing new card ...");
		// Requires at least five entries, so chooseWords' retry loop can always find five
		// different lines.
		if(dictionary != null && dictionary.length >= 5) {
			chooseWords();
			//if countdown task is running then we need to stop it
			if(globals.getCountDown() != null) {
				globals.getCountDown().cancel(true);
			}
			// execute returns the task itself, which is stored so the next card or the finish
			// dialog can cancel it.
			globals.setCountDown(new countDownTask().execute());
		} else {
			// On failure the previous words and timer stay as they were; only the colours below
			// are reset.
			Toast.makeText(getApplicationContext(), "Unable to select words", Toast.LENGTH_LONG).show();
		}
		
		//reset colors
		word1.setTextColor(getResources().getColor(R.color.wordColor));
		((TableRow) word1.getParent()).setBackgroundColor(getResources().getColor(R.color.tableRowUnmarked));
		word2.setTextColor(getResources().getColor(R.color.wordColor));
		((TableRow) word2.getParent()).setBackgroundColor(getResources().getColor(R.color.tableRowUnmarked));
		word3.setTextColor(getResources().getColor(R.color.wordColor));
		((TableRow) word3.getParent()).setBackgroundColor(getResources().getColor(R.color.tableRowUnmarked));
		word4.setTextColor(getResources().getColor(R.color.wordColor));
		((TableRow) word4.getParent()).setBackgroundColor(getResources().getColor(R.color.tableRowUnmarked));
		word5.setTextColor(getResources().getColor(R.color.wordColor));
		((TableRow) word5.getParent()).setBackgroundColor(getResources().getColor(R.color.tableRowUnmarked));
	}
	
	public void setGUIElements() {
		turnNameDisplay = (TypefaceTextView) findViewById(R.id.turnNameDisplay);
		finish = (ImageButton) findViewById(R.id.finish_button);
		word1 = (AutoResizeTextView) findViewById(R.id.word1View);
		word2 = (AutoResizeTextView) findViewById(R.id.word2View);
		word3 = (AutoResizeTextView) findViewById(R.id.word3View);
		word4 = (AutoResizeTextView) findViewById(R.id.word4View);
		word5 = (AutoResizeTextView) findViewById(R.id.word5View);
		
		// placeholder text
		word1.setText(globals.getFixString()+"The text"+globals.getFixString());
		word2.setText(globals.getFixString()+"The text"+globals.getFixString());
		word3.setText(globals.getFixString()+"The text"+globals.getFixString());
		word4.setText(globals.getFixString()+"The text"+globals.getFixString());
		word5.setText(globals.getFixString()+"The text"+globals.getFixString());

        // table rows
        final TableRow tr1 = (TableRow) findViewById(R.id.word1Row);
        final TableRow tr2 = (TableRow) findViewById(R.id.word2Row);
        final TableRow tr3 = (TableRow) findViewById(R.id.word3Row);
        final TableRow tr4 = (TableRow) findViewById(R.id.word4Row);
        final TableRow tr5 = (TableRow) findViewById(R.id.word5Row);
        
        View.OnClickListener wordRowListener = new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				TableRow tr = (TableRow) v;
				// Maps each row id to its slot in wordsGuessed; a second tap on the same row
				// unmarks it.
				switch(tr.getId()) {
				case R.id.word1Row:
					if(wordsGuessed[0]) {
						wordsGuessed[0] = false;
						tr.setBackgroundColor(getResources().getColor(R.color.tableRowUnmarked));
					} else {
						wordsGuessed[0] = true;
						tr.setBackgroundColor(getResources().getColor(R.color.tableRowMarked));
					}
					break;
				case R.id.word2Row:
					if(wordsGuessed[1]) {
						wordsGuessed[1] = false;
						tr.setBackgroundColor(getResources().getColor(R.color.tableRowUnmarked));
					} else {
						wordsGuessed[1] = true;
						tr.setBackgroundColor(getResources().getColor(R.color.tableRowMarked));
					}
					break;
				case R.id.word3Row:
					if(wordsGuessed[2]) {
						wordsGuessed[2] = false;
						tr.setBackgroundColor(getResources().getColor(R.color.tableRowUnmarked));
					} else {
						wordsGuessed[2] = true;
						tr.setBackgroundColor(getResources().getColor(R.color.tableRowMarked));
					}
					break;
				case R.id.word4Row:
					if(wordsGuessed[3]) {
						wordsGuessed[3] = false;
						tr.setBackgroundColor(getResources().getColor(R.color.tableRowUnmarked));
					} else {
						wordsGuessed[3] = true;
						tr.setBackgroundColor(getResources().getColor(R.color.tableRowMarked));
					}
					break;
				case R.id.word5Row:
					if(wordsGuessed[4]) {
						wordsGuessed[4] = false;
						tr.setBackgroundColor(getResources().getColor(R.color.tableRowUnmarked));
					} else {
						wordsGuessed[4] = true;
						tr.setBackgroundColor(getResources().getColor(R.color.tableRowMarked));
					}
					break;
				default:
					break;
				}
				
				// if we set them all, enable finish
		        if(wordsGuessed[0] && wordsGuessed[1] && wordsGuessed[2] && wordsGuessed[3] && wordsGuessed[4]) {
		        	// Nothing here disables the button again, so unmarking a row after all five
		        	// were set leaves it enabled.
		        	finish.setEnabled(true);
		        }
			}
		};
		
		tr1.setOnClickListener(wordRowListener);
		tr2.setOnClickListener(wordRowListener);
		tr3.setOnClickListener(wordRowListener);
		tr4.setOnClickListener(wordRowListener);
		tr5.setOnClickListener(wordRowListener);
		finish.setClickable(false);

		View.OnClickListener finishButtonListener = new View.OnClickListener() {	
			@Override
			public void onClick(final View v) {
				// Read once when the button is tapped, so the number in the message matches the
				// number credited if the user confirms.
				final int score = getScore();
				new AlertDialog.Builder(v.getContext())
			        .setTitle(getString(R.string.confirm_finish_dialog_title))
			        .setMessage(getString(R.string.confirm_finish_dialog_msg_part1)+" "+score+" "+getString(R.string.confirm_finish_dialog_msg_part2))
			        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			            	// Records the turn and adds the score to the current player before
			            	// stopping the timer and showing the result screen.
			            	globals.getTurnTeam().getTurnPlayer().addTurnPerformed();
							globals.getTurnTeam().getTurnPlayer().addWordsGuessed(score);
							// stop any background timer threads
							if(globals.getCountDown() != null) {
								globals.getCountDown().cancel(true);
							}
							// This activity is not finished here; TurnScore is started on top of
							// it.
							Intent showTurnResult = new Intent(getApplicationContext(), TurnScore.class);
							startActivity(showTurnResult);
			            }
			        })
			        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			                // do nothing and dismiss
			            }
			        })
			        .show();
			}
		};
		finish.setOnClickListener(finishButtonListener);
	}
	
	/**
	 * Reads the whole asset into one string and hands its lines to getDictionaryFromBuffer. It
	 * returns null with a toast if the read fails or the file is empty, and otherwise returns
	 * whatever that parser gives back, which may also be null.
	 */
	public String[] getDictionaryFromAssets(String filename) {
		String[] result = null;
		String contents = null;
		AssetManager assetManager = getAssets();
		//read dictionary
		try {
			InputStream input = assetManager.open(filename);
	
			// available() is used as the full file size, and a single read fills the buffer.
			int size = input.available();
			byte[] buffer = new byte[size];
			input.read(buffer);
			input.close();
			contents = new String(buffer);
		} catch (IOException e) {
			Toast.makeText(getApplicationContext(), "Unable to read dictionary from assets", Toast.LENGTH_LONG).show();
		}
		//if file not empty
		if(contents != null && contents.length() > 0) {
			// Splitting on "\n" alone leaves any "\r" at the end of each word when the file uses
			// CRLF line endings; only the marker comparison trims.
			String[] tmp = contents.split("\n");
			result = getDictionaryFromBuffer(tmp);
		} else {
			Toast.makeText(getApplicationContext(), "Dictionary is empty", Toast.LENGTH_LONG).show();
		}
		
		return result;
	}
	
	/**
	 * Reads a file from app-private storage in 1024-byte chunks and parses it the same way as the
	 * asset version.
	 */
	public String[] loadDictionaryFromInternalStorage(String filename) {
		//read dictionary 
        FileInputStream fis = null;
		try {
			fis = openFileInput(filename);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Unable to find the dictionary", Toast.LENGTH_LONG).show();
		}
		//create buffer
        dictionaryBuffer = new StringBuffer("");
        byte[] buffer = new byte[1024];
        int n;
        // When the file was not found the buffer stays empty. Splitting it gives one empty line,
        // no marker is found, and the result is null.
        if(fis != null) {
	        try {
				while ((n = fis.read(buffer)) != -1) {
				    dictionaryBuffer.append(new String(buffer, 0, n));
				}
				fis.close();
			} catch (IOException e) {
				Toast.makeText(getApplicationContext(), "Unable to read dictionary", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
        }

        //split buffer into dictionary
        String[] tmp = dictionaryBuffer.toString().split("\n");
       //strip down any 'control' chars in the dictionary like 'start_list'
        return getDictionaryFromBuffer(tmp);
	}
	
	/**
	 * Returns the lines after the first marker line. For example, ["header", "start_list", "a",
	 * "b"] gives startPos 1 and the result ["a", "b"]. With no marker it shows a toast and returns
	 * null.
	 */
	public String[] getDictionaryFromBuffer(String[] buffer) {
		String[] result = null;
        int startPos = -1;
        //search for 'start_list' flag
        for(int i=0; i<buffer.length; i++) {
        	Log.i("wouter", "wordlist: "+buffer[i]);
        	if(buffer[i].trim().equals(WORD_START_FLAG)) {
        		startPos = i;
        		// Setting i past the end ends the loop at the first marker, so a later marker line
        		// is kept as a word.
        		i = buffer.length;
        	}
        }
        Log.i("wouter", "startPos: "+startPos);
        //cut off crucial header stuff and save only pure word in dictionary
        if(startPos != -1) {
        	// Length example: 4 lines with the marker at index 1 give 4 - 1 - 1 = 2 words. A
        	// marker on the last line gives an empty array.
        	result = new String[buffer.length-startPos-1];
        	for(int i=0; i<result.length; i++) {
        		result[i] = buffer[i + startPos+1];
        	}
        } else {
        	Toast.makeText(getApplicationContext(), "Error while parsing dictionary", Toast.LENGTH_LONG).show();
        }
        
        return result;
	}
	
	/**
	 * Picks a size from length bands of six characters, with larger sizes for the MISTRAL font.
	 * For example, length 15 gives 39 for MISTRAL and 36 for any other font; length 40 gives 21
	 * and 16.
	 */
	public int getFontSize(int wordLength, String font) {
		int fontSize = 36; // default for mostfonts
		
		if(font.equals("MISTRAL")) {
			if(wordLength < 12) { fontSize = 53;}
			else if(wordLength >= 12 && wordLength < 18) { fontSize = 39;}
			else if(wordLength >= 18 && wordLength < 24) { fontSize = 29;}
			else if(wordLength >= 24 && wordLength < 30) { fontSize = 26;}
			else if(wordLength >= 30 && wordLength < 36) { fontSize = 23;}
			else { fontSize = 21;}
		} else {
			if(wordLength < 12) { fontSize = 48;}
			else if(wordLength >= 12 && wordLength < 18) { fontSize = 36;}
			else if(wordLength >= 18 && wordLength < 24) { fontSize = 24;}
			else if(wordLength >= 24 && wordLength < 30) { fontSize = 21;}
			else if(wordLength >= 30 && wordLength < 36) { fontSize = 18;}
			else { fontSize = 16;}
		}
		
		return fontSize;
	}
	
	/**
	 * Fills five slots with random dictionary lines, retrying a slot until it differs from the
	 * earlier ones. All five views then get the same typeface.
	 */
	public void chooseWords() {
		int max_rand = dictionary.length-1;
		Random random = new Random();
		String[] randomWords = new String[5];
		for(int i=0; i<randomWords.length; i++) {
			boolean unique = false;
			// Only reached when the dictionary has fewer than five lines; the missing slots get an
			// empty string.
			if(dictionary.length < randomWords.length && i >= dictionary.length) {
				randomWords[i] = "";
			} else {
				while(!unique) {		//keep choosing as long as its not unique
					unique = true;
					// nextInt(max_rand + 1) equals nextInt(dictionary.length), so every index from
					// 0 to length - 1 can be drawn.
					randomWords[i] = dictionary[random.nextInt(max_rand+1)];
					for(int j=0; j<i; j++) {
						// Compares references. Split creates a separate String for each line, so
						// this only rejects a line that was already drawn; two different lines
						// with equal text can both appear.
						if(randomWords[i] == randomWords[j]) {
							unique = false;
							j = i;	//break inner loop
						}
					}
				}
			}

		}
		
		//same font for the entire set
		Typeface font = Typeface.createFromAsset(getAssets(), "MISTRAL.TTF");

		word1.setTypeface(font);
		word1.setText(randomWords[0]);
		word2.setTypeface(font);
		word2.setText(randomWords[1]);
		word3.setTypeface(font);
		word3.setText(randomWords[2]);
		word4.setTypeface(font);
		word4.setText(randomWords[3]);
		word5.setTypeface(font);
		word5.setText(randomWords[4]);
	}
	
	//internal counter class
	private class countDownTask extends AsyncTask<Void, Void, String> {
		/**
		 * Shared between the background loop and the runnables it posts, which read it when they
		 * run on the UI thread.
		 */
		private int counter;
		private ProgressBar counterProgress;
		
		/**
		 * When the task is cancelled, AsyncTask calls this instead of onPostExecute, so a
		 * cancelled timer never plays the chime.
		 */
		@Override
		protected void onCancelled() {
		}
		
		/**
		 * Counts from startTime down to 0, sleeping one second per step, and returns null when
		 * done or cancelled.
		 */
		@Override
		protected String doInBackground(Void... params) {
			counterProgress = (ProgressBar) findViewById(R.id.counter);
			// starting time
			counter = startTime;
			counterProgress.setMax(startTime);
			counterProgress.setProgress(startTime);
			
			// With startTime 30 the loop runs 31 times, for counter 30 through 0, so it lasts
			// about 31 seconds before onPostExecute runs.
			while(counter >= 0) {
				// cancel(true) interrupts the sleep; the exception is caught and the step
				// finishes, then this check stops the loop on the next pass.
				if(isCancelled()) {
					Log.i("wouter", "Counter: cancelled");
					counter = 0;
					break;
				}
				
				// sleep for a second
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// update UI
				progressBarHandler.post(new Runnable() {
				    @Override
				    public void run() {
				    	// Reads counter when the runnable runs, not when it was posted, so the bar
				    	// may already show the next decremented value.
				    	counterProgress.setProgress(counter);
				    }
				});
				//substract one second
				counter--;
				if(counter%10==0) {Log.i("wouter", "counter: "+counter);}
			}
			return null;
		}
		
		/**
		 * Creates a fresh player for each chime and releases it when playback completes; create
		 * returns null on failure, in which case nothing plays.
		 */
		public void playSound() {
			MediaPlayer mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ding);
				if(mPlayer != null) {
					mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					mPlayer.start();
			}
		}
		
		@Override
	    protected void onPostExecute(String result) {
			// play alert signal when counter is done
			if(activityVisible) {
				if(playSound) {
					// When the ignore setting is on, the chime plays regardless of ringer mode.
					// Otherwise it plays only in normal mode and is skipped in silent and vibrate
					// modes.
					if(ignoreAndroidSound) {
						playSound();
					} else {
						//Get the instance of AudioManager
						AudioManager audioManager = (AudioManager)getApplicationContext().getSystemService(getApplicationContext().AUDIO_SERVICE);
						
					    switch (audioManager.getRingerMode()) {
					        case AudioManager.RINGER_MODE_SILENT:
					            break;
					        case AudioManager.RINGER_MODE_VIBRATE:
					            //dont vibrate anyway ...
					            break;
					        case AudioManager.RINGER_MODE_NORMAL:
					        	playSound();
					            break;
					    }
					}
				}
			}
	    }
	}

	/**
	 * Returns the number of marked rows, from 0 to 5.
	 */
	public int getScore() {
		int result = 0;
		for(int i=0; i<wordsGuessed.length; i++) {
			if(wordsGuessed[i]) {
				result++;
			}
		}
		return result;
	}
}
