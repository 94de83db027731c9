/*
 * Robolectric tests that build a ControllableMenu through its public setup methods and check the
 * item container it finds by R.id.slideMenuLayout. The tests also check how the toggle, showMenu,
 * close and showOrClose calls change that container's visibility. setUpIconMenu clears the menu
 * before each build, so one test can rebuild it for every MenuType in turn. Opening shows the
 * items at once, while closing waits for the animation. runAnimations moves main-looper time
 * forward so the test can see the state after the animation.
 */
package com.dradarix.controllablemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControllableMenuTest {

	/**
	 * JUnit builds a new test instance per test method, so each test gets its own Activity and
	 * menu.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final ControllableMenu menu = new ControllableMenu(activity);
	/**
	 * The item listener stores the clicked view here, so a test can check exactly which view
	 * reached it.
	 */
	private View tapped;

	private ViewGroup setUpIconMenu(ControllableMenu.MenuType type) {
		// Clearing first lets the loop rebuild the same menu per type; the count check of 2
		// children below depends on it.
		menu.removeAllViews();
		menu.setSlideUpAndDownMenu(android.R.drawable.ic_menu_more, "Menu",
				new int[] { android.R.drawable.ic_menu_call, android.R.drawable.ic_menu_camera },
				new String[] { "Call", "Camera" }, type, item -> tapped = item);
		return menu.findViewById(R.id.slideMenuLayout);
	}

	private void runAnimations() {
		// One second of looper time outlasts the 300 ms animation checked below, so visibility
		// shows its finished state.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void iconMenuOfEachTypeBuildsItemsTagsAndPadding() {
		// Expected tags of item 0 and item 1, indexed by type ordinal: the first type numbers
		// items in reverse, the second in order, and the last two leave tags null.
		Object[][] tags = { { 1, 0 }, { 0, 1 }, { null, null }, { null, null } };
		for (ControllableMenu.MenuType type : ControllableMenu.MenuType.values()) {
			ViewGroup items = setUpIconMenu(type);
			// Appending the type to an empty string turns it into the assertion message, so a
			// failure names its MenuType.
			assertEquals(type + "", View.GONE, items.getVisibility());
			assertEquals(2, items.getChildCount());

			// Each item is a group holding its ImageView at child 0 and its TextView at child 1.
			ViewGroup item = (ViewGroup) items.getChildAt(1);
			assertEquals(android.R.drawable.ic_menu_camera,
					shadowOf(((ImageView) item.getChildAt(0)).getDrawable()).getCreatedFromResId());
			assertEquals("Camera", ((TextView) item.getChildAt(1)).getText().toString());
			assertEquals(type.getPaddingLeftAndRight(), item.getPaddingLeft());
			assertEquals(type.getPaddingTopAndBottom(), item.getPaddingBottom());

			assertEquals(tags[type.ordinal()][0], items.getChildAt(0).getTag());
			assertEquals(tags[type.ordinal()][1], item.getTag());

			// The listener receives the item group itself, not its icon or label.
			item.performClick();
			assertSame(item, tapped);
		}
	}

	@Test
	public void callersViewIsTheWholeMenuHiddenUntilToggled() {
		TextView own = new TextView(activity);
		// This overload takes the caller's view as the whole menu content, with no icon items
		// built.
		menu.setSlideUpAndDownMenu(android.R.drawable.ic_menu_more, "Menu",
				ControllableMenu.MenuType.SLIDE_RIGHT, own);
		ViewGroup items = menu.findViewById(R.id.slideMenuLayout);
		assertEquals(1, items.getChildCount());
		assertSame(own, items.getChildAt(0));
		assertEquals(View.GONE, items.getVisibility());

		menu.findViewById(R.id.toggle).performClick();
		assertEquals(View.VISIBLE, items.getVisibility());
	}

	@Test
	public void menuOpensAndClosesOnlyFromTheOtherState() {
		// Attaches the menu to the activity's window before the animation checks.
		activity.setContentView(menu);
		ViewGroup items = setUpIconMenu(ControllableMenu.MenuType.SLIDE_DOWN);

		// Closing an already closed menu keeps it GONE and starts no animation.
		menu.close();
		assertEquals(View.GONE, items.getVisibility());
		assertNull(items.getAnimation());

		menu.findViewById(R.id.toggle).performClick();
		assertEquals(View.VISIBLE, items.getVisibility());
		// Opening makes the items visible at once and attaches a 300 ms animation.
		assertEquals(300, items.getAnimation().getDuration());
		runAnimations();
		assertEquals(View.VISIBLE, items.getVisibility());

		// showMenu on an open menu starts nothing, so no animation is left on the items.
		menu.showMenu();
		assertNull(items.getAnimation());

		// While the close animation runs the items stay VISIBLE; they become GONE only after it
		// ends.
		menu.showOrClose();
		assertEquals(View.VISIBLE, items.getVisibility());
		runAnimations();
		assertEquals(View.GONE, items.getVisibility());

		menu.showMenu();
		assertEquals(View.VISIBLE, items.getVisibility());
	}
}
