/*
 * Moves a decorative soul downward in timed steps with a random speed and random type. It has no
 * touch handling, scoring or mascot interaction. Each update sets the fire or water texture or
 * animates the toxic one. When y plus height is at or below VarGlobal.xmfinish, it parks at
 * Mesh.getHeight() plus its height, stops, and rerolls its type and speed. The caller relaunches
 * it with setStart(true).
 */
package com.sollebex.mot.object;

import com.sollebex.mot.resource.VarGlobal;
import com.calvivex.engine.mesh.Mesh;
import com.calvivex.engine.object.baseobject.BaseObject;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class MSouls {
    private long timeS;
    /**
     * create can also yield 3. update has no branch for 3, so such a soul keeps the texture it
     * already has.
     */
    private int type = 0; //0 Fire 1 Water 2 Toxic 3 Tinh
	private BaseObject soulO;

	private boolean isLoadTime = false;
    private boolean isStart = false;

    private int lane;
    private int framePeriod;
    private long frameTicker;
    private int currentFrame;

    private int speed ;
    private int length ;
    
    Random rnd = new Random();
    private int ramdom;
    
    public MSouls(float x, float y, int fps){
        soulO = new BaseObject(x,y, 112, 136, "skins", "fire");
        this.framePeriod = 1000 /fps;
        this.frameTicker = 0;
        this.currentFrame = 0;
        create();
        // Picks 0 to msoulsspeed-1 pixels per step, and replaces 0 or 1 with msoulsspeed/2. For
        // example, msoulsspeed 8 gives 2 to 7, or 4. msoulsspeed must be positive, or nextInt
        // throws IllegalArgumentException.
        speed = rnd.nextInt(VarGlobal.msoulsspeed);
        if(speed <=1){
        	speed = VarGlobal.msoulsspeed/2;
        }
        // The finish line is read once here, so later changes to VarGlobal.xmfinish do not affect
        // this soul.
        length = VarGlobal.xmfinish;
    }
    public void draw(GL10 gl) {
    	soulO.onRender(gl);
    }
    public void update(long gameTime){
    	if(isStart){
            if(type == 0){
                soulO.setTexture("fire");
            }
            if(type == 1){
                soulO.setTexture("water");
            }
            if(type == 2){
                updateToxic(gameTime);
            }

            if(!isLoadTime){
                timeS = System.currentTimeMillis();
                isLoadTime = true;
            }
            if(isLoadTime){
                // lane is never assigned here, so every MSouls uses the step delay
                // VarGlobal.speed[0].
                if(System.currentTimeMillis() - timeS >= VarGlobal.speed[lane]){
                    // This test uses y plus height, so the soul finishes once its y reaches
                    // xmfinish minus its height.
                    if(soulO.getAttribute().getY() + soulO.getHeight() <= length){
                        soulO.getAttribute().setY(Mesh.getHeight() + soulO.getHeight());
                        isStart = false;
                        reset();
                    }else{
                        soulO.getAttribute().setY(soulO.getAttribute().getY() - speed);
                    }
                	// Clearing the flag makes the next call restart the step timer, giving one
                	// move per delay.
                	isLoadTime = false;
                }
            }
    	}
    	
    }
    public void updateToxic(long gameTime){
        if (gameTime > this.frameTicker + this.framePeriod) {
            this.frameTicker = gameTime;
            this.currentFrame ++;
            // The toxic cycle shows toxic_01 through toxic_04.
            soulO.setTexture("toxic_0"+ this.currentFrame);
            if (this.currentFrame >= 4) {
                this.currentFrame = 0;
            }
        }
    }
    public void reset(){
    	 // nextInt(5) yields 0 to 4: fire and water two times in five each, toxic one time in
    	 // five. Type 3 can only come from create.
    	 ramdom = rnd.nextInt(5);
		if(ramdom == 0 || ramdom == 1)
			type = 0;
		if(ramdom == 2 || ramdom == 3)
			type = 1;
		if(ramdom == 4 || ramdom == 5)
			type = 2;

		// The speed is rerolled by the same rule as the constructor, so each pass can move at a
		// different rate.
		speed = rnd.nextInt(VarGlobal.msoulsspeed);
        if(speed <=1){
        	speed = VarGlobal.msoulsspeed/2;
        }

        currentFrame = 0;
    }
    public void create(){
		// nextInt(7) yields 0 to 6: fire, water and toxic two times in seven each, and type 3 one
		// time in seven.
		ramdom = rnd.nextInt(7);
		if(ramdom == 0 || ramdom == 1)
            type = 0;
		if(ramdom == 2 || ramdom == 3)
            type = 1;
		if(ramdom == 4 || ramdom == 5)
			type = 2;
		if(ramdom == 6 || ramdom == 7)
			type = 3;
    }
    public void setStart(boolean stats){
        isStart = stats;
    }
    public boolean getStart(){
        return isStart;
    }
    public void setSpeed(int s){
        speed = s;
    }
}
