/*
 * Drives a fragment's home screen: initView binds the banner, the hot and new product sections and
 * the selection tiles from the inflated layout, and update then fills them from a HomeInfo. Each
 * product row is inflated fresh through ViewHolder and tagged with its Product, so shared click
 * and check listeners can recover the product from the view they receive. Collection toggles end
 * in setCollect, which sends the request on an io thread and shows the outcome on the main thread.
 * regionId is shared state: update copies it from the HomeInfo into this manager and the selection
 * tiles, and the "more" links pass it on. initView must run before update; start, stop and destroy
 * drive the banner's auto-play and release the tiles.
 */
package com.za.house.manager.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.za.house.R;
import com.za.house.WebActivity;
import com.za.house.app.db.RealmHelper;
import com.za.house.manager.ViewFlowManager;
import com.za.house.model.Advertisement;
import com.za.house.model.HomeInfo;
import com.za.house.model.Product;
import com.za.house.network.NetUtil;
import com.za.house.network.connector.CommonConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.HouseDetailActivity;
import com.za.house.ui.HouseListActivity;
import com.za.house.ui.LoginActivity;
import com.za.house.ui.NewsListAT;
import com.za.house.ui.widget.glide.GlideImageLoader;
import com.za.house.util.ActivityToUtil;
import com.za.house.util.ImageLoaderUtils;
import com.za.house.util.ToastUtil;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the two "more" links, the checked-change listener for hot-list
 * collect boxes and the banner's click listener, which is why those setters below are given this.
 */
public class HomeManager implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, OnBannerListener {
    private Banner banner;
    private HomeSelectionManager homeSelectionManager;

    private LinearLayout ll_main;
    private LinearLayout ll_hot, ll_new;
    private RelativeLayout rl_new, rl_hot;
    private ViewFlowManager viewFlowManager;

    private TextView tv_unit, tv_trade;
    /**
     * Stays 0 until update copies the region from a HomeInfo, so tiles built in initView start
     * with 0.
     */
    private int regionId;
    private Fragment fragment;
    /**
     * Set once in the constructor and used by every ViewHolder; fragment.getActivity() is
     * dereferenced there, so the fragment must already be attached to an activity.
     */
    LayoutInflater inflater;

    //首页热销房源
    class ViewHolder {
        /**
         * Root of one item_home row; it has no parent until the update methods add it to ll_hot or
         * ll_new.
         */
        View view;
        TextView tv_title;
        TextView tv_type;
        TextView tv_brand;//品牌
        TextView tv_text02;
        TextView tv_text03;
        ImageView imageView;
        TextView tv_commission;
        CheckBox rb_collect;


        /**
         * Inner class so it can use the outer inflater; each instance inflates a new row and looks
         * up its child views once, so rows are never reused between updates.
         */
        public ViewHolder() {
            this.view = inflater.inflate(R.layout.item_home, null);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_brand = (TextView) view.findViewById(R.id.tv_brand);
            imageView = (ImageView) view.findViewById(R.id.iv_photo);
            tv_text02 = (TextView) view.findViewById(R.id.tv_brand01);
            tv_text03 = (TextView) view.findViewById(R.id.tv_brand02);
            tv_commission = (TextView) view.findViewById(R.id.tv_commission);
            rb_collect = (CheckBox) view.findViewById(R.id.cb_collection);
        }
    }

    public HomeManager(Fragment fragment) {
        this.fragment = fragment;
        inflater = (LayoutInflater) fragment.getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumIntegerDigits(9);

    }

    private NumberFormat numberFormat;

    /**
     * Shared by every row in both lists; the Product comes from the row's own tag set during
     * update, and a row with no tag does nothing when tapped.
     */
    private View.OnClickListener onItemclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Product product = (Product) v.getTag();
            if (product != null) {
                int id = product.getId();
                ActivityToUtil.ActivityToWithId(fragment.getActivity(), HouseDetailActivity.class, id);
            }
        }
    };

    /**
     * view must be the home root LinearLayout, since it becomes ll_main and every child is looked
     * up in it. The tiles are built here with the current regionId, and the banner is set up but
     * shows nothing until update calls setImages and start.
     */
    public void initView(View view) {
        ll_main = (LinearLayout) view;

        homeSelectionManager = new HomeSelectionManager(fragment.getActivity(),
                view.findViewById(R.id.ll_selection), regionId);

        banner = (Banner) view.findViewById(R.id.banner);

        ll_hot = (LinearLayout) view.findViewById(R.id.ll_hot);
        ll_new = (LinearLayout) view.findViewById(R.id.ll_new);
        rl_hot = (RelativeLayout) view.findViewById(R.id.rl_hot);
        rl_new = (RelativeLayout) view.findViewById(R.id.rl_new);
        view.findViewById(R.id.tv_new_more).setOnClickListener(this);
        view.findViewById(R.id.tv_hot_more).setOnClickListener(this);
        banner.setBannerStyle(1);
        banner.isAutoPlay(true);
        // While auto-play runs, slides advance every 3000 ms.
        banner.setDelayTime(3000);
        banner.setOnBannerListener(this);
        banner.setImageLoader(new GlideImageLoader());
    }

    /**
     * Kept so OnBannerClick can map a slide position back to its ad; positions match the banner
     * images because both come from the same list in the same order.
     */
    private List<? extends Advertisement> imageInfoList;

    /**
     * Ignored when homeInfo is null or before initView. A null ad list (the parser leaves an empty
     * one null) gives an empty banner.
     */
    public void update(HomeInfo homeInfo) {
        if (homeInfo == null) {
            return;
        }
        // The banner and both list containers are also set only in initView, so checking ll_main
        // guards every view used below.
        if (ll_main == null) {
            return;
        }
        // The tiles hold their own copy of the region, so it is pushed to them as well as stored
        // here for the "more" links.
        regionId = homeInfo.getRegionId();
        if (homeSelectionManager != null) {
            homeSelectionManager.setRegionId(regionId);
        }

        List<String> list_path = new ArrayList<>();

        // Collects one picture path per ad, in list order; for example three ads give three paths,
        // and a null list leaves the list empty.
        for (int i = 0; homeInfo.getAdList() != null && i < homeInfo.getAdList().size(); i++) {
            list_path.add(homeInfo.getAdList().get(i).getPicpath());
        }
        // setImages followed by start reloads the banner with the new paths each time update runs.
        banner.setImages(list_path);
        banner.start();
        imageInfoList = homeInfo.getAdList();

        updateHotProducts(homeInfo.getHotProjectList());
        updateNewProducts(homeInfo.getPromotionProjectList());

    }

    /**
     * A null list hides the whole hot section, while an empty list keeps it visible with no rows.
     * Old rows are removed first, so each update rebuilds the section from scratch, and null
     * entries produce no row.
     */
    private void updateHotProducts(List<Product> productList) {
        if (productList == null) {
            rl_hot.setVisibility(View.GONE);
            return;
        }
        rl_hot.setVisibility(View.VISIBLE);

        int size = productList.size();
        ll_hot.removeAllViews();
        for (int i = 0; i < size; i++) {
            ViewHolder viewHolder = new ViewHolder();
            Product product = productList.get(i);
            if (product != null) {
                // A non-empty room name is appended straight after the project name with no
                // separator.
                if (!TextUtils.isEmpty(product.getRoomName())) {
                    viewHolder.tv_title.setText(product.getName() + product.getRoomName());
                } else {
                    viewHolder.tv_title.setText(product.getName());
                }
                //tag标签
                List<String> itemList = product.getTagsIdList();
                // Up to three tags fill three fixed labels in order; extra tags are dropped and a
                // null tag leaves its label as inflated, so tags A, null, C show A and C.
                if (itemList != null && itemList.size() > 0) {
                    String text = itemList.get(0);
                    if (text != null) {
                        viewHolder.tv_brand.setText(text);
                        viewHolder.tv_brand.setVisibility(View.VISIBLE);
                    }
                }
                if (itemList != null && itemList.size() > 1) {
                    String text = itemList.get(1);
                    if (text != null) {
                        viewHolder.tv_text02.setText(text);
                        viewHolder.tv_text02.setVisibility(View.VISIBLE);
                    }
                }
                if (itemList != null && itemList.size() > 2) {
                    String text = itemList.get(2);
                    if (text != null) {
                        viewHolder.tv_text03.setText(text);
                        viewHolder.tv_text03.setVisibility(View.VISIBLE);
                    }
                }
                //户型标签
                List<String> catList = product.getCatId();
                StringBuilder builder = new StringBuilder();
                // Each category is followed by two tabs, including the last, so X and Y become X,
                // two tabs, Y, two tabs.
                for (int j = 0; catList != null && j < catList.size(); j++) {
                    builder.append(catList.get(j));
                    builder.append("\t\t");
                }
                viewHolder.tv_type.setText(builder.toString());
                viewHolder.tv_commission.setText(product.getCommission());
                ImageLoaderUtils.displayImage(fragment.getActivity(),
                        viewHolder.imageView, product.getCoverImg());
                // Only 1 counts as collected. The initial state is set before the listener is
                // attached, so filling the row sends no collect request.
                if (product.getIsCollect() == 1) {
                    viewHolder.rb_collect.setChecked(true);
                } else {
                    viewHolder.rb_collect.setChecked(false);
                }
                // This manager's onCheckedChanged finds the product through the box's tag set on
                // the next line.
                viewHolder.rb_collect.setOnCheckedChangeListener(this);
                viewHolder.rb_collect.setTag(product);
                // The row tag is what onItemclickListener reads to open the detail screen.
                viewHolder.view.setTag(product);
                viewHolder.view.setOnClickListener(onItemclickListener);
                ll_hot.addView(viewHolder.view);
            }
        }

    }

    /**
     * Same rules as the hot list, with two differences: categories use a single tab, and each row
     * gets its own listener that sends the room id.
     */
    private void updateNewProducts(List<Product> productList) {
        if (productList == null) {
            rl_new.setVisibility(View.GONE);
            return;
        }
        rl_new.setVisibility(View.VISIBLE);

        int size = productList.size();
        ll_new.removeAllViews();
        for (int i = 0; i < size; i++) {
            ViewHolder viewHolder = new ViewHolder();
            // Final so the per-row listener below can capture this product.
            final Product product = productList.get(i);
            if (product != null) {
                if (!TextUtils.isEmpty(product.getRoomName())) {
                    viewHolder.tv_title.setText(product.getName() + product.getRoomName());
                } else {
                    viewHolder.tv_title.setText(product.getName());
                }
                //tag标签
                List<String> itemList = product.getTagsIdList();
                if (itemList != null && itemList.size() > 0) {
                    String text = itemList.get(0);
                    if (text != null) {
                        viewHolder.tv_brand.setText(text);
                        viewHolder.tv_brand.setVisibility(View.VISIBLE);
                    }
                }
                if (itemList != null && itemList.size() > 1) {
                    String text = itemList.get(1);
                    if (itemList.get(0) != null) {
                        viewHolder.tv_text02.setText(text);
                        viewHolder.tv_text02.setVisibility(View.VISIBLE);
                    }
                }
                if (itemList != null && itemList.size() > 2) {
                    String text = itemList.get(2);
                    if (itemList.get(0) != null) {
                        viewHolder.tv_text03.setText(text);
                        viewHolder.tv_text03.setVisibility(View.VISIBLE);
                    }
                }
                //户型标签
                List<String> catList = product.getCatId();
                StringBuilder builder = new StringBuilder();
                if (catList != null && catList.size() > 0) {
                    for (int j = 0; j < catList.size(); j++) {
                        builder.append(catList.get(j));
                        builder.append("\t");
                    }
                }
                viewHolder.tv_type.setText(builder.toString());
                viewHolder.tv_commission.setText(product.getCommission());
                ImageLoaderUtils.displayImage(fragment.getActivity(),
                        viewHolder.imageView, product.getCoverImg());
                if (product.getIsCollect() == 1) {
                    viewHolder.rb_collect.setChecked(true);
                } else {
                    viewHolder.rb_collect.setChecked(false);
                }
                // Without a logged-in user the login screen opens and the box is reset to
                // unchecked, so no request is sent.
                viewHolder.rb_collect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (RealmHelper.getInstance().getLoginedUser() == null) {
                            ActivityToUtil.ActivityTo(fragment.getActivity(), LoginActivity.class);
                            buttonView.setChecked(false);
                            return;
                        }
                        if (product != null) {
                            int id = product.getId();
                            // Checked maps to 1 and unchecked to 0; getRoomId goes through
                            // Integer.valueOf to give the Integer the three-argument setCollect
                            // takes.
                            setCollect(id, isChecked ? 1 : 0,Integer.valueOf(product.getRoomId()));
                        }

                    }
                });
                viewHolder.rb_collect.setTag(product);
                viewHolder.view.setTag(product);
                viewHolder.view.setOnClickListener(onItemclickListener);
                ll_new.addView(viewHolder.view);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (RealmHelper.getInstance().getLoginedUser() == null) {
            ActivityToUtil.ActivityTo(fragment.getActivity(), LoginActivity.class);
            buttonView.setChecked(false);
            return;
        }
        Product product = (Product) buttonView.getTag();
        if (product != null) {
            setCollect(product.getId(), isChecked ? 1 : 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Both links open HouseListActivity with the current region; the new section passes 2 and
        // the hot section passes 1 as the third argument.
        switch (v.getId()) {
            case R.id.tv_new_more:
                ActivityToUtil.ActivityToWithRegion(fragment.getActivity(), HouseListActivity.class, 2, regionId);
                break;
            case R.id.tv_hot_more:
                ActivityToUtil.ActivityToWithRegion(fragment.getActivity(), HouseListActivity.class, 1, regionId);
                break;
        }

    }

    //banner的点击事件
    @Override
    public void OnBannerClick(int position) {
        // Before the first update the list is null, so clicks do nothing; a type of 1 treats the
        // ad as a link, 2 opens the house detail for getPid, and any other type is ignored.
        if (imageInfoList != null) {
            // position indexes the stored ad list, which lines up with the image paths given to
            // the banner in update.
            Advertisement advertisement = imageInfoList.get(position);
            if (advertisement != null) {
                if (advertisement.getType() == 1) {
                    // "/article/alist" is exactly 14 characters, so this compares the URL's tail
                    // with it (a shorter URL whole). For example, ".../m/article/alist" opens the
                    // native news list, while ".../article/alist?p=1" goes to the web view.
                    String tarurl = advertisement.getLinkUrl().substring(
                            Math.max(0, advertisement.getLinkUrl().length() - 14));
                    if (tarurl.equals("/article/alist")) {
                        ActivityToUtil.ActivityTo(fragment.getActivity(), NewsListAT.class);

                    } else {
                        // Any link whose tail does not match opens in the app's web view with a
                        // fixed title.
                        WebActivity.startWeb(fragment.getActivity(), "示例应用", advertisement.getLinkUrl());
                    }
                } else if (advertisement.getType() == 2) {
                    ActivityToUtil.ActivityToWithId(fragment.getActivity(), HouseDetailActivity.class,
                            advertisement.getPid());
                }
            }
        }

    }

    /**
     * Before initView the banner is null, so start and stop do nothing.
     */
    public void start() {
        if (banner != null)
            banner.startAutoPlay();
    }

    public void stop() {
        if (banner != null)
            banner.stopAutoPlay();
    }

    /**
     * Stops auto-play, as stop does, and takes the tiles off the event bus.
     */
    public void destroy() {
        if (banner != null)
            banner.stopAutoPlay();
        if (homeSelectionManager != null)
            homeSelectionManager.destroy();
    }


    // 房源/项目 收藏
    public void setCollect(final int pid, final int cellect) {
        // The connector call is made inside the Flowable, so it runs on an io thread when
        // subscribed and the result is handled on the main thread. cellect 1 shows the collected
        // toast and any other value the cancelled one; a null or unsuccessful result goes to the
        // shared error message.
        RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
            @Override
            public void subscribe(FlowableEmitter<ResponseResult> e) throws Exception {
                RxjavaUtil.requestNormalAndComplete(e, CommonConnector.setCollection(fragment.getActivity(), pid, cellect));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseResult>() {
                    @Override
                    public void accept(ResponseResult responseResult) throws Exception {
                        if (responseResult != null && responseResult.isSuccess()) {
                            if (cellect == 1) {
                                ToastUtil.showToast(fragment.getActivity(), "收藏成功");
                            } else {
                                ToastUtil.showToast(fragment.getActivity(), "已取消收藏");
                            }
                        } else {
                            NetUtil.showResponseErrorMessage(fragment.getActivity(), responseResult);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 功能：添加多个参数
     */
    public void setCollect(final int pid, final int cellect, final Integer room_id) {
        // Same flow as the two-argument setCollect, except that room_id is also passed to the
        // connector.
        RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
            @Override
            public void subscribe(FlowableEmitter<ResponseResult> e) throws Exception {
                RxjavaUtil.requestNormalAndComplete(e, CommonConnector.setCollection(fragment.getActivity(), pid, cellect,room_id));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseResult>() {
                    @Override
                    public void accept(ResponseResult responseResult) throws Exception {
                        if (responseResult != null && responseResult.isSuccess()) {
                            if (cellect == 1) {
                                ToastUtil.showToast(fragment.getActivity(), "收藏成功");
                            } else {
                                ToastUtil.showToast(fragment.getActivity(), "已取消收藏");
                            }
                        } else {
                            NetUtil.showResponseErrorMessage(fragment.getActivity(), responseResult);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
