/*
 * Shows a modal tutorial overlay with three help pages, cycled by next and previous buttons or by
 * touching the page area. A checkbox flips VarGlobal.tut, which controls whether the tutorial
 * appears on start. The skip button hides the overlay and saves that choice in database row 2, the
 * row MainActivity.gettut reads back on launch. Ticking the checkbox alone saves nothing until
 * skip is pressed.
 */
package com.sollebex.engine.component;

import android.content.Context;
import android.view.MotionEvent;

import com.sollebex.engine.sqlite.DBAdapter;
import com.sollebex.mot.resource.VarGlobal;
import com.calvivex.engine.config.Option;
import com.calvivex.engine.mesh.Mesh;
import com.calvivex.engine.object.baseobject.ColorObject;
import com.calvivex.engine.object.interfaceobject.InterfaceObject;

import javax.microedition.khronos.opengles.GL10;

public class Tuttorial {

	/**
	 * Holds the current page, which stays within 1 to 3.
	 */
	private int page = 1;
	private boolean isShow = true;
	private DBAdapter mDB;
	private InterfaceObject popupO, help1, help_page1O,help_page2O,help_page3O,
							btnnext, btnpre, btncheck, btnskip, text_donot;
	private ColorObject colorO;
	
	public Tuttorial(Context context) {
		
		mDB = new DBAdapter(context);
		
		popupO = new InterfaceObject(13, 696, 454, 592, "tuttorial", "tutorial_board");
		help1 = new InterfaceObject(42, 680, 396, 173, "tuttorial", "tutorial_1");
		
		help_page1O = new InterfaceObject(71, 480, 338, 258, "mainmenu", "help_01");
		help_page2O = new InterfaceObject(46, 590, 386, 308, "mainmenu", "help_02");
		help_page3O = new InterfaceObject(46, 590, 382, 318, "mainmenu", "help_03");
		
		btnnext = new InterfaceObject(422, 450, 39, 82, "tuttorial", "btn_next_tut");
		btnpre = new InterfaceObject(17, 450, 39, 82, "tuttorial", "btn_prev_tut");
		btncheck = new InterfaceObject(35, 170, 37, 37, "tuttorial", "checkbox_unchecked");
		btnskip = new InterfaceObject(400, 155, 59, 26, "tuttorial", "btn_skiptut_active");
		text_donot = new InterfaceObject(80, 155, 261, 17, "tuttorial", "text_donot_tutorial");
		
		// A full-screen layer is drawn behind the board.
		colorO = new ColorObject(0, Mesh.getHeight(), Mesh.getWidth(), Mesh.getHeight(), Option.COLOR_TRANSPARENT);
		
		
		// The overlay starts visible only when the saved flag asked for the tutorial.
		if (VarGlobal.tut) {
			isShow = true;
		}else {
			isShow = false;
		}
		
		
		
	}
	
	public void onRender (GL10 gl) {
		
		if (isShow) {
			
			colorO.onRender(gl);
			popupO.onRender(gl);
			text_donot.onRender(gl);
			
			btnnext.onRender(gl);
			btnpre.onRender(gl);
			btncheck.onRender(gl);
			btnskip.onRender(gl);
			
			if (page == 1 ) {
				help1.onRender(gl);
				help_page1O.onRender(gl);
			}
			
			if (page == 2) {
				help_page2O.onRender(gl);
			}
			
			if (page == 3) {
				help_page3O.onRender(gl);
			}
		}
		
	}
	
	public void onUpdate () {
		
		if (isShow) {			
			if (VarGlobal.tut) {
				
				// Checked means the tutorial should not show again, so the box appears checked
				// when tut is false.
				btncheck.setTexture("checkbox_unchecked");
				
			}else {
				
				btncheck.setTexture("checkbox_checked");
			}


		}
		
	}
	
	public void onTouch (MotionEvent event) {
		
		if (isShow) {						
			// Later checks in this same call still run, because isShow is only tested once at the
			// top.
			if (btnskip.onTouchDown(event, 50)) {
				
				isShow = false;
				mDB.open();
				
				
				// Writes 0 when the tutorial should keep showing and 1 when it should not,
				// matching gettut, which maps 0 to true.
				if (VarGlobal.tut) {
					mDB.updateScore(2, 0);
				}else {
					mDB.updateScore(2, 1);
				}
				
				
				mDB.close();
				
			}
			
			if (btncheck.onTouchDown(event, 50)) {
				
				if (VarGlobal.tut) {
					VarGlobal.tut = false;
				}else {
					VarGlobal.tut = true;
				}
				
			}
			
			// Touching the area of help_page2O advances the page like next does, whichever page is
			// shown; where it overlaps next or previous, the button alone acts.
			if (help_page2O.onTouchDown(event) && !btnnext.onTouchDown(event) && !btnpre.onTouchDown(event)) {
				
				if (page == 1) {
					page = 2;
				} else if (page == 2) {
					page = 3;
				} else if (page == 3) {
					page = 1;
				}
				
			}
			
			// Next cycles the pages 1, 2, 3, then back to 1.
			if (btnnext.onTouchDown(event)) {
				
				if (page == 1) {
					page = 2;
				} else if (page == 2) {
					page = 3;
				} else if (page == 3) {
					page = 1;
				}
				
			}
			
			// Previous cycles the pages in the reverse order: 1, 3, 2, then back to 1.
			if (btnpre.onTouchDown(event)) {

				if (page == 1) {
					page = 3;
				} else if (page == 3) {
					page = 2;
				} else if (page == 2) {
					page = 1;
				}

			}
			
		}
		
		
	}
	
	public boolean isShow () {
		
		return isShow;
		
	}
	
}
