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
		// onMainDataLoaded.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		tabsPager.onMainDataLoaded();
	}

	@Override
	protected void onProgressUpdate(Void... values) {
	}

}
