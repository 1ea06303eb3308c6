/*
 * Entry activity that prepares the display, sound, sprites and game engine. It registers the
 * splash, main, classic, beat-up and loading scenes under string names, with the splash scene
 * passed as the first scene. It also creates the sensor system that receives this activity's
 * sensor events, and loads saved values from the database into VarGlobal. The five loaders share
 * one DBAdapter and one cursor field, and each opens and closes the database on its own.
 */
package com.sollebex.mot;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;

import com.sollebex.engine.sqlite.DBAdapter;
import com.sollebex.mot.resource.Pos;
import com.sollebex.mot.resource.VarGlobal;
import com.sollebex.mot.scene.BeatUpScene;
import com.sollebex.mot.scene.ClassicScene;
import com.sollebex.mot.scene.LoadingScene;
import com.sollebex.mot.scene.MainScene;
import com.sollebex.mot.scene.SplashScene;
import com.calvivex.engine.config.ConfigDevice;
import com.calvivex.engine.config.Option;
import com.calvivex.engine.control.SensorSystem;
import com.calvivex.engine.main.Engine;
import com.calvivex.engine.mesh.Mesh;
import com.calvivex.engine.resource.graphic.Sprite;
import com.calvivex.engine.resource.sounds.Sound;

public class MainActivity extends Activity implements SensorEventListener {

	public static Engine engine;
	private SplashScene splashScene;
	private MainScene mainScene;
	private ClassicScene classicScene;
	private BeatUpScene beatupScene;
	public static Context context;
	private LoadingScene loadingScene;
	public SensorManager sensorManager;
    public static SensorSystem sensorSystem;
    private DBAdapter mDB;
    private Cursor mCursor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ConfigDevice.onLoad(this, ConfigDevice.PORTRAIT);
		
			// Both branches use a 480x800 virtual layout. Screens 600 pixels tall or shorter use
			// the fill-center mode, and taller ones use fit.
			if (ConfigDevice.getHeightScreen() <= 600) {
				Mesh.onInit(480, 800, Option.MESH_FILL_CENTER);
			}else {
				Mesh.onInit(480, 800, Option.MESH_FIT);
			}
		
			
		Pos.onLoad();

		Sound.onInit(this, "Sounds");
		Sprite.onInit(this, true);
		// The splash graphics are loaded before the engine starts on the splash scene.
		Sprite.onLoadGraphic("logo", "splash");
		
		VarGlobal.onLoad();

		engine = new Engine();
		
	
		splashScene = new SplashScene(this);
		// The splash scene is handed to onInit. The other scenes are added afterwards by name, and
		// those names are how scene switches refer to them.
		engine.onInit(this, "SplashScene", splashScene);
		
		mainScene = new MainScene(this);
		classicScene = new ClassicScene(this);
		beatupScene = new BeatUpScene(this);
		loadingScene = new LoadingScene();

		engine.getSceneManager().loadScene("MainScene", mainScene);
		engine.getSceneManager().loadScene("ClassicScene", classicScene);
		engine.getSceneManager().loadScene("BeatUpScene", beatupScene);
		engine.getSceneManager().loadScene("LoadingScene", loadingScene);
		
		setContentView(engine.getView());

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorSystem = new SensorSystem(MainActivity.this, sensorManager);
               
        
        // Database rows: 1 holds the classic high score, 2 the tutorial flag, 3 easy, 4 normal and
        // 5 hard.
        mDB = new DBAdapter(this);
        getscoreclassic();
        gettut();
        getscoreeasy();
        getscorenormal();
        getscorehard();
        
		// The static context is assigned only here at the end, so anything earlier in onCreate
		// that reads it sees the previous value, which is null on first launch.
		context = this;
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		engine.getView().onResume();
		
	}

	@Override
	protected void onPause() {
		super.onPause();

		engine.getView().onPause();
		// Background music is stopped whenever the activity leaves the foreground.
		Sound.stopBGM();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		// Each sensor reading is forwarded to the shared SensorSystem.
		sensorSystem.onSensorSetup(event);

	}
	
	/**
	 * Each loader follows the same steps: open the database, query one row id, copy column 1 into
	 * VarGlobal, then close. The loop keeps the last row returned. If no row comes back, the field
	 * keeps whatever VarGlobal.onLoad set.
	 */
	public void getscoreclassic () {
		
		mDB.open();
		
	    mCursor= mDB.getScore(1);
		// The cursor is handed to the activity so its lifecycle follows the activity.
		startManagingCursor(mCursor);
		
		if (mCursor.moveToFirst()) {

			do {

				VarGlobal.highscore = mCursor.getInt(1);

			} while (mCursor.moveToNext());

		}
		
		mDB.close();
		
	}
	
public void getscoreeasy  () {
		
		mDB.open();
	    mCursor= mDB.getScore(3);
		startManagingCursor(mCursor);
		
		if (mCursor.moveToFirst()) {

			do {

				VarGlobal.higheasy = mCursor.getInt(1);
				Log.d("TAG", "Score Normal : " + VarGlobal.higheasy);

			} while (mCursor.moveToNext());

		}
		
		mDB.close();
		
	}
	
public void getscorenormal () {
		
		
		mDB.open();		
	    mCursor= mDB.getScore(4);
		startManagingCursor(mCursor);
		
		if (mCursor.moveToFirst()) {

			do {

				VarGlobal.highnormal = mCursor.getInt(1);
				Log.d("TAG", "Score Normal : " + VarGlobal.highnormal);

			} while (mCursor.moveToNext());

		}
		
		
		mDB.close();
			
	}

public void getscorehard () {
	
	
	mDB.open();
    mCursor= mDB.getScore(5);
	startManagingCursor(mCursor);
	
	if (mCursor.moveToFirst()) {

		do {

			VarGlobal.highhard = mCursor.getInt(1);
			
			Log.d("TAG", "Score Normal : " + VarGlobal.highhard);

		} while (mCursor.moveToNext());

	}
	
	mDB.close();
	
}

	public void gettut () {
		
		mDB.open();
		
	    mCursor= mDB.getScore(2);
		startManagingCursor(mCursor);
		
		if (mCursor.moveToFirst()) {

			do {

				// A stored 0 means the tutorial should show, and any other value hides it.
				if (mCursor.getInt(1) == 0) {					
					
					VarGlobal.tut = true;
					
				}else {
					
					VarGlobal.tut = false;
					
				}

			} while (mCursor.moveToNext());

		}
		
		mDB.close();
		
	}


}
