package com.norletro.bbdenaltfree;

import android.app.Activity;

import com.google.ads.AdRequest;

/**
 * Base activity that holds the shared constants, so every screen extending it can use them without
 * a qualifier.
 */
public class BBDenAltF extends Activity {

	public static final String DA_PRESS_SAVE = "Density Altitude Pressure Save"; //Preference file
	/**
	 * These strings are preference file names, so changing one starts a new, empty file and leaves
	 * earlier saved values behind.
	 */
	public static final String DA_TEMP_SAVE = "Density Altitide Temp Save"; //Preference file
	public static final String logLevel = "WARN"; //ERROR, WARN, INFO, DEBUG
	public static final String[] adMobTestDevs = new String[]{AdRequest.TEST_EMULATOR,"F41A1292EF57B7850E64455FA581487E"}; //Test Devices
	public static final String DENALT_SAVES = "Density Altitude Save Info"; //Density Altitude save file
	
}
