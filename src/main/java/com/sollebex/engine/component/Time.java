/*
 * Counts down a 2:59 game clock from real wall-clock time and shows it as minutes, a colon and two
 * second digits. The first onUpdate call only records the start time. Later calls step the clock
 * once at least 1000 ms have passed since the last step, then refresh the three digit textures.
 * isFinish reports when a step finds the clock already at 0:00.
 */
package com.sollebex.engine.component;

import android.util.Log;

import com.sollebex.mot.resource.Pos;
import com.calvivex.engine.object.interfaceobject.InterfaceObject;

import javax.microedition.khronos.opengles.GL10;

public class Time {
	
	private boolean isStart = true;
	private int sec = 59;
	private int minutues = 2;
	/**
	 * This starting value is overwritten by the first onUpdate, so it never takes part in the
	 * elapsed-time check.
	 */
	private long buftime = 36;
	private InterfaceObject number1, number2, number3, colon;
	private boolean isFinish = false;
	
	
	public Time(float x, float y) {
		
		
		number1 = new InterfaceObject(x, y, 32, 37, "ingame", "0");
		number2 = new InterfaceObject(x + 50, y, 32, 37, "ingame", "0");
		number3 = new InterfaceObject(x + 90, y, 32, 37, "ingame", "0");
		
		colon = new InterfaceObject(x + 39, y - 10, 10, 18, "ingame", "2cham");
		
		number1.getAttribute().plusY(Pos.top);
		number2.getAttribute().plusY(Pos.top);
		number3.getAttribute().plusY(Pos.top);
		colon.getAttribute().plusY(Pos.top);
		
	}
	
	public void onRender (GL10 gl) {
		
		colon.onRender(gl);
		number1.onRender(gl);
		number2.onRender(gl);
		number3.onRender(gl);
			
	}
	
	public void onUpdate () {
		
		if (isStart) {
			// Timing starts from the first update, not from construction, so any delay before play
			// begins is not counted.
			buftime = System.currentTimeMillis();
			isStart = false;
		}else {
			
			if (System.currentTimeMillis() - buftime >= 1000 ) {
				
				// At 0:00 the next tick sets isFinish and the clock stays at 0:00.
				if (sec <= 0) {
					if (minutues <= 0) {
						isFinish = true;
					}else {
						sec = 59;
						minutues--;
					}
				}else {
					sec--;
				}
				
				// The reference is reset to now, so time a frame arrives late is dropped rather
				// than carried into the next second.
				buftime = System.currentTimeMillis();
				
				number1.setTexture(""+minutues);
				// The digit textures are named by their digit. For sec 47 this sets "4" and "7".
				number2.setTexture(""+ (sec / 10));
				number3.setTexture(""+ (sec % 10));
				
				Log.d("Time", "Time Clock : "+minutues+" : "+sec);
			}
			
				
		}
		
		
	}
	
	public boolean isFinish() {
		
		
		return isFinish;
	}
	
}
