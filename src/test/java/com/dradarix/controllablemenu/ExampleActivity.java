/*
 * Puts a text view above a ControllableMenu in a vertical layout, and registers the activity
 * itself as the listener for the menu's item clicks. Each click writes the clicked item's tag into
 * the text view.
 */
package com.dradarix.controllablemenu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The example: an Activity that sets up a slide-up menu of three icons and shows which one was
 * tapped.
 */
public class ExampleActivity extends Activity implements View.OnClickListener {

	/**
	 * Package-private so ExampleActivityTest can read the shown text.
	 */
	TextView tapped;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ControllableMenu menu = new ControllableMenu(this);
		menu.setSlideUpAndDownMenu(android.R.drawable.ic_menu_more, "Menu",
				new int[] { android.R.drawable.ic_menu_call, android.R.drawable.ic_menu_camera,
						android.R.drawable.ic_menu_search },
				new String[] { "Call", "Camera", "Search" }, ControllableMenu.MenuType.SLIDE_UP, this);

		tapped = new TextView(this);

		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(tapped);
		content.addView(menu);
		setContentView(content);
	}

	@Override
	public void onClick(View item) {
		// The tag is the item's index as set by the menu, so the text reports the tapped position,
		// not its label.
		tapped.setText("Tapped item " + item.getTag());
	}
}
