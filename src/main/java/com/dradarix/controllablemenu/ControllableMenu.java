package com.dradarix.controllablemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A toggle button that shows or hides a menu panel with enter and exit animations. It acts as its
 * own click listener and animation listener.
 */
public class ControllableMenu extends LinearLayout implements View.OnClickListener, Animation.AnimationListener {
	
	// context of the activity
	private Context context;
	// type of the controllable menu being built
	private MenuType menuType;

	// menu state
	private boolean isShowing = false;

	// animation
	private Animation openAnimation;
	private Animation closeAnimation;

	// the menu layout that appears and disappears
	private LinearLayout menuLayout;
	
	/**
	 * Each menu type bundles its layout, open and close animations, orientation, and item padding.
	 * Padding runs left/right then top/bottom.
	 */
	public enum MenuType{
		SLIDE_UP(R.layout.expandable_bottom_menulayout, R.anim.bottom_open_anim, R.anim.bottom_close_anim, LinearLayout.VERTICAL, 0, 10),
		SLIDE_DOWN(R.layout.expandable_top_menulayout, R.anim.top_open_anim, R.anim.top_close_anim,LinearLayout.VERTICAL, 0, 10),
		SLIDE_LEFT(R.layout.expandable_bottom_menulayout, R.anim.left_open_anim, R.anim.left_close_anim, LinearLayout.HORIZONTAL, 10, 0),
		SLIDE_RIGHT(R.layout.expandable_top_menulayout, R.anim.right_open_anim, R.anim.right_close_anim,LinearLayout.HORIZONTAL, 10, 0);
		
		
		private int layout;
		private int openAnim;
		private int closeAnim;
		private int verticalOrHorizontal;
		private int paddingLeftAndRight;
		private int paddingTopAndBottom;
		
		MenuType(int layout, int openAnim, int closeAnim, int verticalOrHorizontal, int paddingLeftAndRight, int paddingTopAndBottom){
			this.layout = layout;
			this.openAnim = openAnim;
			this.closeAnim = closeAnim;
			this.verticalOrHorizontal = verticalOrHorizontal;
			this.paddingLeftAndRight = paddingLeftAndRight;
			this.paddingTopAndBottom = paddingTopAndBottom;
		}
		
		public int getLayout(){
			return layout;
		}
		
		public int getOpenAnim(){
			return openAnim;
		}
		
		public int getCloseAnim(){
			return closeAnim;
		}
		
		public int getVerticalOrHorizontal(){
			return verticalOrHorizontal;
		}
		
		public int getPaddingLeftAndRight(){
			return paddingLeftAndRight;
		}
		
		public int getPaddingTopAndBottom(){
			return paddingTopAndBottom;
		}
		
	}


	/**
	 * Public constructor
	 * 
	 * @param context
	 *            Context
	 */
	public ControllableMenu(Context context) {
		super(context);

		this.context = context;

	}
	
	/**
	 * Public constructor
	 * 
	 * @param context
	 *            Context
	 * @param attributeSet
	 *            AttributeSet
	 */
	public ControllableMenu(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		
		this.context = context;

	}

	/**
	 * Sets up a expandable sliding up or down menu
	 * @param mainButton
	 * @param mainButtonText
	 * @param iconIds
	 * @param iconTexts
	 * @param menuType
	 * @param listener
	 */
	public void setSlideUpAndDownMenu(int mainButton, String mainButtonText,
			int[] iconIds, String[] iconTexts, final MenuType menuType, OnClickListener listener) {

		// Must be assigned before createMenuIcons, which reads menuType for padding and tags.
		this.menuType = menuType;

		// inflates the layout of the menu type
		View expandableLayout = LayoutInflater.from(context).inflate(
				menuType.getLayout(), null);

		// the expandable icon that controls the menu
		final ImageView toggle = expandableLayout
				.findViewById(R.id.toggle);

		// the mainText describing the purpose of the expandable menu
		final TextView mainText = expandableLayout
				.findViewById(R.id.toggleText);

		final LinearLayout mainLayout = expandableLayout
				.findViewById(R.id.mainLayout);
		
		// The row holding the toggle and the menu follows the menu type's orientation.
		mainLayout.setOrientation(menuType.getVerticalOrHorizontal());

		// menu layout is the layout that will appear when the menu is being
		// toggled
		this.menuLayout = expandableLayout
				.findViewById(R.id.slideMenuLayout);

		this.menuLayout.setOrientation(menuType.getVerticalOrHorizontal());

		// The menu starts hidden to match isShowing being false.
		this.menuLayout.setVisibility(View.GONE);

		// set the image to what is passed in mainButton
		toggle.setOnClickListener(this);

		toggle.setImageResource(mainButton);

		mainText.setTextSize(10);

		mainText.setText(mainButtonText);


		// creates the icons that will appear when the menu is out
		createMenuIcons(this.menuLayout, iconIds, iconTexts, listener);

		// Each setup call adds another inflated layout, and the fields then refer only to the
		// newest one.
		addView(expandableLayout);

		// Animations load only here, so showMenu or close before a setup call has no menuLayout or
		// animation to use.
		setAnimation(menuType.getOpenAnim(), menuType.getCloseAnim());
	}
	
	public void setSlideUpAndDownMenu(int mainButton, String mainButtonText,
			final MenuType menuType, View view) {

		this.menuType = menuType;

		// inflates the layout of the menu type
		View expandableLayout = LayoutInflater.from(context).inflate(
				menuType.getLayout(), null);
		
		final LinearLayout mainLayout = expandableLayout
				.findViewById(R.id.mainLayout);

		// the mainText describing the purpose of the expandable menu
		final TextView mainText = expandableLayout
				.findViewById(R.id.toggleText);

		// the expandable icon that controls the menu
		final ImageView toggle = expandableLayout
				.findViewById(R.id.toggle);

		// menu layout is the layout that will appear when the menu is being
		// toggled
		this.menuLayout = expandableLayout
				.findViewById(R.id.slideMenuLayout);

		mainLayout.setOrientation(menuType.getVerticalOrHorizontal());
		
		// set the image to what is passed in mainButton
		toggle.setOnClickListener(this);

		toggle.setImageResource(mainButton);

		mainText.setTextSize(10);

		mainText.setText(mainButtonText);

		this.menuLayout.setOrientation(menuType.getVerticalOrHorizontal());

		this.menuLayout.setVisibility(View.GONE);

		


		// The caller's view becomes the whole menu content, replacing the generated icons.
		createMenuView(this.menuLayout, view);

		addView(expandableLayout);

		setAnimation(menuType.getOpenAnim(), menuType.getCloseAnim());
	}

	/**
	 * Loads the open and close animations
	 * 
	 * @param openAnimationId
	 * @param closeAnimationId
	 */
	private void setAnimation(int openAnimationId, int closeAnimationId) {

		this.openAnimation = AnimationUtils.loadAnimation(context,
				openAnimationId);

		this.closeAnimation = AnimationUtils.loadAnimation(context,
				closeAnimationId);

		this.closeAnimation.setAnimationListener(this);
	}
	
	/**
	 * The view is added as is; it must not already have a parent.
	 */
	private void createMenuView(LinearLayout menuLayout, View layout) {
		menuLayout.addView(layout);
	}

	/**
	 * creates the menu to be shown on the main layout
	 * 
	 * @param menuLayout
	 * @param iconIds
	 * @param iconTexts
	 * @param listener
	 */
	private void createMenuIcons(LinearLayout menuLayout, int[] iconIds,
			String[] iconTexts, OnClickListener listener) {

		// creating the icons for the menu
		for (int x = 0; x < iconIds.length; x++) {

			final LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			// Vertical types pad items 10 on top and bottom; horizontal types pad 10 on left and
			// right.
			layout.setPadding(menuType.getPaddingLeftAndRight(), menuType.getPaddingTopAndBottom(), menuType.getPaddingLeftAndRight(), menuType.getPaddingTopAndBottom());

			final ImageView iconView = new ImageView(context);

			iconView.setLayoutParams(new LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			iconView.setImageResource(iconIds[x]);


			final TextView iconText = new TextView(context);
			// iconTexts must be at least as long as iconIds, because each icon index reads its
			// text from it.
			iconText.setText(iconTexts[x]);
			iconText.setTextSize(10);
			iconText.setGravity(Gravity.CENTER_HORIZONTAL);

			layout.addView(iconView);
			layout.addView(iconText);

			// tag each item with its position, reversed when sliding up
			if (menuType == MenuType.SLIDE_DOWN) {
				layout.setTag(x);
			}
			else if (menuType == MenuType.SLIDE_UP) {
				// Slide-up tags run backwards so the listener can read its position from the tag.
				// With 4 icons, x = 0 gets tag 3 and x = 3 gets tag 0. Items in SLIDE_LEFT and
				// SLIDE_RIGHT menus get no tag at all.
				layout.setTag(iconIds.length - (x + 1));
			}
			layout.setOnClickListener(listener);
			menuLayout.addView(layout);

		}
	}

	@Override
	public void onClick(View view) {
		// The toggle button's click is the only click this class handles itself; menu items go to
		// the caller's listener.
		this.showOrClose();
	}

	/**
	 * Shows the menu
	 */
	public void showMenu() {

		if (!this.isShowing) {
			
			this.menuLayout.startAnimation(openAnimation);
			// Visibility is set right after the open animation starts, so the first animated frame
			// is what appears.
			this.menuLayout.setVisibility(View.VISIBLE);
			this.isShowing = true;
		}
	}

	/**
	 * Close the menu
	 */
	public void close() {
		if (this.isShowing) {
			this.menuLayout.startAnimation(closeAnimation);
			// The flag clears at once, not at animation end. A toggle during the close animation
			// therefore starts the open path.
			this.isShowing = false;
		}
	}

	/**
	 * Toggle the menu
	 */
	public void showOrClose() {
		if (!this.isShowing) {
			this.showMenu();
		} else {
			this.close();
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only closeAnimation registers this listener, so the menu is hidden only after a close
		// finishes, never after an open.
		menuLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
