/*
 * Wraps the separate dictionary app: check records whether its package is installed. openDic,
 * getMeans and ALERT_DIC use that flag to launch the app, read short meanings from its content
 * provider, or offer a store download. The flag is set in the constructor and changes only when
 * check is called again.
 */
package com.teldebex.study.eduword.tools.cram;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import com.teldebex.study.eduword.tools.cram.framework.ZConfirmDialog;

import java.util.ArrayList;

public class EDUWORDic {

	public static final String EDUWORDic_PACKAGENAME = "com.teldebex.study.eduword.eduwordic";
	
	public static final String EDUWORDicAWordMeansCP_URI = "content://com.teldebex.study.eduword.eduwordic";

	private Context mContext;

	private boolean mHasEDUWORDic = false;

	public EDUWORDic(CramActivity context) {
		mContext = context;
		check();
	}

	/**
	 * Opens the dictionary's store page; on a device with no handler for market links it silently
	 * does nothing.
	 */
	public void DOWNLOAD() {
		Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
		marketLaunch.setData(Uri.parse("market://details?id=" + EDUWORDic_PACKAGENAME));
		try {
			mContext.startActivity(marketLaunch);
		} catch (ActivityNotFoundException e) {
		}
	}

	public void check() {
		try {
			mContext.getPackageManager().getPackageInfo(EDUWORDic_PACKAGENAME, PackageManager.GET_ACTIVITIES);
			mHasEDUWORDic = true;
		} catch (PackageManager.NameNotFoundException e) {
			mHasEDUWORDic = false;
		}
	}

	public void openDic(String word) {
		if (isEnable()) {
			Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(EDUWORDic_PACKAGENAME);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("word", word);
			intent.putExtra("from", "CRAM");
			mContext.startActivity(intent);
		}
	}

	public boolean isEnable() {
		return mHasEDUWORDic;
	}

	/**
	 * Reads the pipe-separated meanings of word and keeps each trimmed piece of 1 to 14 characters
	 * whose first character is not a letter from a to z in either case. For example, ' abc | 123 |
	 * ' keeps only '123'. Returns an empty list when the app is absent or no row comes back.
	 */
	public ArrayList<String> getMeans(String word) {
		ArrayList<String> result = new ArrayList<String>();
		if(isEnable()) {
			ContentResolver cr = mContext.getContentResolver();
			Cursor cursor = cr.query(Uri.parse(EDUWORDicAWordMeansCP_URI+"/means"+"/"+word), null, null, null, null);
			if(cursor!=null && cursor.moveToFirst()) {
				String means = cursor.getString(0);
				String[] splitMeans = means.split("\\|");
				for(int i=0;i<splitMeans.length;i++) {
					String aMean = splitMeans[i].trim();
					if(aMean.length()>0 && aMean.length()<15) {
						char ac = aMean.toLowerCase().charAt(0);
						if(!(ac>='a'&&ac<='z')) {
							result.add(aMean);
						}
					}
				}
			}
			if(cursor!=null)
				cursor.close();
		}
		return result;
	}

	/**
	 * Shows a confirm dialog titled with the app name, whose positive action opens the
	 * dictionary's store page.
	 */
	public void ALERT_DIC() {
        ZConfirmDialog.ZConfirmDialogAction action =  new ZConfirmDialog.ZConfirmDialogAction() {
			@Override
			public void action() {
				DOWNLOAD();
			}
		};
		String msg = "사전(EDUWORDic)이 설치되어 있는 경우에만 사용할 수 있는 기능입니다.\n\n사전(EDUWORDic)을 설치하면 단어의 다양한 뜻을 바로 확인할 수 있고 필요한 경우 자세한 검색도 가능합니다.\n\n사전(EDUWORDic)은 무료로 사용하실 수 있습니다.\n\n사전을 설치하시겠습니까?";
		new ZConfirmDialog(mContext,msg,null,action).show(mContext.getString(R.string.app_name));
		
	}
	
}
