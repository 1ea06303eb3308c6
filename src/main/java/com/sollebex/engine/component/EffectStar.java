/*
 * Animates five shooting-star sprites that slide left and down across the screen and jump back to
 * a respawn point once they pass the left edge. The constructor builds the sprites and fills the x
 * and y respawn tables. Each onUpdate call advances the frame animation and moves every star one
 * step. onRender draws them, and setShow turns both drawing and movement on or off together.
 */
package com.sollebex.engine.component;

import com.calvivex.engine.object.baseobject.BaseObject;

import javax.microedition.khronos.opengles.GL10;

public class EffectStar {

	private BaseObject star[] = new BaseObject[5];
	private boolean isShow = true;
	private int x[] = new int[5];
	private int y[] = new int[5];
	
	public EffectStar() {
		
		star[0] = new BaseObject(635, 800, 32, 155, "ingame", "shootingstar1_01");
		star[1] = new BaseObject(735, 700, 32, 155, "ingame", "shootingstar3_01");
		star[2] = new BaseObject(835, 500, 32, 155, "ingame", "shootingstar2_01");
		star[3] = new BaseObject(635, 300, 32, 155, "ingame", "shootingstar3_01");
		star[4] = new BaseObject(735, 600, 32, 155, "ingame", "shootingstar1_01");
		
		for (int i = 0; i <= star.length - 1; i++) {
			
			star[i].setAngle(300);
			
		}
		
		x[0] = 635;
		x[1] = 735;
		x[2] = 835;
		x[3] = 635;
		x[4] = 735;
		
		// Respawn heights sit above the starting heights, so star 0 starts at y 800 but returns at
		// y 1000.
		y[0] = 1000;
		y[1] = 900;
		y[2] = 700;
		y[3] = 600;
		y[4] = 500;
		
	} 
	
	public void onRender(GL10 gl) {
		
		if (isShow) {
			
			for (int i = 0; i <= star.length - 1; i++) {
				
				star[i].onRender(gl);
				
			}
			
		}
		
	}
	
	public void onUpdate () {
		
		if (isShow) {
			star[0].onAnimation("shootingstar1_0", 6, 80);
			star[1].onAnimation("shootingstar3_0", 6, 80);
			star[2].onAnimation("shootingstar2_0", 6, 80);
			star[3].onAnimation("shootingstar3_0", 6, 80);
			star[4].onAnimation("shootingstar1_0", 6, 80);
			
			for (int i = 0; i <= star.length - 1; i++) {
				// Star 0 starts at x 635 and moves 7 per tick, so after 91 ticks it is at x -2.
				// The next tick snaps it back to its respawn point instead of moving it.
				if (star[i].getAttribute().getX() <= 0) {
					
					star[i].getAttribute().setX(x[i]);
					star[i].getAttribute().setY(y[i]);
					
				} else {
					
					star[i].getAttribute().setX( star[i].getAttribute().getX() - 7);
					star[i].getAttribute().setY(star[i].getAttribute().getY() - 4);
				}
				
			}

		} 
		
	}
	
	public void setShow (boolean show) {
		
		isShow = show;
		
	}
	
}
