/*
 * Shows a full-screen white ColorObject with the "logo" interface object over it. After at least
 * 2000 ms of updates it switches to MainScene. onReset loads the five shared graphics, and
 * onCreate must run before onRender because it builds both objects.
 */
package com.sollebex.mot.scene;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sollebex.mot.MainActivity;
import com.calvivex.engine.config.Option;
import com.calvivex.engine.displaysystem.scene.GameScene;
import com.calvivex.engine.mesh.Mesh;
import com.calvivex.engine.object.baseobject.ColorObject;
import com.calvivex.engine.object.interfaceobject.InterfaceObject;
import com.calvivex.engine.resource.graphic.Sprite;

import javax.microedition.khronos.opengles.GL10;

public class SplashScene implements GameScene
{
	private long time = 0;
	private boolean isTime = false;
	
	private ColorObject colorO;
	private InterfaceObject splashObject;
	
	public SplashScene(Context context) 
	{
		
	}
	
	@Override
	public void onPressBack(int keyCode, KeyEvent event) 
	{
		
	}
	@Override
	public void onPressMenu(int keyCode, KeyEvent event) 
	{
		
	}
	@Override
	public void onCreate() 
	{
		colorO = new ColorObject(0, Mesh.getHeight(), Mesh.getWidth(), Mesh.getHeight(), Option.COLOR_WHITE);
		// Uses the same name for both of the last two arguments.
		splashObject = new InterfaceObject(40, 600, 400, 200, "logo", "logo");
	}
	@Override
	public void onLoad(GL10 gl) 
	{
		Sprite.onLoadSprite("logo", gl);
	}
	@Override
	public void onRender(GL10 gl) 
	{
		colorO.onRender(gl);
		splashObject.onRender(gl);
	}
	@Override
	public void onUpdate(GL10 gl) 
	{
		// The clock starts on the first update, not in onCreate, so any time spent loading does
		// not count toward the 2000 ms.
		if(!isTime)
		{
			time = System.currentTimeMillis();
			isTime = true;
		}
		else
		{
			// Example: if the first update records t, the first update at t + 2000 or later
			// requests MainScene. Resetting time means that, if updates continue, another request
			// waits a further 2000 ms instead of firing on every frame.
			if(System.currentTimeMillis() - time >= 2000)
			{
				MainActivity.engine.getSceneManager().changeScene("SplashScene", "MainScene", true, true);
				
				time = System.currentTimeMillis();
			}
		}
	}
	@Override
	public void onReset() 
	{
		Sprite.onLoadGraphic("ingame", "ingame");
		Sprite.onLoadGraphic("mainmenu", "mainmenu");
		Sprite.onLoadGraphic("skins", "skins");
		Sprite.onLoadGraphic("effects", "effects");
		// The key "tuttorial" is loaded from the source "tut". The other four graphics use the
		// same name for key and source.
		Sprite.onLoadGraphic("tuttorial", "tut");
	}
	@Override
	public void onDestroy() 
	{
		
	}
	@Override
	public void onTouchMultiDown(MotionEvent event, int pointid) 
	{
		
	}
	@Override
	public void onTouchMultiUp(MotionEvent event, int pointid) 
	{
	
	}
	@Override
	public void onTouchDown(MotionEvent event) 
	{
		
	}
	@Override
	public void onTouchMove(MotionEvent event) 
	{
		
	}
	@Override
	public void onTouchUp(MotionEvent event) 
	{
		
	}
	
}
