/*
 * Shows the help layout, makes its banner ad visible and loads an ad into it with a plain
 * AdRequest that names no test devices.
 */
package com.norletro.bbdenaltfree;

import android.os.Bundle;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class BBHelpActivity extends BBDenAltF {
	public AdView ad;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_layout);              
  	    ad = (AdView)findViewById(R.id.helpAd);
	    ad.setVisibility(View.VISIBLE);
        ad.loadAd(new AdRequest());
    }
}
