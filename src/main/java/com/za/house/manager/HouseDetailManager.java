/*
 * Fills a house detail screen from a HouseDetail and handles the taps on it. getDetailData runs
 * GetDetailExcuteTask off the main thread, and its result goes to updateView. updateView stores
 * the detail and fills the banner, name, tags, price, selling point, info rows, commissions, floor
 * plans, recommended products and address. onClick and onCheckedChanged read back the state that
 * updateView left: the productId, collect and coordinate fields, and the tags on the toolbar views
 * and row checkboxes. From that state they start other screens, open the dialer or send favourite
 * requests through setCollect, whose RxJava chain does the network work on an io thread and
 * updates views on the main thread.
 */
package com.za.house.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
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
import com.za.house.app.event.HousePhotoET;
import com.za.house.model.Advertisement;
import com.za.house.model.Commission;
import com.za.house.model.HouseDetail;
import com.za.house.model.HouseDetailInfo;
import com.za.house.model.HouseInfoShow;
import com.za.house.model.HouseType;
import com.za.house.model.Product;
import com.za.house.network.NetUtil;
import com.za.house.network.ProgressAsyncTask;
import com.za.house.network.ThreadExecutor;
import com.za.house.network.connector.CommonConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.BaiduMapAT;
import com.za.house.ui.DetailSalesControlAT;
import com.za.house.ui.HouseDetailActivity;
import com.za.house.ui.HousePhotoAT;
import com.za.house.ui.LoginActivity;
import com.za.house.ui.RecommendActivity;
import com.za.house.ui.widget.glide.GlideImageLoader;
import com.za.house.util.ActivityToUtil;
import com.za.house.util.ImageLoaderUtils;
import com.za.house.util.LoginUtils;
import com.za.house.util.TString;
import com.za.house.util.ToastUtil;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 房产详情主界面，管理类
 */
public class HouseDetailManager implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Used to find the bottom toolbar views, inflate list rows, start screens, show toasts and
     * read colours.
     */
    private Activity activity;
    private ViewFlowManager viewFlowManager;
    /**
     * Set only when updateView gets a non-null house info, so it stays 0 until a detail has
     * loaded. The favourite click sends nothing while it is 0, but the sales control click passes
     * it as "pid" either way.
     */
    private int productId;  //产品id
    /**
     * Kept as strings exactly as the server sends them, copied in updataMapInfo and passed
     * unchanged to the map screen.
     */
    private String longitude;//百度地图经度
    private String latitude;//百度地图纬度
    /**
     * Set from the detail's isCollect, then flipped by each logged-in tap on the toolbar favourite
     * button before the request is sent.
     */
    private int collect;//1：表示收藏,0：表示取消收藏

    /**
     * Set up once in initView; its images and click listener are replaced on every updateView.
     */
    private Banner banner;
    private TextView tv_name, tag_01, tag_02, tag_03, tv_selling_point;
    private RelativeLayout rl_commission, rl_sales_control;
    private TextView tv_price, tv_second_price;
    private TextView tv_commission_count;
    private LinearLayout ll_commission;

    private LinearLayout ll_house_info, ll_apartment_info;
    private TextView tv_type, tv_area, tv_renovation, tv_years;
    private CheckBox cb_more;
    private LinearLayout ll_more;

    private LinearLayout ll_apartment;

    private LinearLayout ll_recommend_list;
    private LinearLayout ll_main;
    //地址
    private TextView tv_address;
    private ImageView iv_map;

    //底部工具栏
    private TextView tv_tel, cb_collect, tv_to_recommend;
    /**
     * Last detail given to updateView; the map click reads the name and address from it and
     * returns while it or its house info is null.
     */
    HouseDetail detail;//房产详情实体

    /**
     * ll_main holds the scrolling content, but the toolbar views are looked up on the activity.
     * The activity's layout must already be set, because findViewById then returns null and
     * initView's setOnClickListener calls would throw.
     */
    public HouseDetailManager(Activity activity, LinearLayout ll_main) {
        this.activity = activity;
        this.ll_main = ll_main;
        initView();
    }

    /**
     * Only looks up views and registers listeners; no data is shown until updateView runs.
     */
    private void initView() {
        List<Advertisement> strings = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Advertisement advertisement = new Advertisement();
            advertisement.setPicpath("url");
            strings.add(advertisement);
        }
        //初始化轮播控件
        banner = (Banner) ll_main.findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(2);
        // Autoplay is off, and GlideImageLoader loads the URL strings that updateView passes to
        // setImages.
        banner.isAutoPlay(false);
        banner.setImageLoader(new GlideImageLoader());


        tv_name = (TextView) ll_main.findViewById(R.id.tv_name);
        tag_01 = (TextView) ll_main.findViewById(R.id.tag_01);
        tag_02 = (TextView) ll_main.findViewById(R.id.tag_02);
        tag_03 = (TextView) ll_main.findViewById(R.id.tag_03);

        tv_selling_point = (TextView) ll_main.findViewById(R.id.tv_selling_point);
        tv_price = (TextView) ll_main.findViewById(R.id.tv_price);
        tv_second_price = (TextView) ll_main.findViewById(R.id.tv_second_price);
        rl_commission = (RelativeLayout) ll_main.findViewById(R.id.rl_commission);
        rl_sales_control = (RelativeLayout) ll_main.findViewById(R.id.rl_sales_control);
        tv_commission_count = (TextView) ll_main.findViewById(R.id.tv_commission_count);

        //房产信息区域
        ll_house_info = (LinearLayout) ll_main.findViewById(R.id.ll_house_info);
        //户型信息区域
        ll_apartment_info = (LinearLayout) ll_main.findViewById(R.id.ll_apartment_info);
        tv_type = (TextView) ll_main.findViewById(R.id.tv_type);
        tv_area = (TextView) ll_main.findViewById(R.id.tv_area);
        tv_renovation = (TextView) ll_main.findViewById(R.id.tv_renovation);
        tv_years = (TextView) ll_main.findViewById(R.id.tv_years);
        // The "more" checkbox has the id tv_more. Its tag is that Integer id, which lets
        // onCheckedChanged tell it apart from recommended-row checkboxes, whose tag is a Product.
        cb_more = (CheckBox) ll_main.findViewById(R.id.tv_more);
        cb_more.setOnCheckedChangeListener(this);
        cb_more.setTag(R.id.tv_more);
        ll_more = (LinearLayout) ll_main.findViewById(R.id.ll_more);

        //佣金控制
        ll_commission = (LinearLayout) ll_main.findViewById(R.id.ll_commission);
        //公寓信息布局
        ll_apartment = (LinearLayout) ll_main.findViewById(R.id.ll_apartment);

        //推荐列表
        ll_recommend_list = (LinearLayout) ll_main.findViewById(R.id.ll_recommend_list);

        //地址
        tv_address = (TextView) ll_main.findViewById(R.id.tv_address);
        // The map area isn't kept in a field; onClick recognises it by its id.
        ll_main.findViewById(R.id.rl_map).setOnClickListener(this);
        iv_map = (ImageView) ll_main.findViewById(R.id.iv_map);


        //底部工具栏
        tv_tel = (TextView) activity.findViewById(R.id.tv_tel);
        tv_tel.setOnClickListener(this);
        cb_collect = (TextView) activity.findViewById(R.id.cb_collect);
        cb_collect.setOnClickListener(this);
        tv_to_recommend = (TextView) activity.findViewById(R.id.tv_to_recommend);
        tv_to_recommend.setOnClickListener(this);

        // The sales control row goes through the same onClick dispatch as the map and toolbar
        // views.
        rl_sales_control.setOnClickListener(this);
    }

    /**
     * 更新主页
     */
    public void updateView(HouseDetail detail) {
        // Each section is handled separately. A null house info skips the banner, name, prices,
        // tags, info and map, but commissions, floor plans and recommendations are still rendered
        // from the same detail.
        this.detail = detail;
        HouseDetailInfo houseDetailInfo = detail.getHouseDetailInfo();
        List<Commission> commissions = detail.getCommissionList();
        List<HouseType> houseTypeList = detail.getHouseTypeList();
        List<Product> productList = detail.getProductList();

        // productId and collect change only here, so a detail without house info leaves the values
        // from the previous load.
        if (houseDetailInfo != null) {
            productId = houseDetailInfo.getId();
            collect = houseDetailInfo.getIsCollect();
            //房产基本信息
            List<String> imgList = new ArrayList<>();
            // The parser leaves an empty banner list null; then the banner stays empty.
            for (int i = 0; houseDetailInfo.getBinnerList() != null && i < houseDetailInfo.getBinnerList().size(); i++) {
                imgList.add(houseDetailInfo.getBinnerList().get(i).getPicpath());
            }
            //banner控件设置图片网络地址的集合
            banner.setImages(imgList);
            // The listener captures this call's imgList, so a tap opens the photo screen on the
            // images of the latest update. The sticky post keeps the event so the newly started
            // screen can still receive it after it subscribes.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    activity.startActivity(new Intent(activity, HousePhotoAT.class));
                    EventBus.getDefault().postSticky(new HousePhotoET(imgList, "楼盘相册", null, position));
                }

            });
            //banner控件开始执行
            banner.start();
            // The room name is appended with no separator, so name "A" with room "101" shows
            // "A101"; an empty room name leaves just the name.
            tv_name.setText(houseDetailInfo.getName());
            //楼盘名称
            if (!TextUtils.isEmpty(houseDetailInfo.getRoomName())) {
                tv_name.setText(houseDetailInfo.getName() + houseDetailInfo.getRoomName());
            }

            // The button's selected state, text and colour are set from the server flag; any value
            // other than 1 shows the not-collected state.
            cb_collect.setTag(houseDetailInfo.getIsCollect());
            if (houseDetailInfo.getIsCollect() == 1) {
                cb_collect.setSelected(true);
                cb_collect.setText("已收藏");
                cb_collect.setTextColor(activity.getResources().getColor(R.color.main_color));
            } else {
                cb_collect.setSelected(false);
                cb_collect.setText("收藏");
                cb_collect.setTextColor(activity.getResources().getColor(R.color.text_secondary));
            }
            // onClick reads these tags: the phone string for dialing and the whole info object for
            // the recommend screen.
            tv_tel.setTag(houseDetailInfo.getTel());
            tv_to_recommend.setTag(houseDetailInfo);

            //promotionPrice；--是否有限时优惠活动 ---有，显示限时优惠，和现价 没有显示价格
            if (!TextUtils.isEmpty(houseDetailInfo.getPromotionPrice())) {
                tv_price.setText(houseDetailInfo.getPromotionPrice());
                if (!TextUtils.isEmpty(houseDetailInfo.getPrice())) {
                    tv_second_price.setText(houseDetailInfo.getPrice());
                    tv_second_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                tv_price.setText(houseDetailInfo.getPrice());
            }
            //卖点
            if(houseDetailInfo.getSell_point()!=null&&!houseDetailInfo.getSell_point().equals("")&&!houseDetailInfo.getSell_point().equals("null")) {
                tv_selling_point.setVisibility(View.VISIBLE);
                tv_selling_point.setText(houseDetailInfo.getSell_point());
            }
            //标签，后两个标签仅在第一个标签不为空时显示
            List<String> tagList = houseDetailInfo.getTagList();
            String title;
            // With tags ["学区","地铁"], tag_01 and tag_02 are shown and tag_03 is left alone.
            // Visibility is only ever set to VISIBLE here, so a later update with fewer tags does
            // not hide earlier ones.
            if (tagList != null && tagList.size() > 0) {
                title=tagList.get(0);
                if (title != null) {
                    tag_01.setText(title);
                    tag_01.setVisibility(View.VISIBLE);
                }
                if (tagList.size() > 1) {
                    String title02 = tagList.get(1);
                    if (title != null) {
                        tag_02.setText(title02);
                        tag_02.setVisibility(View.VISIBLE);
                    }
                }
                if (tagList.size() > 2) {
                    String title03 = tagList.get(2);
                    if (title != null) {
                        tag_03.setText(title03);
                        tag_03.setVisibility(View.VISIBLE);
                    }
                }
            }
            //其他信息
            HouseInfoShow infoShow = houseDetailInfo.getInfoShow();
            // updateHouseInfo also checks for null, so this check only skips the call.
            if (infoShow != null) {
                updateHouseInfo(infoShow);
            }
            //地址信息 - 百度地图
            updataMapInfo(houseDetailInfo);
        }

        //佣金控制
        if (commissions != null && commissions.size() > 0) {
            updateCommisssion(commissions);
            if (commissions.size() > 2) {
                tv_commission_count.setText("(" + commissions.size() + "个方案)");
            }
        } else {
            rl_commission.setVisibility(View.GONE);
        }

        //户型信息展示
        if (houseTypeList != null && houseTypeList.size() > 0) {
           // A null or empty list leaves the previous floor plan rows in place.
           updateHouseType(houseTypeList);
        }
        //推荐列表
        updataRecommend(productList);
    }


    /**
     * 推荐列表
     */
    private void updataRecommend(List<Product> productList) {

        // With null, nothing changes. Otherwise every old row is removed and one row is inflated
        // for each product that is not null.
        if (productList == null) {
            return;
        }

        ll_recommend_list.removeAllViews();
        for (int i = 0; i < productList.size(); i++) {
            ViewHolder04 holder = new ViewHolder04();

            Product project = productList.get(i);
            if (project != null) {
                holder.tv_title.setText(project.getName());
                String text;
                List<String> tagsList = project.getTagsIdList();
                //后两个标签仅在第一个标签不为空时显示
                if (tagsList != null && tagsList.size() > 0) {
                    text = tagsList.get(0);
                    if (text != null) {
                        holder.tv_brand.setText(text);
                        holder.tv_brand.setVisibility(View.VISIBLE);
                    }
                    if (tagsList.size() > 1) {
                        String text02 = tagsList.get(1);
                        if (text != null) {
                            holder.tv_text02.setText(text02);
                            holder.tv_text02.setVisibility(View.VISIBLE);
                        }
                    }
                    if (tagsList.size() > 2) {
                        String text03 = tagsList.get(2);
                        if (text != null) {
                            holder.tv_text03.setText(text03);
                            holder.tv_text03.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Categories are joined with a tab after each one, so ["住宅","公寓"] becomes
                // "住宅\t公寓\t"; null or empty gives "".
                List<String> catIds = project.getCatId();
                StringBuilder catAdd = new StringBuilder();
                if (catIds != null && catIds.size() > 0) {
                    for (int j = 0; j < catIds.size(); j++) {
                        catAdd.append(catIds.get(j));
                        catAdd.append("\t");
                    }
                }

                holder.tv_type.setText(catAdd.toString());
                String commission = project.getCommission();
                holder.tv_commission.setText(commission);
                ImageLoaderUtils.displayImage(activity, holder.imageView, project.getCoverImg());

                // The checked state is set before the listener is attached at the next step, so
                // filling the row sends no favourite request.
                if (project.getIsCollect() == 1) {
                    holder.rb_collect.setChecked(true);
                } else {
                    holder.rb_collect.setChecked(false);
                }
                holder.rb_collect.setOnCheckedChangeListener(this);
                // A Product tag makes onCheckedChanged treat this box as a recommended-product
                // favourite.
                holder.rb_collect.setTag(project);

                // Clicking the row opens the detail screen again for this product's id, through
                // onItemclickListener.
                holder.view04.setTag(project);
                holder.view04.setOnClickListener(onItemclickListener);

                ll_recommend_list.addView(holder.view04);
            }
        }
    }

    /**
     * 推荐列表点击事件
     */
    private View.OnClickListener onItemclickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The tag set in updataRecommend gives the product whose id is passed to a new detail
            // screen.
            Product project = (Product) v.getTag();
            if (project != null) {
                int id = project.getId();
                ActivityToUtil.ActivityToWithId(activity, HouseDetailActivity.class, id);
            }

        }
    };

    /**
     * 更新地址信息
     */
    private void updataMapInfo(HouseDetailInfo houseDetailInfo) {

        // Stores the coordinates that onClick later forwards to the map screen.
        if (houseDetailInfo == null) {
            return;
        }
        longitude = houseDetailInfo.getLongitude();
        latitude = houseDetailInfo.getLatitude();
        // Concatenating a null address gives the text "地址：null".
        tv_address.setText("地址：" + houseDetailInfo.getAddress());
        ImageLoaderUtils.displayImage(activity, iv_map, houseDetailInfo.getMapImg());

    }

    /**
     * 更新户型控制
     */
    private void updateHouseType(List<HouseType> houseTypeList) {

        // Builds the image and description lists for all plans first, so each row can open the
        // photo screen at its own index in the full list.
        if (houseTypeList == null) {
            return;
        }
        ll_apartment.removeAllViews();

        final List<String> imgList = new ArrayList<>();
        final List<String> describeList = new ArrayList<>();
        for (int j = 0; j < houseTypeList.size(); j++) {
            imgList.add(houseTypeList.get(j).getPicPath());
            describeList.add(houseTypeList.get(j).getDescription());
        }
        for (int i = 0; i < houseTypeList.size(); i++) {
            HouseType houseType = houseTypeList.get(i);
            ViewHolder03 holder = new ViewHolder03();
            // The index is copied into a final local because the anonymous click listener captures
            // it.
            final int finalI = i;
            if (houseType != null) {
                // A description that is the literal "null" is dropped, so name "三室" with
                // description "null" shows "【三室】".
                holder.tv_describe.setText("【" + houseType.getName() + "】" + ("null".equals(houseType.getDescription()) ? "" : houseType.getDescription()));
                ImageLoaderUtils.displayImage(activity, holder.iv_image, houseType.getPicPath());
                holder.iv_image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(activity, HousePhotoAT.class));
                        // Unlike the banner, this event carries descriptions, which the photo
                        // screen gets together with the tapped index.
                        EventBus.getDefault().postSticky(new HousePhotoET(imgList, "主力户型", describeList, finalI));

                    }
                });
            }
            // The row is added even when the plan is null, and then it has no text or image.
            ll_apartment.addView(holder.view03);
        }
    }

    /**
     * 更新房产信息界面
     *
     * @param houseInfoShow 房产信息实体
     */
    private void updateHouseInfo(HouseInfoShow houseInfoShow) {

        // The four summary fields are filled directly, and the ten detail rows are rebuilt into
        // ll_more.
        if (houseInfoShow == null) {
            return;
        }
        tv_type.setText(houseInfoShow.getCatIds());
        tv_area.setText(houseInfoShow.getAcreage());
        tv_renovation.setText(houseInfoShow.getDecoration());
        tv_years.setText(houseInfoShow.getAgeLimit());
        //查看更多
        ll_more.setVisibility(View.GONE);

        // names and values are parallel arrays. The loop runs to values.length and also reads
        // names[i], so the two must keep the same length and order.
        String[] names = new String[]{"首付", "月供", "交房时间", "开发商", "物业公司", "建筑面积", "占地面积", "规划户数", "容积率", "建筑类型"};
        String[] values = new String[]{houseInfoShow.getDownPay(), houseInfoShow.getMonthPay(), houseInfoShow.getDeliverDay(),
                houseInfoShow.getDeveloper(), houseInfoShow.getProperty(), houseInfoShow.getFloorArea(), houseInfoShow.getFootArea(),
                houseInfoShow.getHouseholds(), houseInfoShow.getPlotRatio(), houseInfoShow.getBuildingType()};
        ll_more.removeAllViews();

        for (int i = 0; i < values.length; i++) {
            ViewHolder02 viewHolder = new ViewHolder02();
            viewHolder.tv_left.setText(names[i]);
            viewHolder.tv_right.setText(values[i]);
            ll_more.addView(viewHolder.view02);
        }

    }

    /**
     * 佣金控制
     */
    private void updateCommisssion(List<Commission> commissionList) {

        // Rebuilds the plan rows; null entries are skipped, so fewer rows than list items can
        // appear.
        if (commissionList == null) {
            return;
        }
        ll_commission.removeAllViews();
        for (int i = 0; i < commissionList.size(); i++) {
            ViewHolder01 holder = new ViewHolder01();
            Commission commission = commissionList.get(i);
            if (commission != null) {
                holder.tv_commission_title.setText(commission.getName());
                holder.tv_commission.setText(commission.getCommission());
                ll_commission.addView(holder.view01);
            }
        }
    }

    //佣金布局
    class ViewHolder01 {
        /**
         * Inflated with no parent, then added to ll_commission by updateCommisssion.
         */
        View view01;
        TextView tv_commission_title, tv_commission;

        public ViewHolder01() {
            view01 = View.inflate(activity, R.layout.item_detail_commission, null);
            tv_commission_title = (TextView) view01.findViewById(R.id.tv_commission_title);
            tv_commission = (TextView) view01.findViewById(R.id.tv_commission);

        }
    }

    //房产信息布局
    class ViewHolder02 {
        View view02;
        TextView tv_left, tv_right;

        public ViewHolder02() {
            view02 = View.inflate(activity, R.layout.item_detail_house_info, null);
            tv_left = (TextView) view02.findViewById(R.id.tv_left);
            tv_right = (TextView) view02.findViewById(R.id.tv_right);

        }
    }

    //户型信息布局
    class ViewHolder03 {
        View view03;
        TextView tv_describe;
        ImageView iv_image;

        public ViewHolder03() {
            view03 = View.inflate(activity, R.layout.item_detail_apartment, null);
            tv_describe = (TextView) view03.findViewById(R.id.tv_describe);
            iv_image = (ImageView) view03.findViewById(R.id.iv_image);
        }
    }

    //推荐产品布局
    class ViewHolder04 {
        View view04;
        /**
         * tv_text02 and tv_text03 are bound to the tv_brand01 and tv_brand02 ids, and together
         * with tv_brand they show up to three tags.
         */
        TextView tv_title, tv_type, tv_brand, tv_text02, tv_text03;//名字，介绍信息，品牌

        ImageView imageView;
        TextView tv_commission;//佣金
        CheckBox rb_collect;//收藏按钮

        public ViewHolder04() {
            view04 = View.inflate(activity, R.layout.item_home, null);
            tv_title = (TextView) view04.findViewById(R.id.tv_title);

            tv_type = (TextView) view04.findViewById(R.id.tv_type);
            tv_brand = (TextView) view04.findViewById(R.id.tv_brand);
            imageView = (ImageView) view04.findViewById(R.id.iv_photo);
            tv_text02 = (TextView) view04.findViewById(R.id.tv_brand01);
            tv_text03 = (TextView) view04.findViewById(R.id.tv_brand02);
            tv_commission = (TextView) view04.findViewById(R.id.tv_commission);
            // The row's favourite box, id cb_collection. Its tag and listener are set in
            // updataRecommend.
            rb_collect = (CheckBox) view04.findViewById(R.id.cb_collection);

        }
    }


    @Override
    public void onClick(View v) {
        // All registered views share this handler and are told apart by view id.
        int id = v.getId();
        if (id == R.id.rl_map) {//地址布局
            // Until a detail with house info has loaded there is no place to show.
            if (detail == null || detail.getHouseDetailInfo() == null) {
                return;
            }
            //打开到百度地图
            activity.startActivity(new Intent(activity, BaiduMapAT.class)
                    .putExtra("title", "楼盘位置")
                    .putExtra("longitude", longitude)
                    .putExtra("content", detail.getHouseDetailInfo().getAddress())
                    .putExtra("buildtitle", detail.getHouseDetailInfo().getName())
                    .putExtra("latitude", latitude));
        } else if (id == R.id.tv_tel) {//拨号
            // The tag holds the phone string set in updateView.
            callPhone((String) tv_tel.getTag());
        } else if (id == R.id.tv_to_recommend) {//推荐客户
            // Recommending needs a login; without one the login screen opens and nothing else
            // happens.
            if (!LoginUtils.isLogin(activity)) {
                ActivityToUtil.ActivityTo(activity, LoginActivity.class);
                return;
            }
            Object tag = tv_to_recommend.getTag();
            // The tag stays null until a detail with house info has loaded, so the tap does
            // nothing before then.
            if (tag != null) {
                HouseDetailInfo houseDetailInfo = (HouseDetailInfo) tag;
                ActivityToUtil.ActivityToWithPar(activity, RecommendActivity.class, houseDetailInfo);
            }
        } else if (id == R.id.cb_collect) {//收藏
            if (!LoginUtils.isLogin(activity)) {
                ActivityToUtil.ActivityTo(activity, LoginActivity.class);
                return;
            }
            // Flips the local flag and sends its new value: 1 becomes 0, which is sent as a
            // cancel. The button's selected state and colour change only after setCollect succeeds
            // with type 1.
            if (collect == 1) {
                cb_collect.setText("已收藏");
                collect = 0;
            } else {
                cb_collect.setText("收藏");
                collect = 1;
            }
            // While productId is still 0 the flag flips but no request is made.
            if (productId != 0) {
                setCollect(productId,collect,1);
            }
        } else if (id == R.id.rl_sales_control) {
            // Passes the current productId, which is 0 if no detail has loaded yet.
            activity.startActivity(new Intent(activity, DetailSalesControlAT.class)
                    .putExtra("pid", productId));
        }
    }

    /**
     * 调用拨打电话的功能
     *
     * @param phone 电话号码
     */
    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in rather than calling it. An
        // exception while starting it, such as no app to handle the intent, is caught and only
        // printed.
        if (TString.isEmpty(phone)) {
            ToastUtil.showToast(activity, "联系电话为空号!");
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                // NEW_TASK starts the dialer as its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag type picks the case: an Integer tag is the "more" toggle, and a Product tag is a
        // recommended-product favourite box.
        if (buttonView.getTag() instanceof Integer) {
            Integer id = (Integer) buttonView.getTag();
            if (id == R.id.tv_more) {
                if (isChecked) {
                    cb_more.setText("点击收起");
                    ll_more.setVisibility(View.VISIBLE);
                } else {
                    cb_more.setText("展开更多");
                    ll_more.setVisibility(View.GONE);
                }
            }
        } else if (buttonView.getTag() instanceof Product) {
            // Without a login the box is unchecked again after the login screen opens, so its
            // state does not suggest a request was sent.
            if (!LoginUtils.isLogin(activity)) {
                ActivityToUtil.ActivityTo(activity, LoginActivity.class);
                buttonView.setChecked(false);
                return;
            }
            Product project = (Product) buttonView.getTag();
            if (project != null) {
                // Type 0 makes the success handler show only a toast; the checkbox already shows
                // the new state.
                setCollect(project.getId(),isChecked?1:0,0);
            }
        }
    }


    /**
     * 加载详情数据
     *
     * @param houseId 房产id
     */
    public void getDetailData(int houseId) {

        // On API 11 and later the task runs on the shared executor from ThreadExecutor; older
        // versions use the default execute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {//这里是一个线程池
            new GetDetailExcuteTask(activity, houseId).executeOnExecutor(ThreadExecutor.getExecutor());
        } else {
            new GetDetailExcuteTask(activity, houseId).execute();
        }

    }

    /**
     * 加载详情数据
     */
    private class GetDetailExcuteTask extends ProgressAsyncTask<Void, Void, ResponseResult> {

        /**
         * The task keeps its own reference to the activity for the request and for error messages.
         */
        private Activity activity;
        private int id;//房产楼盘id

        public GetDetailExcuteTask(Activity activity, int id) {
            super(activity);
            this.activity = activity;
            this.id = id;
        }

        @Override
        protected ResponseResult doInBackground(Void... params) {
            // Runs off the main thread and returns the connector's result, which onPostExecute
            // receives.
            return CommonConnector.getDetail(activity, id);
        }

        @Override
        protected void onPostExecute(ResponseResult result) {
            // A success with null data changes nothing. A null or failed result is passed to
            // NetUtil for the error message.
            super.onPostExecute(result);
            HouseDetail houseDetail;
            if (result != null && result.isSuccess()) {
                houseDetail = (HouseDetail) result.getResultData();
                if (houseDetail != null) {
                    updateView(houseDetail);
                }
            } else {
                //访问网络有错误
                NetUtil.showResponseErrorMessage(activity, result);
            }
        }

    }


    public ViewFlowManager getViewFlowManager() {
        return viewFlowManager;
    }


    /**
     * 收藏功能
     */
    public void setCollect(final int pid, final int cellect, final int type) {

    // The request is made inside subscribe, which subscribeOn moves to an io thread, while the
    // consumers run on the main thread. cellect 1 means add and any other value means remove; type
    // 1 updates the toolbar button and other values show only a toast.
    RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
        @Override
        public void subscribe(FlowableEmitter<ResponseResult> e) throws Exception {
            RxjavaUtil.requestNormalAndComplete(e, CommonConnector.setCollection(activity,pid, cellect));
        }
    })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ResponseResult>() {
                @Override
                public void accept(ResponseResult result) throws Exception {
                    if (result!=null&&result.isSuccess()) {
                        if (cellect==1) {
                            ToastUtil.showToast(activity, "收藏成功");
                            // Only toolbar requests restyle cb_collect; recommended-row requests
                            // leave it alone.
                            if (type==1) {
                                cb_collect.setSelected(true);
                                cb_collect.setText("已收藏");
                                cb_collect.setTextColor(activity.getResources().getColor(R.color.main_color));
                            }
                        }else{
                            ToastUtil.showToast(activity,"已取消收藏");
                            if (type==1) {
                                cb_collect.setSelected(false);
                                cb_collect.setText("收藏");
                                cb_collect.setTextColor(activity.getResources().getColor(R.color.text_secondary));
                            }
                        }
                    } else {
                        // A null or failed result goes to NetUtil for the error message, and no
                        // view is changed.
                        NetUtil.showResponseErrorMessage(activity,result);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
    }
}
