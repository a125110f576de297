/*
 * Fragment whose view is a tab host with two tabs, the speedometer and the map, whose fragments
 * sit in this fragment's child fragment manager.
 */
package com.cyrivel.aesmapv2;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

public class FragmentTabsFragmentSupport extends SherlockFragment {
	private FragmentTabHost fragmentTabHost;

 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		fragmentTabHost = new FragmentTabHost(getActivity());
		 
		// The child fragment manager ties the tab fragments to this fragment's lifecycle, with
		// R.id.fragment1 as their container.
		fragmentTabHost.setup(getActivity(), getChildFragmentManager(), R.id.fragment1);

		// The tags "simple" and "contacts" identify the tabs; both tab fragments get no arguments.
		fragmentTabHost.addTab(fragmentTabHost.newTabSpec("simple").setIndicator(getString(R.string.speedometer)),
				HelloWorldFragment.class, null);
		fragmentTabHost.addTab(fragmentTabHost.newTabSpec("contacts").setIndicator(getString(R.string.menu_map)),
				MapFragment.class, null);
 
		return fragmentTabHost;
	}

 
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
 		// The host is rebuilt in each onCreateView, so the old reference is dropped here.
 		fragmentTabHost = null;
	}
}
