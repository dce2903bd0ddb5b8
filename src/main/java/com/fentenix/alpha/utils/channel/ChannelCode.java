/*
 * Resolves the app's channel code from one of two sources: a private file named acid if it exists,
 * otherwise a hex-coded entry name inside the installed APK, read through ApkChannelReader. "999"
 * is returned when there is no app context, and when the APK path finds nothing or fails while
 * reading. The acid path has no such fallback: an unreadable file gives an empty string.
 */
package com.fentenix.alpha.utils.channel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fentenix.alpha.AppContextHolder;
import com.fentenix.alpha.log.Logger;

import java.io.File;
import java.io.FileInputStream;

import org.apache.http.util.EncodingUtils;

public class ChannelCode {
	private static final String TAG = ChannelCode.class.getSimpleName();

	public static String getChannelCode(){
		Context context = AppContextHolder.getInstance().getContext();
		if(context == null){
			return "999";
		}else{
			if(hasAcidFile(context)){
				return readAcidFile(context);
			}else{
				return readChannelFromApk(context);
			}
		}
	}
	
	// 讀取APK中的渠道編號
	private static String readChannelFromApk(Context context){
		String channelCode = "";
		PackageManager pm = context.getPackageManager();
		String packageName = context.getPackageName();
		PackageInfo packageInfo = null;
		try {
			// If the package lookup fails, the method returns "" at once and skips the "999"
			// fallback below.
			packageInfo = pm.getPackageInfo(packageName, 0);
		} catch (Exception e) {
			return channelCode;
		}
		try {
			if (!TextUtils.isEmpty(packageName)) {
				// sourceDir is the path of the installed APK, which ApkChannelReader opens as a
				// zip.
				channelCode = ApkChannelReader.readApkChannel(new File(packageInfo.applicationInfo.sourceDir));
			} else {
				channelCode = "";
			}
		} catch (Exception e) {
			// Read errors are only logged; channelCode stays empty and becomes "999" below.
			Logger.error(TAG, e.toString());
		}
		 
		if(TextUtils.isEmpty(channelCode)){
			channelCode = "999";
		}
		
		return channelCode;
	}
	
	// 帶有渠道的安裝文件，acid文件存在
	private static boolean hasAcidFile(Context context){
		// fileList lists the app's private files directory by name.
		String[] files = context.fileList();
		for (String file : files) {
			if(file.equals("acid")){
				return true;
			}
		}
		return false;
	}
	
	// 讀取acid文件中的渠道編號
	private static String readAcidFile(Context context){
		String acid = "";
		try {
			FileInputStream fis = context.openFileInput("acid");
			// The buffer is sized from available() and filled by one read, so the whole file,
			// including any trailing newline, becomes the code.
			int length = fis.available();
			byte[] buffer = new byte[length];
			fis.read(buffer);
			acid = EncodingUtils.getString(buffer, "UTF-8");
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.debug(TAG, "读取文件中的acid："+acid);
		return acid;
	}
}
