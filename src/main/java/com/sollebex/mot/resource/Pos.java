/*
 * Shared vertical offsets stay zero unless onLoad finds a screen height of 600 or less.
 */
package com.sollebex.mot.resource;

import com.calvivex.engine.config.ConfigDevice;

public class Pos {

    public static int bottom = 0, top = 0;

    public static void onLoad() {
        if (ConfigDevice.getHeightScreen() <= 600) {
            bottom = 40;
            top = - 40;
        }
    }
}
