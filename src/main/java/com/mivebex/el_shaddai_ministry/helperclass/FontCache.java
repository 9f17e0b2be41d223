/*
 * Loads each asset font once per file name and returns the same Typeface on later calls; the
 * context is used only on the first load of a name.
 */
package com.mivebex.el_shaddai_ministry.helperclass;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Typefaces from the assets folder, loaded once per file name.
 */
public class FontCache {

	private static final Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();

	public static Typeface get(String name, Context context) {
		Typeface typeface = fontCache.get(name);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), name);
			fontCache.put(name, typeface);
		}
		return typeface;
	}
}
