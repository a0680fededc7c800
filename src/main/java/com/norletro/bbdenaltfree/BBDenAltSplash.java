/*
 * Shows the splash layout and fades in its title text. A second after the fade-in ends, it starts
 * BBDenAltCalcF and finishes itself, so going back from the calculator does not return to the
 * splash. The delayed start is posted on the Handler made in onCreate, and onDestroy clears that
 * Handler's queue.
 */
package com.norletro.bbdenaltfree;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class BBDenAltSplash extends BBDenAltF {
	Handler handler;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_scr);
        startAnim();
        // Assigning this after startAnim works because the animation-end callback runs on a later
        // frame, after onCreate has returned.
        handler = new Handler();
    }

    @Override
    public void onDestroy(){
        // Leaving the splash before the delay is over must not open the calculator.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    
    private void startAnim(){
    	TextView cn = (TextView) findViewById(R.id.TextViewCN); 
    	Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in1);
    	cn.startAnimation(anim);
    	anim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation){
				// Open the calculator a second after the fade-in ends
				Runnable r = new Runnable() {
					public void run(){
						startActivity(new Intent(BBDenAltSplash.this, BBDenAltCalcF.class));
						finish();
					}
				};
				handler.postDelayed(r, 1000);
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationStart(Animation animation) {}
		});
    }    
}
