/*
 * Launches ExampleActivity with Robolectric and runs one open, tap and close cycle through views
 * found by id. Opening shows the items at once. Closing waits for the animation, so the test idles
 * the main looper before it expects GONE.
 */
package com.dradarix.controllablemenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {

	@Test
	public void toggleOpensMenuItemReachesListenerAndToggleCloses() {
		// setup() drives the activity through onCreate to the resumed state, so the menu views
		// exist.
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		View toggle = activity.findViewById(R.id.toggle);
		ViewGroup menu = activity.findViewById(R.id.slideMenuLayout);
		assertEquals(View.GONE, menu.getVisibility());

		toggle.performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());

		// SLIDE_UP tags backwards: the last item, next to the toggle, is item 0.
		menu.getChildAt(2).performClick();
		assertEquals("Tapped item 0", activity.tapped.getText().toString());

		// A second toggle click closes the menu, but the items stay visible until the looper runs
		// the animation.
		toggle.performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, menu.getVisibility());
	}
}
