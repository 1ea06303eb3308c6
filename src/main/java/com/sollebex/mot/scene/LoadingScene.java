/*
 * Swaps the skin graphics and then moves on to MainScene. On its first update after onCreate, it
 * removes the "skins" texture and a fixed list of texture-coordinate entries. It then loads
 * "skins" again from the source named by VarGlobal.nameskins and asks the scene manager to change
 * to MainScene. The isLoad flag limits this to once per onCreate, and every other callback is
 * empty.
 */
package com.sollebex.mot.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sollebex.mot.MainActivity;
import com.sollebex.mot.resource.VarGlobal;
import com.calvivex.engine.displaysystem.scene.GameScene;
import com.calvivex.engine.resource.graphic.Sprite;

import javax.microedition.khronos.opengles.GL10;

public class LoadingScene implements GameScene
{
	
	/**
	 * Set once the swap and scene change have been requested. Later updates then skip the work.
	 */
	private boolean isLoad = false;
	public LoadingScene() 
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
		// Clears the flag so that creating the scene again repeats the swap on its next update.
		isLoad = false;
	}
	@Override
	public void onLoad(GL10 gl) 
	{
		
	}
	@Override
	public void onRender(GL10 gl) 
	{
		
	}
	@Override
	public void onUpdate(GL10 gl) 
	{
		// The work runs inside onUpdate. If updates arrive before the scene change takes effect,
		// this guard stops the removal and reload from repeating.
		if(!isLoad)
		{
			// The "skins" texture is removed here and loaded again under the same key near the end
			// of this block.
			Sprite.getGraphicSystem().getTexture().remove("skins");
			// Texture-coordinate entries are removed by name, in groups: element icons, UI bars,
			// toxic frames and toxic explosion frames, the background, and the eat, idle and stun
			// frames for the fire, liniz and water characters.
			Sprite.getGraphicSystem().getTexCoor().remove("none");
			Sprite.getGraphicSystem().getTexCoor().remove("fire");
			Sprite.getGraphicSystem().getTexCoor().remove("water");
			Sprite.getGraphicSystem().getTexCoor().remove("lighting");
			
			Sprite.getGraphicSystem().getTexCoor().remove("progress_bar_front");
			Sprite.getGraphicSystem().getTexCoor().remove("top_bar");
			Sprite.getGraphicSystem().getTexCoor().remove("pillar");
			
			Sprite.getGraphicSystem().getTexCoor().remove("toxic_01");
			Sprite.getGraphicSystem().getTexCoor().remove("toxic_02");
			Sprite.getGraphicSystem().getTexCoor().remove("toxic_03");
			Sprite.getGraphicSystem().getTexCoor().remove("toxic_04");
			
			Sprite.getGraphicSystem().getTexCoor().remove("toxic_explosion_01");
			Sprite.getGraphicSystem().getTexCoor().remove("toxic_explosion_02");
			Sprite.getGraphicSystem().getTexCoor().remove("toxic_explosion_03");
			Sprite.getGraphicSystem().getTexCoor().remove("toxic_explosion_04");
			
			Sprite.getGraphicSystem().getTexCoor().remove("background");
			Sprite.getGraphicSystem().getTexCoor().remove("fire_eat_01");
			Sprite.getGraphicSystem().getTexCoor().remove("fire_eat_02");
			Sprite.getGraphicSystem().getTexCoor().remove("fire_eat_03");
			
			Sprite.getGraphicSystem().getTexCoor().remove("fire_idle_01");
			Sprite.getGraphicSystem().getTexCoor().remove("fire_idle_02");
			Sprite.getGraphicSystem().getTexCoor().remove("fire_idle_03");
			Sprite.getGraphicSystem().getTexCoor().remove("fire_idle_04");
			
			Sprite.getGraphicSystem().getTexCoor().remove("fire_stun");
			
			Sprite.getGraphicSystem().getTexCoor().remove("liniz_eat_01");
			Sprite.getGraphicSystem().getTexCoor().remove("liniz_eat_02");
			Sprite.getGraphicSystem().getTexCoor().remove("liniz_eat_03");
			
			Sprite.getGraphicSystem().getTexCoor().remove("liniz_idle_01");
			Sprite.getGraphicSystem().getTexCoor().remove("liniz_idle_02");
			Sprite.getGraphicSystem().getTexCoor().remove("liniz_idle_03");
			Sprite.getGraphicSystem().getTexCoor().remove("liniz_idle_04");
			
			Sprite.getGraphicSystem().getTexCoor().remove("liniz_stun");
			
			Sprite.getGraphicSystem().getTexCoor().remove("water_eat_01");
			Sprite.getGraphicSystem().getTexCoor().remove("water_eat_02");
			Sprite.getGraphicSystem().getTexCoor().remove("water_eat_03");
			
			Sprite.getGraphicSystem().getTexCoor().remove("water_idle_01");
			Sprite.getGraphicSystem().getTexCoor().remove("water_idle_02");
			Sprite.getGraphicSystem().getTexCoor().remove("water_idle_03");
			Sprite.getGraphicSystem().getTexCoor().remove("water_idle_04");
			
			Sprite.getGraphicSystem().getTexCoor().remove("water_stun");
			
			// Only the source changes: it comes from VarGlobal.nameskins, while the key stays
			// "skins".
			Sprite.onLoadGraphic("skins", VarGlobal.nameskins);

			// Passes LoadingScene as the scene being left and MainScene as the target, with both
			// flags true, the same way SplashScene does.
			MainActivity.engine.getSceneManager().changeScene("LoadingScene", "MainScene", true, true);
			
			isLoad = true;
		}
	}
	@Override
	public void onReset() 
	{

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
