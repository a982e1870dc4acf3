/*
 * Cram activity whose words come from the related app through a content provider. Depending on
 * that app's version, it opens either on an update prompt or directly on play.
 */
package com.teldebex.study.eduword.tools.cram;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import com.teldebex.study.eduword.tools.cram.data.WSWordDataEDUWORDs;
import com.teldebex.study.eduword.tools.cram.data.WSWordDataInterface;
import com.teldebex.study.eduword.tools.cram.framework.ZFWScene;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.scene.eduwordsupdate.SceneEDUWORDsUpdate;
import com.teldebex.study.eduword.tools.cram.scene.play.ScenePlay;

public class FromEDUWORDsActivity extends CramActivity {

	/**
	 * The timingKey extra names a row in the related app's provider, and column 1 holds the
	 * vocabulary text, left null if no row is found. userID is trimmed, or defaults to an empty
	 * string when the extra is absent.
	 */
	@Override
	public WSWordDataInterface makeWordData() {
		Intent intent = getIntent();
		String timingKey = intent.getStringExtra("timingKey");
		
		ContentResolver cr = this.getContentResolver();
		Cursor cursor = cr.query(Uri.parse("content://com.teldebex.study.eduword.cp.fromdata/data"+"/"+timingKey), null, null, null, null);
		String vocaData = null;
		if(cursor!=null && cursor.moveToFirst()) {
			vocaData = cursor.getString(1);
		}
		if(cursor!=null) cursor.close();
		String userId = "";
		if(intent.hasExtra("userID")) {
			userId = intent.getStringExtra("userID").trim();
		}
		return new WSWordDataEDUWORDs(this,userId, vocaData);
	}
	
	@Override
	public ZFWScene makeFirstScene() {
		ZFWScene first;
		// Stays 0 when the related app is missing, so both absence and a version code below 51
		// lead to the update scene. Otherwise play starts at once, and its exit action finishes
		// this activity.
		int eduwordsVersion = 0;
		try {
			PackageInfo pinfo = getPackageManager().getPackageInfo("com.teldebex.study.eduword",0); 
			eduwordsVersion = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {}
		
		if(eduwordsVersion < 51){
			first = new SceneEDUWORDsUpdate(this);
		} else {
			ActionRes exitAction = new ActionRes(){
				@Override
				public void doAction() {
					FromEDUWORDsActivity.this.finish();
				}};
			first = new ScenePlay(this,exitAction);
		}
		return first;
	}
	
}
