/*
 * Draws up to three heart icons in a row, one for each life counted in VarGlobal.live.
 */
package com.sollebex.engine.component;

import com.sollebex.mot.resource.Pos;
import com.sollebex.mot.resource.VarGlobal;
import com.calvivex.engine.object.baseobject.BaseObject;

import javax.microedition.khronos.opengles.GL10;

public class Lives {
	
	private BaseObject base1O, base2O, base3O;
	
	public Lives (float x, float y) {
		
		base1O = new BaseObject( x, y, 37, 31, "ingame", "heart");
		// Hearts are spaced two widths apart, so with width 37 they sit at x, x + 74 and x + 148.
		base2O = new BaseObject( x + base1O.getWidth() * 2f , y, base1O.getWidth(), base1O.getHeight(), "ingame", "heart" );
		base3O = new BaseObject( x + base1O.getWidth() * 4, y, base1O.getWidth(), base1O.getHeight() , "ingame", "heart" );
		
		base1O.getAttribute().plusY(Pos.top);
		base2O.getAttribute().plusY(Pos.top);
		base3O.getAttribute().plusY(Pos.top);
	}
	
	public void onRender (GL10 gl) {
		
		// The checks are cumulative: a live value of 2 draws the first two hearts, and 0 or less
		// draws none.
		if (VarGlobal.live >= 1 ) base1O.onRender(gl);
		if (VarGlobal.live >= 2 ) base2O.onRender(gl);
		if (VarGlobal.live >= 3 ) base3O.onRender(gl);
		
		
	}
	
	
	
}
