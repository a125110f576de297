// Stand-in for HoloEverywhere's LayoutInflater (not served): hands on to the Android framework's
// LayoutInflater.
package org.holoeverywhere;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LayoutInflater {
	private final android.view.LayoutInflater inflater;

	private LayoutInflater(android.view.LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public static LayoutInflater from(Context context) {
		return new LayoutInflater(android.view.LayoutInflater.from(context));
	}

	public View inflate(int resource, ViewGroup root) {
		return inflater.inflate(resource, root);
	}
}
