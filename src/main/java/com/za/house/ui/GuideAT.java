/*
 * Full-screen guide showing two images in a ViewFlow. The adapter tags each image with its
 * position and sets the activity as click listener on the last image only. onClick reads that tag
 * and finishes the activity when it is 1, the last of the two pages.
 */
package com.za.house.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.za.house.R;
import com.za.house.ui.base.BaseActivity;
import com.za.house.ui.widget.viewflow.ViewFlow;
import com.za.house.util.ImageLoaderUtils;

public class GuideAT extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.viewflow)
    ViewFlow viewflow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and flags are set before super.onCreate and setContentView, because
        // requesting a window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        viewflow.setmSideBuffer(3);
        viewflow.setAdapter(new GuideAdapter(this, this));
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position stored in getView; only the last image is registered
        // with this listener.
        int index = (int) v.getTag();
        if (index == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private static class GuideAdapter extends BaseAdapter {
        /**
         * Image resources in page order. getCount returns this array's length, so adding an entry
         * adds a page.
         */
        private int drableId[] = new int[]{R.drawable.guide1, R.drawable.guide2};
        private final Context context;
        private View.OnClickListener onclicker;

        public GuideAdapter(Context context, View.OnClickListener onclicker) {
            this.context = context;
            this.onclicker = onclicker;
        }

        @Override
        public int getCount() {
            return drableId.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * item_guide is inflated only when no recycled view is given, and its ImageView is cached
         * in a ViewHolder set as the root view's tag. A recycled view reuses that holder. The
         * position tag goes on the image, not on the root.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_guide, null);
                holder = new ViewHolder();
                holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageLoaderUtils.displayImage(context, holder.iv_img, drableId[position]);
            holder.iv_img.setTag(position);
            if (position == drableId.length - 1) {
                holder.iv_img.setOnClickListener(onclicker);
            }
            return convertView;
        }

        private static class ViewHolder {
            public ImageView iv_img;
            public Button btn_enter;
        }
    }
}
