/*
 * Draws a horizontal bar whose width follows VarGlobal.countbeatup out of a target of 500 until it
 * reaches VarGlobal.lengthProgressBeatUp. It then alternates between two textures on each group of
 * five update calls until reset clears the shared counter.
 */
package com.sollebex.mot.beatup;

import com.sollebex.mot.resource.Pos;
import com.sollebex.mot.resource.VarGlobal;
import com.calvivex.engine.object.baseobject.BaseObject;

import javax.microedition.khronos.opengles.GL10;

public class ProgressBar {
    private boolean isFull = false;
    private int length = VarGlobal.lengthProgressBeatUp;

    private BaseObject baseO ;
    private int wave = 500;
    private int frame = 0;

    public ProgressBar(float x, float y) {
        baseO = new BaseObject(x,y, 0, 22f, "ingame", "progress_bar");
        baseO.getAttribute().plusY(Pos.top);
    }

    public void onRender(GL10 gl) {
        baseO.onRender(gl);
    }
    public void update(){
        if(isFull){
            // frame runs from 1 to 10: calls 1 to 5 show the plain texture, calls 6 to 10 show the
            // full one, and call 10 wraps frame to 0, so one blink cycle takes ten updates.
            frame++;
            if(frame <= 5){
                baseO.setTexture("progress_bar");
            }
            if(frame > 5){
                baseO.setTexture("progress_bar_full");
                if(frame == 10){
                    frame = 0;
                }
            }
        }else{
            // Width scales linearly with the counter. For example, if length were 300 and
            // countbeatup 250, the width would be 300 * 250 / 500 = 150.
            baseO.changeWidth((int)(length * (((float) VarGlobal.countbeatup)/ wave)));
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
        // Clearing the shared counter makes the next update recompute the width from zero.
        VarGlobal.countbeatup = 0;
        baseO.setTexture("progress_bar");
    }
}
