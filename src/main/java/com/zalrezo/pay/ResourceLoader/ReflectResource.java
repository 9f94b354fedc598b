/*
 * Resolves a resource id by name and type through getIdentifier in the context's own package, then
 * uses it to inflate a layout, find a child view or read a string. getInstance builds a new
 * wrapper on each call.
 */
package com.zalrezo.pay.ResourceLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Finds the library's resources by name in the app's package, so the library needs no R class.
 */
public class ReflectResource {
	private final Context mContext;

	private ReflectResource(Context context) {
		this.mContext = context;
	}

	public static ReflectResource getInstance(Context context) {
		return new ReflectResource(context);
	}

	private int getId(String name, String type) {
		// getIdentifier gives 0 for a name it can't find, so a misspelt name fails only where the
		// id is used.
		return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
	}

	public View getLayoutView(String name) {
		// With a null root, the layout's own top-level layout params are not applied.
		return LayoutInflater.from(mContext).inflate(getId(name, "layout"), null);
	}

	public View getWidgetView(View parent, String name) {
		return parent.findViewById(getId(name, "id"));
	}

	public String getString(String name) {
		return mContext.getString(getId(name, "string"));
	}
}
