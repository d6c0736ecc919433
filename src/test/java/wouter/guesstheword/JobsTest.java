package wouter.guesstheword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	@Test
	public void startOpensMainMenu() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(main.getApplication() instanceof Globals);
		assertEquals(50, ((Globals) RuntimeEnvironment.getApplication()).getGameOverScore());
		assertNotNull(main.findViewById(R.id.start_button));
	}
}
