/*
 * Settings screen that builds its preference list from the R.layout.settings resource.
 */
package wouter.guesstheword;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.Button;

public class Settings extends PreferenceActivity {
  private Button doneButton;
  
  @SuppressWarnings("deprecation")
@Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Uses the deprecated activity-level preference API, hence the suppressed warning.
    addPreferencesFromResource(R.layout.settings);
  }
  
}
