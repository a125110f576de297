package com.cyrivel.aesmapv2;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Empty tab content: the pager shows the tabs' fragments.
 */
class DummyTabFactory implements TabHost.TabContentFactory {
	private final Context context;

	DummyTabFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		return new View(context);
	}
}
