/*
 * Moves a soul down one lane in timed steps and, on reaching VarGlobal.xfinish, compares its type
 * with the mascot's. A match plays the success sound and raises combo, score, VarGlobal.counteat
 * and wave[lane]. Any other type except 4 costs a life and resets combo. A touched toxic soul
 * plays an explosion that ends as type 4, which is neither scored nor penalized. After arrival it
 * parks, stops and rerolls its type, and the caller relaunches it with setStart(true).
 * setDirect(false) makes it retreat instead and report completion through getFDirect.
 */
package com.sollebex.mot.object;

import android.view.MotionEvent;

import com.sollebex.mot.resource.VarGlobal;
import com.calvivex.engine.mesh.Mesh;
import com.calvivex.engine.object.baseobject.BaseObject;
import com.calvivex.engine.resource.sounds.Sound;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Souls{
    private long timeS;
    private int type = 0; //0 Fire 1 Water 2 Toxic 3 Toxic Explosion 4 None
	public BaseObject baseO;
    private Mascots mMascots;
    private Masks fMasks;
    private Masks tMasks;

	private boolean isLoadTime = false;
    private boolean isStart = false;

    private int lane;
    private int framePeriod;
    private long frameTicker;
    private int currentFrame;

    private boolean checkeat = false;
    /**
     * float, so a step can move a fractional number of pixels.
     */
    private float speed ;
    private boolean isDirect = true;
    private boolean isFDirect = false;

    Random rnd = new Random();
    private int ramdom;
    
    public Souls(float x, float y,Mascots mMas, Masks tMas, Masks fMas, int lane, int fps){
        baseO = new BaseObject(x,y, 112, 136, "skins", "fire");
        this.lane = lane;
        mMascots = mMas;
        fMasks = fMas;
        tMasks = tMas;
        this.framePeriod = 1000 /fps;
        this.frameTicker = 0;
        this.currentFrame = 0;
        create();
        speed = VarGlobal.soulsspeed;
    }
    public void onRender(GL10 gl) {
        baseO.onRender(gl);
    }
    public void update(long gameTime){
    	if(isStart){
            // The fire and water textures are reassigned on every call. This also restores them
            // after a reset changes type, since reset sets no texture.
            if(type == 0){
                baseO.setTexture("fire");
            }
            if(type == 1){
                baseO.setTexture("water");
            }
            if(type == 2){
                updateToxic(gameTime);
            }
            if(type == 3){
                updateExplosion(gameTime);
            }

            if(isDirect){
                if(!isLoadTime){
                    timeS = System.currentTimeMillis();
                    isLoadTime = true;
                }
                if(isLoadTime){
                    // A step happens only once per VarGlobal.speed[lane] ms, so speed is pixels
                    // per step.
                    if(System.currentTimeMillis() - timeS >= VarGlobal.speed[lane]){
                        // Arrival test: the soul is done once y minus its height is at or below
                        // the finish line.
                        if(baseO.getAttribute().getY() - baseO.getHeight() <=VarGlobal.xfinish){
                            baseO.getAttribute().setY(Mesh.getHeight() + baseO.getHeight());
                            isStart = false;
                            // checkEat runs before reset, because the comparison needs the type
                            // that just arrived.
                            checkEat();
                            checkeat = false;
                            reset();
                        }else{
                            baseO.getAttribute().setY(baseO.getAttribute().getY() - speed);
                            if(baseO.getAttribute().getY() - baseO.getHeight() <= VarGlobal.xfinish + 25){
                                // Only a burst-finished soul skips the eat pose; toxic souls still
                                // trigger it.
                                if(type != 4){
                                    if(!checkeat){
                                        mMascots.setFrame(0);
                                        mMascots.setStats(1);
                                        checkeat = true;
                                    }
                                }
                            }
                        }
                        isLoadTime = false;
                    }
                }
            }else{
                if(baseO.getAttribute().getY() - baseO.getHeight() < Mesh.getHeight()){
                    baseO.getAttribute().setY(baseO.getAttribute().getY() +VarGlobal.speedback);
                }else{
                    isFDirect = true;
                }
            }
    	}else{
            if(!isDirect){
                isFDirect = true;
            }
        }
    	
    }
    public void updateToxic(long gameTime){
        if (gameTime > this.frameTicker + this.framePeriod) {
            this.frameTicker = gameTime;
            this.currentFrame ++;
            baseO.setTexture("toxic_0"+ this.currentFrame);
            if (this.currentFrame >= 4) {
                this.currentFrame = 0;
            }
        }
    }
    public void updateExplosion(long gameTime){
        if (gameTime > this.frameTicker + this.framePeriod) {
            this.frameTicker = gameTime;
            this.currentFrame ++;
            // Frames 1 to 4 show toxic_explosion_01 to 04. On frame 5 the soul becomes type 4 with
            // a blank texture, so the burst lasts five frame periods.
            if(this.currentFrame >= 1 && this.currentFrame <= 4){
                baseO.setTexture("toxic_explosion_0"+ this.currentFrame);
            }
            if (this.currentFrame >= 5) {
                type = 4;
                baseO.setTexture("none");
                this.currentFrame = 0;
            }
        }
    }
    public void checkEat(){
        // Example of a match: with combo 3, combo becomes 4 and the score grows by 4 * 5 + 10 =
        // 30.
        if(type == mMascots.getType()){
            Sound.playSFX("succeed_eat.ogg");
            tMasks.setPlay(true);
            VarGlobal.wave [lane]++;
            VarGlobal.counteat++;
            VarGlobal.combo++;
            VarGlobal.gamescore = VarGlobal.gamescore + (VarGlobal.combo * 5 + 10) ;
            VarGlobal.efcombo = true;
        }else if(type != 4){
            Sound.playSFX("unsucceed_eat.ogg");
            fMasks.setPlay(true);
            mMascots.setFrame(0);
            mMascots.setStats(2);
            VarGlobal.live--;
            VarGlobal.combo = 0;

            // From level 3 on, a miss also sets VarGlobal.isEatFalse.
            if(VarGlobal.level >= 3){
                VarGlobal.isEatFalse = true;
            }
        }
    }
    public void reset(){
        // The toxic animation of the new type starts from its first frame.
        currentFrame = 0;
        // Toxic can appear only after wave[lane] reaches 6. Then nextInt(5) gives toxic 1/5;
        // before that, fire comes 2/3.
        if(VarGlobal.wave [lane] >= 6)
            ramdom = rnd.nextInt(5);
        else
            ramdom = rnd.nextInt(3);
        if(ramdom == 0 || ramdom == 1)
            type = 0;
        if(ramdom == 2 || ramdom == 3)
            type = 1;
        if(ramdom == 4 || ramdom == 5)
            type = 2;
    }
    public void create(){
		// create picks only fire or water, one time in three and two times in three. It sets the
		// texture at once so the right image shows before the first update.
		ramdom = rnd.nextInt(3);
		if(ramdom == 0 || ramdom == 1){
            type = 0;
            baseO.setTexture("fire");
        }
		if(ramdom == 2 || ramdom == 3){
            type = 1;
            baseO.setTexture("water");
        }
    }
    public void setStart(boolean stats){
        isStart = stats;
    }
    public boolean getStart(){
        return isStart;
    }
    public void onTouch(MotionEvent event) {
        // Only a toxic soul reacts to touch; restarting currentFrame at 0 starts the explosion at
        // its first frame.
        if (baseO.onTouchDown( event) && type == 2) {
            Sound.playSFX("toxic_break.ogg");
            currentFrame = 0;
            type = 3;
        }
    }
    public void setSpeed(float s){
        speed = s;
    }
    public float getSpeed(){
        return speed;
    }
    public boolean getFDirect(){
        return isFDirect;
    }
    public void setDirect(boolean direct){
        isDirect = direct;
    }
    public void setFDirect(boolean direct){
        isFDirect = direct;
    }
}
