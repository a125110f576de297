/*
 * Keeps a TabHost and a ViewPager in step, with the pager showing one fragment per tab. addTab
 * records each tab's fragment class and arguments in the list behind getCount and getItem. Swiping
 * to a page selects the tab at the same position, and choosing a tab moves the pager there, so
 * positions in the list, the pager and the TabHost must match.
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

public class TabsPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener  {
    private final ArrayList<TabInfo2> tabs = new ArrayList<TabInfo2>();
    private final Context context;
    private final TabHost tabHost;
    private final ViewPager viewPager;

    /**
     * Registers itself as the TabHost's tab listener and as the pager's adapter and page listener,
     * so no other wiring is needed before addTab.
     */
    public TabsPagerAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager){
        super(activity.getSupportFragmentManager());
        this.context = activity;
        this.tabHost = tabHost;
        this.viewPager = pager;
        this.tabHost.setOnTabChangedListener(this);
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
    }
    
    @Override
    public void onPageSelected(int position) {
        // Block descendant focus while switching the tab, then restore it
        TabWidget widget = tabHost.getTabWidget();
        int oldFocusability = widget.getDescendantFocusability();
        widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // setCurrentTab fires onTabChanged, which sets the pager to the position it already shows.
        tabHost.setCurrentTab(position);
        widget.setDescendantFocusability(oldFocusability);
        
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
    
    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // TabHost needs content for every spec, which DummyTabFactory supplies here; the page
        // itself is the fragment the pager builds from this entry.
        tabSpec.setContent(new DummyTabFactory(context));
        String tag = tabSpec.getTag();
                
        TabInfo2 info = new TabInfo2(tag, clss, args);
        tabs.add(info);
        tabHost.addTab(tabSpec);
        // notifyDataSetChanged makes the pager read getCount again, so the new page appears.
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo2 info = tabs.get(position);
        // The fragment is built from the class name, so each fragment class needs a public
        // constructor with no arguments.
        return Fragment.instantiate(context, info.fragmentClass.getName(), info.arguments);        
    }
    
    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE marks every page as changed, so after notifyDataSetChanged the pager
      // destroys its pages and creates them again.
      return POSITION_NONE;
    }
    
    @Override
    public void onTabChanged(String tabId) {
        int pos = tabHost.getCurrentTab();
        viewPager.setCurrentItem(pos);
        // Switching to the tab at index 1 while a network is available shows a short toast about
        // data use; other tabs show nothing.
        if ((pos ==1) && AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getString(R.string.msg_usingdata), Toast.LENGTH_SHORT).show();
        }
        
        
    }
    

}
