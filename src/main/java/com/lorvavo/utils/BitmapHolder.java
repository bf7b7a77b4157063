package com.lorvavo.utils;

import android.graphics.Bitmap;

//holds a bitmap together with a marker

public abstract class BitmapHolder
{
	/**
	 * Both fields are public and start out null.
	 */
	public Marker marker;
	public Bitmap bitmap;
	
	/**
	 * The interface declares no methods, so any class can implement it.
	 */
	public interface Marker 
	{
		
	}
}
