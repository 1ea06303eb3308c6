/*
 * Activity that posts the four saved high scores (classic, easy, normal and hard) to their
 * leaderboards by id, then opens the leaderboard dashboard. Each submission reports back through a
 * callback. Any failure shows a toast, marks the result as cancelled and finishes the activity.
 */
package com.sollebex.mot;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.sollebex.mot.resource.VarGlobal;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;

public class UpdateOF extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		onUpdateOF("801816", VarGlobal.highscore);
		onUpdateOF("965956", VarGlobal.higheasy);
		onUpdateOF("965966", VarGlobal.highnormal);
		onUpdateOF("965976", VarGlobal.highhard);
		
		// Called right after the four submit calls return, without waiting for any of their
		// callbacks.
		Dashboard.openLeaderboards();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public void onUpdateOF(String id, int score) {
		
		final Score s = new Score(score, null);
		
		Leaderboard leaderboard = new Leaderboard(id);
		// This callback may run after others have already set a result. A single failure finishes
		// the activity even if other submissions are still outstanding.
		s.submitTo(leaderboard, new Score.SubmitToCB() {
			
			@Override
			public void onSuccess(boolean newHighScore) {
				// Success only sets the result and leaves the activity open on the dashboard.
				setResult(RESULT_OK);
			}
			
			@Override
			public void onFailure(String exceptionMessage) {
				Toast.makeText(UpdateOF.this,"Error (" + exceptionMessage + ") posting score.", Toast.LENGTH_SHORT).show();
				setResult(RESULT_CANCELED);
				finish();
			}
			
		});
		
	}

}
