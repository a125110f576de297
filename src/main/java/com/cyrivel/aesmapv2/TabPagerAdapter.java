/*
 * Keeps a TabHost and a ViewPager in step: choosing a tab moves the pager and swiping a page
 * selects the tab. The constructor registers the adapter as the pager's adapter and as both
 * listeners. addTab appends to the tab list, whose order gives both the tab index and the page
 * position.
 */
package com.cyrivel.aesmapv2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter implements
		TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

	private final Context context;
	private final TabHost tabHost;
	private final ViewPager viewPager;
	/**
	 * Raw list of TabInfo; entry i backs tab i and page i.
	 */
	private final ArrayList tabInfos = new ArrayList();

	public TabPagerAdapter(FragmentActivity fa, TabHost tabHost,
			ViewPager pager) {
		super(fa.getSupportFragmentManager());
		context = fa;
		this.tabHost = tabHost;
		viewPager = pager;
		this.tabHost.setOnTabChangedListener(this);
		viewPager.setAdapter(this);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageSelected(int position) {
		TabWidget tw = tabHost.getTabWidget();
		int oldFocusability = tw.getDescendantFocusability();
		// Blocks focus from moving into the tab widget while the tab is switched, then restores
		// the previous setting.
		tw.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		tabHost.setCurrentTab(position);
		tw.setDescendantFocusability(oldFocusability);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	public void addTab(TabHost.TabSpec tabspec, Class cls, Bundle args) {
		// Tab content is a placeholder; the visible content comes from the pager's fragments.
		tabspec.setContent(new DummyTabFactory(context));
		String tag = tabspec.getTag();

		TabInfo info = new TabInfo(tag, cls, args);
		tabInfos.add(info);
		tabHost.addTab(tabspec);
		notifyDataSetChanged();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public int getCount() {
		return tabInfos.size();
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo info = (TabInfo) tabInfos.get(position);
		// Builds a new fragment from the stored class name and arguments.
		return Fragment.instantiate(context, info.fragmentClass.getName(), info.arguments);
	}

	@Override
	public int getItemPosition(Object object) {
		// Marks every page as changed so notifyDataSetChanged makes the pager rebuild its pages.
		return POSITION_NONE;
	}

	@Override
	public void onTabChanged(String tabId) {
		int position = tabHost.getCurrentTab();
		viewPager.setCurrentItem(position);

		// if the second tab is opened and a data network is available notify
		// the user that he/she is using data
		if (position == 1) {
			if (AppUtils.isNetworkAvailable(context)) {
				Toast.makeText(context, context.getString(R.string.msg_usingdata),
						Toast.LENGTH_SHORT).show();
			}
		}

	}
}
