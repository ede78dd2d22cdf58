/*
 * Runs an in-app APK update from a notice dialog through to the system installer. Tapping update
 * asks for storage permission. From Android O the code also checks the unknown-sources install
 * permission, then opens a progress dialog and streams apkUrl to a fixed file on a background
 * thread. That thread reports through mHandler, and the shared progress field carries the
 * percentage. DOWNLOADED dismisses the progress dialog and launches the installer. forceUpdate
 * decides whether the user can postpone or cancel, or only close the activity.
 */
package com.za.house.manager;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.za.house.R;
import com.za.house.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新
 */
public class UpdateManager {

    private FragmentActivity mContext;
    /* 进度条与通知ui刷新的handler和msg常量 */
    private ProgressBar mProgress;
    /**
     * Written by the download thread and read by mHandler when a DOWNLOADING message arrives, so
     * the bar shows the latest value at handling time.
     */
    private int progress;
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOADED = 2;
    private static final int DOWNLOAD_FAILED = 3;
    private String apkUrl;
    /* 下载保存路径 */
    private final String savePath = android.os.Environment.getExternalStorageDirectory() + "/updateAPK/";
    /**
     * Every download goes to the same path, so a new download overwrites the previous file.
     */
    private final String saveFileName = savePath + "apkName.apk";
    private boolean cancelFlag = false;
    private TextView tv_progress;
    private String updateDescription = "更新描述";
    /**
     * When true, the notice dialog's only alternative is finishing the activity, and the download
     * dialog gets no cancel button.
     */
    private boolean forceUpdate = true;//是否强制更新

    /** 提示更新的公告对话框 */
    private AlertDialog alertDialog1;


    /** 显示下载进度对话框 */
    private AlertDialog alertDialog2;

    /**
     * A Handler made with the no-argument constructor binds to the Looper of the thread that
     * creates this object. UpdateManager must therefore be constructed on the main thread for
     * these widget updates to run there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    // 设置进度条位置
                    mProgress.setProgress(progress);
                    tv_progress.setText(progress + "%");
                    break;
                case DOWNLOADED:
                    if (alertDialog2 != null) {
                        alertDialog2.dismiss();
                    }
                    // The progress dialog is closed before the installer activity is launched.
                    installAPK();
                    break;
                case DOWNLOAD_FAILED:
                    Toast.makeText(mContext, "网络断开，请稍候再试", Toast.LENGTH_LONG).show();
                default:
                    break;
            }
        }
    };

    public UpdateManager(FragmentActivity context, String apkUrl, String updateDescription, boolean forceUpdate) {
        this.mContext = context;
        this.apkUrl = apkUrl;
        this.updateDescription = updateDescription;
        this.forceUpdate = forceUpdate;
    }
    /**
     * 显示软件更新对话框
     */
    public void showNoticeDialog(String version) {
        // 构造对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("发现新版本 ：" + version);
        builder.setMessage(updateDescription);
        // 更新
        builder.setPositiveButton("现在更新", null);
        if (!forceUpdate) {
            builder.setNegativeButton("待会更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            builder.setNegativeButton("关闭App", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mContext.finish();
                }
            });
        }
        alertDialog1 = builder.create();
        // Back presses and outside taps are ignored, so the dialog only closes through its buttons
        // or the code below.
        alertDialog1.setCancelable(false);
        // 显示对话框
        alertDialog1.show();
        // A listener set on the shown button replaces the default auto-dismiss. This keeps the
        // notice open until checkIsAndroidO decides, and a forced update leaves it up behind the
        // progress dialog.
        alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                        10010);
                RxPermissions rxPermissions = new RxPermissions(mContext);
                // Only the storage result gates the download. On denial the notice stays open, so
                // the user can tap again.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    checkIsAndroidO();
                                } else {
                                    ToastUtil.showShort("获取权限失败，需要自行开通应用的文件写入权限！");
                                }
                            }
                        });
            }
        });
    }

    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private void checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O, installing an APK needs this per-app permission. Without it the user
            // is sent to settings, and nothing here restarts the flow on return; the user must tap
            // update again.
            boolean sOK = mContext.getPackageManager().canRequestPackageInstalls();
            if (sOK) {
                showDownloadDialog();
                // For a forced update the notice dialog is deliberately left showing.
                if (!forceUpdate) {
                    alertDialog1.dismiss();
                }
            } else {
                startInstallPermissionSettingActivity();
            }
        } else {
            showDownloadDialog();
            if (!forceUpdate) {
                alertDialog1.dismiss();
            }
        }
    }

    /**
     * 显示软件下载对话框
     */
    public void showDownloadDialog() {
        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("正在更新");
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        mProgress = v.findViewById(R.id.update_progress);
        tv_progress = v.findViewById(R.id.tv_progress);
        builder.setView(v);
        // The cancel button exists only for optional updates. It sets cancelFlag, which the
        // download thread checks after each chunk.
        if (!forceUpdate) {
            // 取消更新
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 隐藏当前对话框
                    dialog.dismiss();
                    // 设置下载状态为取消
                    cancelFlag = true;
                }
            });
        }
        alertDialog2 = builder.create();
        alertDialog2.setCancelable(false);
        alertDialog2.show();
        // 下载文件
        downloadAPK();
    }

    /**
     * 下载apk文件
     */
    public void downloadAPK() {
        // 启动新线程下载软件
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(apkUrl);
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    // 创建输入流
                    InputStream is = conn.getInputStream();

                    File file = new File(savePath);
                    if (!file.exists()) {
                        // mkdir creates only the last directory level, so this relies on external
                        // storage root being present.
                        file.mkdir();
                    }

                    File apkFile = new File(saveFileName);
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    int currentByte = 0;
                    // 写入到文件中
                    do {
                        currentByte = is.read(buf);
                        count += currentByte;
                        // 计算进度条位置
                        progress = (int) (((float) count / length) * 100);
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOADING);

                        // read returns -1 at end of stream, and that is the only way this loop
                        // reports success.
                        if (currentByte > 0) {
                            fos.write(buf, 0, currentByte);
                        } else {
                            //当currentByte<=0时，认为已经下载完成
                            mHandler.sendEmptyMessage(DOWNLOADED);
                            break;
                        }

                        // A cancelled download stops without sending DOWNLOADED, so no install
                        // starts and a partial file stays at saveFileName.
                        if (cancelFlag) {
                            break;
                        }
                    } while (true);
                    fos.close();
                    is.close();
                } catch (Exception e) {
                    // Any failure, from a bad URL to a dropped connection, ends here, and the
                    // handler shows the network toast.
                    mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 下载完成后自动安装apk
     */
    public void installAPK() {
        File apkfile = new File(saveFileName);
        // With no file present the method returns without telling the user anything.
        if (!apkfile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //参数1:上下文, 参数2:Provider主机地址 和配置文件中保持一致   参数3:共享的文件
            Uri apkUri = FileProvider.getUriForFile(mContext, "com.za.house.fileprovider", new File(saveFileName));
            //参数1:打开的文件路径URI
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        } else {
            //android 7.0一下使用这个方法
            intent.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                    "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

}
