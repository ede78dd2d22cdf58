/*
 * Shows one poster's detail and lets the user share it. onCreate reads a PosterInfo from the
 * intent, and initValue asks PosterDetailConnector for that poster's detail on the io scheduler.
 * On the main thread, setData loads the poster and QR code images into their views with Glide. The
 * share button draws the container holding both images into a PNG in the app cache and offers it
 * to other apps through a FileProvider content URI. Views are bound before the request starts, so
 * the result callback always has its image views to fill.
 */
package com.za.house.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.za.house.R;
import com.za.house.model.PosterDetail;
import com.za.house.model.PosterInfo;
import com.za.house.network.NetUtil;
import com.za.house.network.connector.PosterDetailConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 海报详情
 */

public class PosterDetailActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivPoster;
    private ImageView ivQrcode;
    private ImageView ivShare;
    private RelativeLayout rlImage;

    /**
     * The item passed in by the caller; its id is the key of the detail request, so it must be set
     * before initValue runs.
     */
    private PosterInfo posterInfo;
    /**
     * Last detail received, set by setData after a successful response.
     */
    private PosterDetail posterDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_detail);
        // The extra named "id" carries a whole Parcelable PosterInfo, not a number, and it is read
        // before initValue because the request needs its id.
        posterInfo = getIntent().getParcelableExtra("id");
        initView();
        initListener();
        // Runs last so the views already exist when the response reaches setData.
        initValue();
    }

    private void initView() {
        ivBack = (ImageView) findView(R.id.iv_back);
        tvTitle = (TextView) findView(R.id.tv_title);
        ivPoster = (ImageView) findView(R.id.iv_poster);
        ivQrcode = (ImageView) findView(R.id.iv_qrcode);
        ivShare = (ImageView) findView(R.id.iv_share);
        rlImage = (RelativeLayout) findView(R.id.rl_image);
        tvTitle.setText("海报详情");
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    private void initValue() {
        // The connector call runs on an io thread, and the consumers below run on the main thread,
        // where Glide and the views may be touched.
        RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {

            @Override
            public void subscribe(FlowableEmitter<ResponseResult> emitter) throws Exception {
                RxjavaUtil.requestNormalAndComplete(emitter,
                        PosterDetailConnector.getPosterDetail(PosterDetailActivity.this, posterInfo.getId()));
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseResult>() {

                    @Override
                    public void accept(ResponseResult responseResult) throws Exception {
                        // A successful response with no data changes nothing, while an
                        // unsuccessful or null response goes to the shared error message.
                        if (responseResult != null && responseResult.isSuccess()) {
                            // The cast relies on the connector putting a PosterDetail into the
                            // result data for this request.
                            PosterDetail posterDetail = (PosterDetail) responseResult.getResultData();
                            if (posterDetail != null) {
                                setData(posterDetail);
                            }
                        } else {
                            NetUtil.showResponseErrorMessage(PosterDetailActivity.this, responseResult);
                        }
                        resetRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request shows no message and leaves the images empty.
                        resetRefresh();
                    }
                });
    }

    private void setData(PosterDetail posterDetail) {
        this.posterDetail = posterDetail;
        // Glide.with(this) ties both loads to this activity's lifecycle, and the poster and QR
        // code load independently of each other.
        Glide.with(this).load(posterDetail.getPoster()).into(ivPoster);
        Glide.with(this).load(posterDetail.getQrcode()).into(ivQrcode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetRefresh();
    }

    private void resetRefresh() {
    }

    // a picture of the poster with its QR code, handed to the system share sheet
    private void share() {
        // The bitmap takes rlImage's current laid-out size, so rlImage must already have a nonzero
        // width and height, because createBitmap rejects zero. It holds whatever the images show
        // at that moment.
        Bitmap bitmap = Bitmap.createBitmap(rlImage.getWidth(), rlImage.getHeight(), Bitmap.Config.ARGB_8888);
        rlImage.draw(new Canvas(bitmap));
        // The fixed name means each share overwrites the previous file, and the path under the
        // cache dir must be one the FileProvider exposes.
        File file = new File(getCacheDir(), "poster/poster.png");
        // Creates the "poster" folder on first use; a folder that already exists is fine.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // If writing fails, the chooser is never opened.
            return;
        }
        // The authority must match the provider declared for this app, and the read grant lets the
        // chosen app open the content URI without storage permission.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.za.house.fileprovider", file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "分享海报"));
    }
}
