package com.cyrivel.aesmapv2;

import android.os.AsyncTask;

class ReloadTask extends AsyncTask<Void, Void, Void> {

	FragmentTabsPager tabsPager;

	ReloadTask(FragmentTabsPager target) {
		tabsPager = target;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// No background work; onPostExecute still runs on the UI thread and calls
		// startMapTracking.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		tabsPager.startMapTracking();
	}

	@Override
	protected void onProgressUpdate(Void... values) {
	}

}
