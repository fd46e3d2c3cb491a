/*
 * ImageView that plays the progressbar_small frame animation as its background. Only the
 * two-argument constructor sets that background. With the one-argument constructor, start casts
 * whatever background is present. Stopping clears ad, so the next start reads the background
 * again.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jw.iworker.R;

public class JWImageProgress extends ImageView {

	private AnimationDrawable ad;
	public JWImageProgress(Context context) {
		super(context);
	}

	public JWImageProgress(Context context, AttributeSet attrs) {
		super(context, attrs);	
		   setBackgroundResource(R.drawable.progressbar_small);
		   ad = (AnimationDrawable) getBackground();
	}

	public void startAnimationDrawable() {
		 if(ad == null) {
	        	ad = (AnimationDrawable) getBackground();
	        }
		 	ad.start();
	}

	public void stopAnimationDrawable() {
		if (ad != null && ad.isRunning()) {
            ad.stop();
            ad = null;
        }
	}
}
