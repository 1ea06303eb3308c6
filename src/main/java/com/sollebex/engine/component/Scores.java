/*
 * Thin wrapper that builds one BaseScore on the "ingame" sheet, forwards render and score updates
 * to it, and can shift it down by Pos.top.
 */
package com.sollebex.engine.component;

import com.sollebex.mot.resource.Pos;
import com.calvivex.engine.object.baseobject.BaseScore;

import javax.microedition.khronos.opengles.GL10;

public class Scores {

	private BaseScore basescore;

	public Scores(float x, float y, String namebf, String nameaf, float width, float height, int n) {

		// The digit count and style arguments are fixed at 7 and 3 here, whatever the caller
		// passes.
		basescore = new BaseScore(7, namebf, nameaf, 3, x, y, width, height, "ingame");
		

	}

	public void onRender(GL10 gl) {

		basescore.onRender(gl);

	}

	public void onUpdate(int score) {

		basescore.onUpdate(score);

	}
	
	public void onPlus () {
		
		basescore.plusY(Pos.top);
		
		
	}

}
