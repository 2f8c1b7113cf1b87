package com.evdalia.thermofree;

import android.content.Context;

/**
 * Held by the list adapters; the rows take their images from drawables.
 */
public class ImageLoader {

	public ImageLoader(Context context){
	}
}
