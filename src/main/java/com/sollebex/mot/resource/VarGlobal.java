/*
 * Holds mutable static game state read and written across the program: sound switches, level,
 * lives, scores, speeds, skin names and layout positions. All fields start from fixed values, and
 * onLoad fills the one array that needs filling.
 */
package com.sollebex.mot.resource;

public class VarGlobal {
    public static boolean sound = true, soundfx = true;
    /**
     * Each array has three slots, all zero until other code writes them.
     */
    public static int[] wave = new int[3], speed = new int[3];
    public static int level = 1, live = 3, gamescore = 0, highscore = 0, highscore2 = 0;
    public static int combo = 0;
    public static boolean efcombo = false;
    public static int counteat = 0;
    public static boolean checkBonusb = false, isEatFalse = false;
    public static int speedback = 10;
    public static int bonusspeed = 12;
    public static int soulsspeed = 3;
    public static int msoulsspeed = 8;
    public static int distanceB = 780, distanceS = 760;

    /**
     * Reads before onLoad runs return 0.0f in every slot.
     */
    public static float[] speedlv = new float[3];
    
    public static int lengthProgress = 219, xfinish = 60, xmfinish = 0, ymiss1 = 270, ymiss2 = -10, 
            ycool1 = 235, ycool2 = 25, ygreat1 = 220, ygreat2 = 40, yperfect1 = 205, yperfect2 = 55;
    
    public static int speedbeatup = 10, beatupscore = 0;
    public static int lengthProgressBeatUp = 219;
    public static int countbeatup = 0;
    
    /// skins
    public static String skins = "skins", nameskins = "skins", bufskins = "skins";
    
    public static int levelbeatup = 1;
    
    public static boolean theme = false, tut = true;
    
    public static int higheasy = 0, highnormal = 0, highhard = 0;
    
    /**
     * Sets fixed speeds in order, so speedlv[0] reads 4.0f and speedlv[2] reads 6.0f.
     */
    public static void onLoad(){
        speedlv[0] = 4.0f;
        speedlv[1] = 5.0f;
        speedlv[2] = 6.0f;
    }
}
