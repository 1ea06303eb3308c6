/*
 * Moves a bonus item down one lane in steps timed by VarGlobal.speed[lane], animating it as a star
 * or a toxic item chosen at random. When it reaches VarGlobal.xfinish, checkEat scores it, the
 * item is parked past Mesh.getHeight(), stopped and given a new random type, and the caller must
 * call setStart(true) to launch it again. A touch turns either kind into a burst animation that
 * ends in a blank texture, after which arrival scores nothing. With setDirect(false) it instead
 * moves y upward by VarGlobal.speedback each update and raises the FDirect flag once done. After
 * five arrivals update does nothing.
 */
package com.sollebex.mot.object;

import android.util.Log;
import android.view.MotionEvent;

import com.sollebex.mot.resource.VarGlobal;
import com.calvivex.engine.mesh.Mesh;
import com.calvivex.engine.object.baseobject.BaseObject;
import com.calvivex.engine.resource.sounds.Sound;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Bonus {

    private long timeS;
    /**
     * Besides these, the code also uses 3 for the star burst after a touch, and 4 and 5 for the
     * blank state left when the toxic and star bursts end.
     */
    private int type = 0; //0 Star 1 Toxic 2 Toxic Explosion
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

    /**
     * Set once the mascot has been put into its eat pose during this descent, so setStats(1) fires
     * only once per pass; it is cleared after scoring.
     */
    private boolean checkeat = false;
    private int speed ;
    /**
     * Counts arrivals of any type, including blank ones; update stops acting once it reaches 5.
     */
    private int countEat = 0;
    /**
     * isDirect true means descend toward the finish; false means retreat. isFDirect reports that a
     * retreat has finished, or that the item was not running when the retreat was asked for.
     */
    private boolean isDirect = true;
    private boolean isFDirect = false;
    private static final String TAG = Bonus.class.getSimpleName();

    Random rnd = new Random();
    private int ramdom;

    public Bonus(float x, float y,Mascots mMas, Masks tMas, Masks fMas, int lane, int fps){
        baseO = new BaseObject(x,y, 112, 136, "ingame", "star_01");
        this.lane = lane;
        mMascots = mMas;
        fMasks = fMas;
        tMasks = tMas;
        // Milliseconds per animation frame, for example fps 10 gives 100. Integer division means
        // fps 0 throws ArithmeticException.
        this.framePeriod = 1000 /fps;
        this.frameTicker = 0;
        this.currentFrame = 0;
        create();
        speed = VarGlobal.bonusspeed;
    }
    public void onRender(GL10 gl) {
        baseO.onRender(gl);
    }
    public void update(long gameTime){
        if(countEat < 5){
            if(isStart){
                if(type == 0){
                    updateStar(gameTime);
                }
                if(type == 1){
                    updateToxic(gameTime);
                }
                if(type == 2){
                    updateExplosion(gameTime);
                }
                if(type == 3){
                    updateExplosionStar(gameTime);
                }

                if(isDirect){
                    if(!isLoadTime){
                        // The step timer starts on the first call and restarts after each step.
                        // This gives one move per elapsed delay, however often update is called.
                        timeS = System.currentTimeMillis();
                        isLoadTime = true;
                    }
                    if(isLoadTime){
                        // A step happens only once per VarGlobal.speed[lane] ms, so speed is
                        // pixels per step, not per frame.
                        if(System.currentTimeMillis() - timeS >= VarGlobal.speed[lane]){
                            // Arrival test: the item is done once y minus its height is at or
                            // below the finish line.
                            if(baseO.getAttribute().getY() - baseO.getHeight() <=VarGlobal.xfinish){
                                // Parking it at Mesh.getHeight() plus its height puts it back at
                                // the far end for its next launch.
                                baseO.getAttribute().setY(Mesh.getHeight() + baseO.getHeight());
                                isStart = false;
                                // checkEat must run before reset, because reset replaces the type
                                // that scoring depends on.
                                checkEat();
                                checkeat = false;
                                reset();
                            }else{
                                baseO.getAttribute().setY(baseO.getAttribute().getY() - speed);
                                // Within 25 px of the finish, the mascot is switched to frame 0,
                                // stats 1, one step before the scoring step.
                                if(baseO.getAttribute().getY() - baseO.getHeight() <= VarGlobal.xfinish + 25){
                                    // Items whose burst has ended (types 4 and 5) do not make the
                                    // mascot react.
                                    if((type != 5) && (type != 4)){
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
    }
    public void updateStar(long gameTime){
        // A frame advances only when more than framePeriod ms have passed. With framePeriod 100
        // and frameTicker 1000, the next advance comes at gameTime 1101.
        if (gameTime > this.frameTicker + this.framePeriod) {
            this.frameTicker = gameTime;
            this.currentFrame ++;
            Log.d(TAG, "start_0" + this.currentFrame);
            // currentFrame is 1 to 6 when the texture is set, so the cycle shows star_01 through
            // star_06 and wraps after star_06.
            baseO.setTexture("star_0" + this.currentFrame);
            if (this.currentFrame >= 6) {
                this.currentFrame = 0;
            }
        }
    }
    public void updateToxic(long gameTime){
        if (gameTime > this.frameTicker + this.framePeriod) {
            this.frameTicker = gameTime;
            this.currentFrame ++;
            // The toxic cycle shows toxic_in_01 through toxic_in_04.
            baseO.setTexture("toxic_in_0"+ this.currentFrame);
            if (this.currentFrame >= 4) {
                this.currentFrame = 0;
            }
        }
    }
    public void updateExplosion(long gameTime){
        if (gameTime > this.frameTicker + this.framePeriod) {
            this.frameTicker = gameTime;
            this.currentFrame ++;
            baseO.setTexture("toxic_explosion_in_0"+ this.currentFrame);
            if (this.currentFrame >= 4) {
                // After the fourth explosion frame, type 4 and the blank texture end the
                // animation, so the cycle does not repeat.
                type = 4;
                baseO.setTexture("none_in");
                this.currentFrame = 0;
            }
        }
    }
    public void updateExplosionStar(long gameTime){
        if (gameTime > this.frameTicker + this.framePeriod) {
            this.frameTicker = gameTime;
            this.currentFrame ++;
            Log.d(TAG, "click_0" + this.currentFrame);
            baseO.setTexture("click_0"+ this.currentFrame);
            // The star burst shows click_01 to click_05, then becomes type 5 with a blank texture.
            if (this.currentFrame >= 5) {
                type = 5;
                baseO.setTexture("none_in");
                this.currentFrame = 0;
            }
        }
    }
    /**
     * A star adds 50 points and plays tMasks. A toxic item plays fMasks, puts the mascot into
     * stats 2 and sets VarGlobal.checkBonusb. Other types only count toward countEat.
     */
    public void checkEat(){
        if(type == 0){
            Sound.playSFX("got_star.ogg");
            tMasks.setPlay(true);
            VarGlobal.gamescore = VarGlobal.gamescore + 50;
        }else if(type == 1){
            Sound.playSFX("unsucceed_eat.ogg");
            fMasks.setPlay(true);
            mMascots.setFrame(0);
            mMascots.setStats(2);
            VarGlobal.checkBonusb = true;
        }
        countEat++;
    }
    public void reset(){
        // nextInt(3) yields 0, 1 or 2, so a star comes two times in three and a toxic item one
        // time in three.
        ramdom = rnd.nextInt(3);
        // Resetting currentFrame makes the new type's animation start at its first texture.
        currentFrame = 0;
        if(ramdom == 0 || ramdom == 1)
            type = 0;
        if(ramdom == 2 || ramdom == 3)
            type = 1;

    }
    public void create(){
        // Same random draw as reset, used by the constructor to pick the first type.
        ramdom = rnd.nextInt(3);
        if(ramdom == 0 || ramdom == 1)
            type = 0;
        if(ramdom == 2 || ramdom == 3)
            type = 1;
    }
    public void setStart(boolean stats){
        isStart = stats;
    }
    public boolean getStart(){
        return isStart;
    }
    /**
     * The two checks hit-test separately. A touched toxic item becomes type 2 first, so the second
     * check no longer matches it. Types 2 to 5 ignore touches.
     */
    public void onTouch(MotionEvent event) {
        if (baseO.onTouchDown( event) && type == 1) {
            Sound.playSFX("toxic_break.ogg");
            // Restarting at frame 0 makes the burst begin at its first texture.
            currentFrame = 0;
            type = 2;
        }
        if (baseO.onTouchDown( event) && type == 0) {
            Sound.playSFX("toxic_break.ogg");
            currentFrame = 0;
            type = 3;
        }
    }
    public void setSpeed(int s){
        speed = s;
    }
    public int getCountEat(){
        return countEat;
    }
    public void setCountEat(int countE){
        countEat = countE;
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
