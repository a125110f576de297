package com.cyrivel.aesmapv2;

import android.os.AsyncTask;

class MainLoadTask extends AsyncTask<Void, Void, Void> {

	FragmentTabsPager tabsPager;

	MainLoadTask(FragmentTabsPager target) {
		tabsPager = target;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// No background work; onPostExecute still runs on the UI thread and calls
		// centerMap.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		tabsPager.centerMap();
	}

	@Override
	protected void onProgressUpdate(Void... values) {
	}

}
