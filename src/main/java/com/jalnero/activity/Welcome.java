/*
 * Fades in a welcome image with an alpha animation and opens the Nav tab host through the
 * inherited toActivity once the animation ends.
 */
package com.jalnero.activity;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jalnero.activity.common.BaseActivity;
import com.jalnero.sc32677318cn.activity.R;
import com.jalnero.util.Mapplication;

public class Welcome extends BaseActivity  implements
	      Animation.AnimationListener{
	
	private ImageView imageView1 = null;
	private Animation alphaAnimation = null;
	  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		
		//将当前activity加入自定义的activity管理堆栈中，便于管理
		Mapplication.getInstance().addActivity(this);
		
		imageView1 = (ImageView) findViewById(R.id.imageView1);	
		
		alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_alpha);
        alphaAnimation.setFillEnabled(true);  //启动Fill保持  
        alphaAnimation.setFillAfter(true);  //设置动画的最后一帧是保持在View上面  
        // setAnimation schedules the animation to begin when the image is next drawn instead of
        // starting it at once, so the listener set on the next line is in place before it runs.
        imageView1.setAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(this);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Moving on from this screen depends on this callback; if the animation never ends, Nav is not
	 * opened.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		toActivity(Nav.class);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}


}
