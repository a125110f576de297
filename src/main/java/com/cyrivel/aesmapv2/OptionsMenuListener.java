/*
 * Menu item handler that shows the pager's help for any item it is attached to and reports the
 * click as consumed.
 */
package com.cyrivel.aesmapv2;

import com.actionbarsherlock.view.MenuItem;

class OptionsMenuListener implements MenuItem.OnMenuItemClickListener {

	FragmentTabsPager tabsPager;
	
	OptionsMenuListener(FragmentTabsPager target) {
		tabsPager = target;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		
		tabsPager.showHelp();
		return true;
	}

}
