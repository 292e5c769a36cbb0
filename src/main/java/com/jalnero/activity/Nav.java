/*
 * Hosts five tab pages, each a full activity started inside this one by a LocalActivityManager,
 * and shows their window views in a swipeable pager. A bottom bar of five LinearLayouts mirrors
 * the pager. A tap jumps the pager to that page, and every page change, whether by tap or swipe,
 * goes through setCurr. setCurr highlights the chosen tab's icon and text and restores the tab
 * remembered in currIndex. onCreate builds the pages before the tab listeners are attached, so
 * mTabPager exists by the time a click can reach it.
 */
package com.jalnero.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnero.activity.common.BaseActivity;
import com.jalnero.adapter.NavPagerAdapter;
import com.jalnero.sc32677318cn.activity.R;
import com.jalnero.util.LogUtil;
import com.jalnero.util.Mapplication;
import com.jalnero.widget.NavViewPager;

import java.util.ArrayList;

public class Nav extends BaseActivity {
	private String tag = "Nav";
	private NavViewPager mTabPager;
	private LinearLayout mTab1, mTab2, mTab3, mTab4, mTab5;
	private ImageView mTab1_icon, mTab2_icon, mTab3_icon, mTab4_icon,
			mTab5_icon;
	private TextView mTab1_text, mTab2_text, mTab3_text, mTab4_text,
			mTab5_text;
	private NavPagerAdapter adapter;
	/**
	 * Runs the five embedded page activities; created in initPages and used again by getView and
	 * onDestroy.
	 */
	private LocalActivityManager mactivityManager = null;
	/**
	 * Root views of the embedded pages in tab order; a list index is both the pager position and
	 * the tab index used by setCurr.
	 */
	private ArrayList<View> views = new ArrayList<View>();
	/**
	 * Index of the tab currently drawn as selected; starting at 0 means the first switch away
	 * restores tab 0's normal look.
	 */
	private int currIndex = 0;
	/**
	 * Cleared the first time page 1 is selected and stays false afterwards.
	 */
	private boolean isFirstVisitor = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav);
		Mapplication.getInstance().addActivity(this);
		initPages(savedInstanceState);
		initNav();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * The child activities are destroyed before the host's own teardown, and isFinishing() is
	 * passed on so they learn whether the host is finishing.
	 */
	@Override
	protected void onDestroy() {
		// The child pages and their web views go with the host.
		mactivityManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}

	/**
	 * Starts the child activity under the given id and returns the root view of its window, which
	 * the pager shows as a page; the child's lifecycle stays with mactivityManager.
	 */
	private View getView(String id, Intent intent) {
		return mactivityManager.startActivity(id, intent).getDecorView();
	}

	private void initPages(Bundle savedInstanceState) {

		// The true argument keeps at most one child resumed at a time; dispatchCreate then gives
		// the manager any saved state before children are started.
		mactivityManager = new LocalActivityManager(this, true);
		mactivityManager.dispatchCreate(savedInstanceState);

		// These ids key the children inside the manager; the order of the adds below fixes the
		// page order, which must match mTab1 to mTab5 and the cases in setCurr.
		String tabNames[] = { "index", "introduction", "dynamic", "product",
				"message" };

		views.add(getView(tabNames[0], new Intent(this, NavIndex.class)));
		views.add(getView(tabNames[1], new Intent(this, NavIntroduction.class)));
		views.add(getView(tabNames[2], new Intent(this, NavDynamic.class)));
		views.add(getView(tabNames[3], new Intent(this, NavProduct.class)));
		views.add(getView(tabNames[4], new Intent(this, NavMessage.class)));
		// 数据适配器
		adapter = new NavPagerAdapter(views);
		mTabPager = (NavViewPager) findViewById(R.id.mTabPager);
		mTabPager.setAdapter(adapter);
		mTabPager.setOnPageChangeListener(new PageChangeListener());
		mTabPager.setSlip(true);
	}

	private void initNav() {
		mTab1 = (LinearLayout) findViewById(R.id.mTab1);
		mTab2 = (LinearLayout) findViewById(R.id.mTab2);
		mTab3 = (LinearLayout) findViewById(R.id.mTab3);
		mTab4 = (LinearLayout) findViewById(R.id.mTab4);
		mTab5 = (LinearLayout) findViewById(R.id.mTab5);
		// Each listener carries its tab's position, 0 to 4, matching the order of the views list.
		mTab1.setOnClickListener(new ClickListener(0));
		mTab2.setOnClickListener(new ClickListener(1));
		mTab3.setOnClickListener(new ClickListener(2));
		mTab4.setOnClickListener(new ClickListener(3));
		mTab5.setOnClickListener(new ClickListener(4));
		mTab1_icon = (ImageView) findViewById(R.id.mTab1_icon);
		mTab2_icon = (ImageView) findViewById(R.id.mTab2_icon);
		mTab3_icon = (ImageView) findViewById(R.id.mTab3_icon);
		mTab4_icon = (ImageView) findViewById(R.id.mTab4_icon);
		mTab5_icon = (ImageView) findViewById(R.id.mTab5_icon);
		mTab1_text = (TextView) findViewById(R.id.mTab1_text);
		mTab2_text = (TextView) findViewById(R.id.mTab2_text);
		mTab3_text = (TextView) findViewById(R.id.mTab3_text);
		mTab4_text = (TextView) findViewById(R.id.mTab4_text);
		mTab5_text = (TextView) findViewById(R.id.mTab5_text);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Jumps to a fixed page without the slide animation and updates the highlight. If the pager
	 * also reports the change through onPageSelected, the second setCurr call finds currIndex
	 * already equal to idx and only redraws the selected look.
	 */
	public class ClickListener implements android.view.View.OnClickListener {
		private int idx = 0;

		public ClickListener(int i) {
			this.idx = i;
		}

		@Override
		public void onClick(View v) {
			mTabPager.setCurrentItem(idx, false);
			setCurr(idx);
		}
	}

	/**
	 * Keeps the bottom bar in step with swipes; only page selection is acted on, and scroll
	 * progress is ignored.
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// position is the index of the newly selected page.
			setCurr(position);
			// Page 1 is the NavIntroduction page; its first selection clears isFirstVisitor, and
			// later selections change nothing.
			if (position == 1) {
				try {
					if (isFirstVisitor) {
						isFirstVisitor = false;
					}
				} catch (Exception e) {
					LogUtil.e(tag, "onPageSelected error!" + e);
				}
			}

		}

	}

	/**
	 * Highlights the tab at index, restores only the tab remembered in currIndex, then records
	 * index. Example: with currIndex 2 and index 0, tab 1 gets home_press and green text, tab 3
	 * goes back to league_nomal and the unselected text color, and currIndex becomes 0. Passing
	 * the current index again restores nothing. An index outside 0 to 4 changes no view but is
	 * still stored, so the next call restores no tab.
	 */
	@SuppressWarnings("deprecation")
	private void setCurr(int index) {
		switch (index) {
		case 0:
			mTab1_icon.setImageDrawable(getResources().getDrawable(
					R.drawable.home_press));
			mTab1_text.setTextColor(getResources().getColor(R.color.green));
			if (currIndex == 1) {
				mTab2_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.information_nomal));
				mTab2_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 2) {
				mTab3_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.league_nomal));
				mTab3_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 3) {
				mTab4_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.exhibition_nomal));
				mTab4_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 4) {
				mTab5_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.consultation_nomal));
				mTab5_text.setTextColor(Color.parseColor("#858585"));
			}
			break;
		case 1:
			mTab2_icon.setImageDrawable(getResources().getDrawable(
					R.drawable.information_press));
			mTab2_text.setTextColor(getResources().getColor(R.color.green));
			if (currIndex == 0) {
				mTab1_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.home_nomal));
				mTab1_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 2) {
				mTab3_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.league_nomal));
				mTab3_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 3) {
				mTab4_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.exhibition_nomal));
				mTab4_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 4) {
				mTab5_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.consultation_nomal));
				mTab5_text.setTextColor(Color.parseColor("#858585"));
			}
			break;
		case 2:
			mTab3_icon.setImageDrawable(getResources().getDrawable(
					R.drawable.league_press));
			mTab3_text.setTextColor(getResources().getColor(R.color.green));
			if (currIndex == 0) {
				mTab1_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.home_nomal));
				mTab1_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 1) {
				mTab2_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.information_nomal));
				mTab2_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 3) {
				mTab4_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.exhibition_nomal));
				mTab4_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 4) {
				mTab5_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.consultation_nomal));
				mTab5_text.setTextColor(Color.parseColor("#858585"));
			}
			break;
		case 3:
			mTab4_icon.setImageDrawable(getResources().getDrawable(
					R.drawable.exhibition_press));
			mTab4_text.setTextColor(getResources().getColor(R.color.green));
			if (currIndex == 0) {
				mTab1_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.home_nomal));
				mTab1_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 1) {
				mTab2_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.information_nomal));
				mTab2_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 2) {
				mTab3_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.league_nomal));
				mTab3_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 4) {
				mTab5_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.consultation_nomal));
				mTab5_text.setTextColor(Color.parseColor("#858585"));
			}
			break;
		case 4:
			mTab5_icon.setImageDrawable(getResources().getDrawable(
					R.drawable.consultation_press));
			mTab5_text.setTextColor(getResources().getColor(R.color.green));
			if (currIndex == 0) {
				mTab1_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.home_nomal));
				mTab1_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 1) {
				mTab2_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.information_nomal));
				mTab2_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 2) {
				mTab3_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.league_nomal));
				mTab3_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 3) {
				mTab4_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.exhibition_nomal));
				mTab4_text.setTextColor(Color.parseColor("#858585"));
			}
			break;
		default:
			break;
		}
		// Stored even after the default case, so currIndex always holds the last requested index.
		currIndex = index;
	}

}
