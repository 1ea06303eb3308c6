/*
 * Draws a progress bar whose width follows VarGlobal.counteat out of 50 until it reaches
 * VarGlobal.lengthProgress. When full, the bar alternates textures and a "shake" label is drawn
 * and moved side to side, until reset clears counteat.
 */
package com.sollebex.mot.object;

import com.sollebex.mot.resource.Pos;
import com.sollebex.mot.resource.VarGlobal;
import com.calvivex.engine.object.baseobject.BaseObject;

import javax.microedition.khronos.opengles.GL10;

public class ProgressBar {
    private boolean isFull = false;
    private int length = VarGlobal.lengthProgress;
    private BaseObject baseO ;
    private BaseObject textShake ;
    private int wave = 50;
    private int frame = 0;

    public ProgressBar(float x, float y) {
        baseO = new BaseObject(x,y, 0, 22f, "ingame", "progress_bar");
        baseO.getAttribute().plusY(Pos.top);
        textShake = new BaseObject(160, 430, 162, 60, "ingame", "shake");
    }
    public void onRender(GL10 gl) {
        baseO.onRender(gl);
        // The label is drawn only while the bar is full.
        if(isFull){
            textShake.onRender(gl);
        }
    }
    public void update(){
        if(isFull){
            frame++;
			if(frame <= 5){
				baseO.setTexture("progress_bar");
                // The label moves +2 for five updates and then -2 for five, so over one ten-update
                // cycle it sweeps 10 px and returns to where it started.
                textShake.getAttribute().setX(textShake.getAttribute().getX() + 2);
			}
			if(frame > 5){
				baseO.setTexture("progress_bar_full");
                textShake.getAttribute().setX(textShake.getAttribute().getX() - 2);
				if(frame == 10){
					frame = 0;
				}
			}
        }else{
            // counteat is raised by Souls.checkEat. For example, counteat 25 gives half of length.
            baseO.changeWidth((int)(length * (((float) VarGlobal.counteat)/ wave)));
            if(baseO.getWidth() >= length){
                isFull = true;
            }
        }
    }
    public boolean getFull(){
        return isFull;
    }
    public void reset(){
        isFull = false;
        // Clearing the shared counter makes the next update start the bar from zero width.
        VarGlobal.counteat = 0;
        baseO.setTexture("progress_bar");
    }
}
