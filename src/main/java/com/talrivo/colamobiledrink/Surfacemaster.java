/*
 * GL surface that turns touch events into flags on the GameLogic given to setTouchListener; that
 * call must come before the first touch.
 */
package com.talrivo.colamobiledrink;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class Surfacemaster extends GLSurfaceView  implements SurfaceHolder.Callback

{ 	 GameLogic touchListener;
	 
	public void setTouchListener(GameLogic gameLogic) {
	   this.touchListener = gameLogic;
	 }
	
	Surfacemaster(Context context) {
		super(context);
	}

	public Surfacemaster(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) { 
 
	
	boolean longPressAllowed = touchListener.longPressAllowed;
	// Time since the finger went down: a press down at 1000 ms with this event at 3500 ms gives
	// 2500, which is over 2000, so it counts as a long press.
	long timeDiff = (event.getEventTime() - event.getDownTime()); 
	boolean longPress = false;
	if (timeDiff > 2000) {
	 longPress = true;
	}
	// Presses held longer than two seconds are ignored unless long presses are allowed
	if (!longPressAllowed & longPress){
	} else {
		touchListener.awaitingTouch = false;
	  if (event.getAction() == MotionEvent.ACTION_UP)
	  {
	   
	   touchListener.touchReleased = true;

	  }
	 }
	// Always true, so the view keeps receiving the rest of each gesture, including ACTION_UP.
	return true;
	}

}
