/*
 * Decides whether to offer an update by comparing the version code stored in SPManager with this
 * build's. If the user agrees, it hands the apk url to the system DownloadManager. A one-off
 * receiver then waits for that download's completion broadcast and opens the saved file as an apk
 * for installing. The singleton holds no state; each download carries its own id and receiver.
 */
package com.quadaren.auction.http.biz;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.quadaren.auction.BuildConfig;
import com.quadaren.auction.utils.manager.SPManager;

/**
 * Offers the apk that SplashActivity found (android_version / apk_url of the system units) when
 * its version code is above this app's, downloads it and opens it for installing.
 */
public class UpdateManager {
    private static UpdateManager instance;

    private UpdateManager() {
    }

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * manual: the user asked, so "up to date" is shown too.
     */
    public void checkUpdate(final Activity activity, boolean manual) {
        SPManager spManager = SPManager.getInstance(activity);
        final String apkUrl = spManager.getHttpApkUrl();
        // Only a strictly higher stored code prompts. Equal or lower, e.g. stored 12 against build
        // 12, falls through to the toast branch, which shows only when manual is true.
        if (spManager.getHttpVersionCode() > BuildConfig.VERSION_CODE) {
            new AlertDialog.Builder(activity)
                    .setTitle("发现新版本")
                    .setMessage("是否下载并安装新版本？")
                    .setPositiveButton("更新", (dialog, which) -> download(activity.getApplicationContext(), apkUrl))
                    .setNegativeButton("取消", null)
                    .show();
        } else if (manual) {
            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    private void download(Context context, String apkUrl) {
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl))
                .setTitle("下载新版本")
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        final long id = manager.enqueue(request);
        Toast.makeText(context, "正在下载新版本", Toast.LENGTH_SHORT).show();
        // The receiver is registered on the application context passed in, so it does not depend
        // on the activity that showed the dialog staying alive.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The completion broadcast comes for every download in the system, so other ids
                // are ignored and the receiver stays registered until its own id arrives.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                c.unregisterReceiver(this);
                // DownloadManager gives null here when the download did not succeed.
                Uri apk = manager.getUriForDownloadedFile(id);
                if (apk == null) {
                    Toast.makeText(c, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(apk, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                c.startActivity(install);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
