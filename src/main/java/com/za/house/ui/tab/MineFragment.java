/*
 * Shows the user's profile page, with name, role, counts, avatar and order shortcuts, and opens
 * other screens on taps. The layout is inflated once and reused each time the view is recreated.
 * onStart and setUserVisibleHint both call getData, which fetches the user on an io thread and
 * passes it to updateUserInfo on the main thread. The five package-private view fields are filled
 * by MineFragment_ViewBinding through ButterKnife.bind in onCreateView and cleared in
 * onDestroyView, so they are valid only between those calls. EventBus registration starts with the
 * first view and ends in onDestroy; it delivers the sticky IsworkEvent into iswork, and scrolling
 * posts MineTopColorET.
 */
package com.za.house.ui.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.za.house.MainActivity;
import com.za.house.R;
import com.za.house.WebActivity;
import com.za.house.app.db.RealmHelper;
import com.za.house.app.event.IsworkEvent;
import com.za.house.app.event.MineTopColorET;
import com.za.house.manager.TabManager;
import com.za.house.model.User;
import com.za.house.network.NetUtil;
import com.za.house.network.connector.UserConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.FeedbackAT;
import com.za.house.ui.InviteFriendAT;
import com.za.house.ui.LoginActivity;
import com.za.house.ui.MyCircleAT;
import com.za.house.ui.MyCollectAT;
import com.za.house.ui.MyCouponAT;
import com.za.house.ui.MyIntegralAT;
import com.za.house.ui.MyMessageAT;
import com.za.house.ui.MyOrderAT;
import com.za.house.ui.SettingAT;
import com.za.house.ui.UserInfoAT;
import com.za.house.ui.base.BaseFragment;
import com.za.house.ui.widget.glide.GlideCircleTransform;
import com.za.house.ui.widget.view.MyScrollView;
import com.za.house.util.ActivityToUtil;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for opening UserInfoAT; a RESULT_OK reply with this code makes onActivityResult
     * switch the host to the home tab.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Replaced on every onCreateView call and released in onDestroyView, so it always belongs to
     * the current binding.
     */
    Unbinder unbinder;

    private ImageView iv_avatar;
    private TextView tv_name, tv_type, tv_collect, tv_integrals, tv_coupon;

    private RelativeLayout rl_wait_pay, rl_wait_send, rl_wait_receive, rl_wait_comment;


    /**
     * Count badges of the four order tabs, stored at index tag - 1 by updateOrderTabInfo;
     * updateUserInfo writes only indexes 1 and 2.
     */
    private final TextView[] mTextCountViewArray = new TextView[4];

    /**
     * Set to true in onStart.
     */
    private boolean isVisible = false;
    /**
     * These five fields are package-private because MineFragment_ViewBinding assigns them
     * directly; they are null after unbind until the next bind.
     */
    LinearLayout llOrder;
    TextView tvCountMsg;
    TextView tvCountCircle;
    LinearLayout viewTop;
    MyScrollView sv;
    /**
     * Holds the value from the latest IsworkEvent; because the subscription is sticky, an event
     * posted before registration still arrives.
     */
    int iswork;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView survives view destruction, so lookups, listeners and tab labels are set up only
        // on the first call.
        if (rootView == null) {
            // Inflated without a parent; the container attaches the returned view itself.
            rootView = inflater.inflate(R.layout.fragment_mine, null);

            iv_avatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
            iv_avatar.setOnClickListener(this);
            rootView.findViewById(R.id.rl_message).setOnClickListener(this);
            rootView.findViewById(R.id.rl_circle).setOnClickListener(this);
            rootView.findViewById(R.id.rl_setting).setOnClickListener(this);
            rootView.findViewById(R.id.rl_service).setOnClickListener(this);
            rootView.findViewById(R.id.tv_order_more).setOnClickListener(this);
            rootView.findViewById(R.id.rl_collect).setOnClickListener(this);
            rootView.findViewById(R.id.ll_coupon).setOnClickListener(this);
            rootView.findViewById(R.id.ll_integral).setOnClickListener(this);
            rootView.findViewById(R.id.rl_qr).setOnClickListener(this);
            rootView.findViewById(R.id.rl_help).setOnClickListener(this);


            rl_wait_pay = (RelativeLayout) rootView.findViewById(R.id.rl_wait_pay);
            rl_wait_pay.setOnClickListener(this);
            // The tag picks icon, label and badge slot: tags 1 to 4 fill slots 0 to 3 in the order
            // pay, send, receive, comment.
            updateOrderTabInfo(rl_wait_pay, 1);
            rl_wait_send = (RelativeLayout) rootView.findViewById(R.id.rl_wait_send);
            rl_wait_send.setOnClickListener(this);
            updateOrderTabInfo(rl_wait_send, 2);
            rl_wait_receive = (RelativeLayout) rootView.findViewById(R.id.rl_wait_receive);
            rl_wait_receive.setOnClickListener(this);
            updateOrderTabInfo(rl_wait_receive, 3);
            rl_wait_comment = (RelativeLayout) rootView.findViewById(R.id.rl_wait_comment);
            rl_wait_comment.setOnClickListener(this);
            updateOrderTabInfo(rl_wait_comment, 4);

            tv_name = (TextView) rootView.findViewById(R.id.tv_name);
            tv_type = (TextView) rootView.findViewById(R.id.tv_type);
            tv_collect = (TextView) rootView.findViewById(R.id.tv_collect_count);
            tv_integrals = (TextView) rootView.findViewById(R.id.tv_integrals);
            tv_coupon = (TextView) rootView.findViewById(R.id.tv_coupon);
        } else {
            // A reused view may still be attached to its old container; detaching it first keeps
            // the container from rejecting a child that already has a parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Binding runs on every call, including reuse, because onDestroyView unbinds each time; sv
        // is read just below, so this step must come first.
        unbinder = ButterKnife.bind(this, rootView);
        // The view may be recreated while this fragment stays registered
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Posts MineTopColorET(false) when the scroll view reaches the top and
        // MineTopColorET(true) once it leaves the top.
        sv.setScanScrollChangedListener(new MyScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {

            }

            @Override
            public void onScrolledToTop() {
                EventBus.getDefault().post(new MineTopColorET(false));
            }

            @Override
            public void onScrolledNoTop() {
                EventBus.getDefault().post(new MineTopColorET(true));

            }
        });

        return rootView;
    }

    /**
     * Fills the header from a fetched User, turning numbers into text with + "". Each badge is
     * shown only for a nonzero count: getIs_msg() of 3 shows "3", while 0 clears the text and sets
     * GONE so it takes no space. Runs on the main thread and needs a live binding, because
     * tvCountCircle and tvCountMsg come from it.
     */
    public void updateUserInfo(User user) {
        if (user != null) {
            tv_name.setText(user.getName());
            tv_type.setText(user.getRoleName());
            tv_collect.setText(user.getCollect() + "");
            tv_integrals.setText(user.getIntegrals() + "");
            tv_coupon.setText(user.getCoupon() + "");
            // CenterCrop runs before the circle transform, so the image fills a square before it
            // is rounded; DiskCacheStrategy.ALL caches both the source and the transformed result.
            Glide.with(this)
                    .load(user.getHeadLogo())
                    .transform(new CenterCrop(getContext()), new GlideCircleTransform(getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(iv_avatar);

        }
        if (user.getIs_invite() != 0) {
            tvCountCircle.setText(user.getIs_invite() + "");
            tvCountCircle.setVisibility(View.VISIBLE);
        } else {
            tvCountCircle.setText("");
            tvCountCircle.setVisibility(View.GONE);

        }
        if (user.getIs_msg() != 0) {
            tvCountMsg.setText(user.getIs_msg() + "");
            tvCountMsg.setVisibility(View.VISIBLE);
        } else {
            tvCountMsg.setText("");
            tvCountMsg.setVisibility(View.GONE);

        }
        // Slot 1 is the wait_send tab and slot 2 the wait_receive tab, registered with tags 2 and
        // 3.
        if (user.getShip() != 0) {
            mTextCountViewArray[1].setText(user.getShip() + "");
            mTextCountViewArray[1].setVisibility(View.VISIBLE);
        } else {
            mTextCountViewArray[1].setText("");
            mTextCountViewArray[1].setVisibility(View.GONE);
        }
        if (user.getReceipt() != 0) {
            mTextCountViewArray[2].setText(user.getReceipt() + "");
            mTextCountViewArray[2].setVisibility(View.VISIBLE);
        } else {
            mTextCountViewArray[2].setText("");
            mTextCountViewArray[2].setVisibility(View.GONE);

        }
    }

    /**
     * Each order tab layout must contain the children image, text and tv_count. A tag outside 1 to
     * 4 leaves the view unchanged and fills no slot.
     */
    private void updateOrderTabInfo(View view, int tag) {
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView textView = (TextView) view.findViewById(R.id.text);
        TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        if (tag == 1) {
            imageView.setImageResource(R.drawable.icon_all);
            textView.setText("全部订单");
            mTextCountViewArray[0] = tv_count;
        } else if (tag == 2) {
            imageView.setImageResource(R.drawable.icon_wait_ship);
            textView.setText("待发货");
            mTextCountViewArray[1] = tv_count;
        } else if (tag == 3) {
            imageView.setImageResource(R.drawable.icon_wait_receipt);
            textView.setText("待收货");
            mTextCountViewArray[2] = tv_count;
        } else if (tag == 4) {
            imageView.setImageResource(R.drawable.icon_finish);
            textView.setText("已完成");
            mTextCountViewArray[3] = tv_count;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isVisible = true;
        // Data is fetched only when Realm holds a logged-in user; otherwise the name shows a
        // placeholder and the role is cleared, while earlier counts stay as they were.
        if (RealmHelper.getInstance().getLoginedUser() != null) {
            getData();
        } else {
            tv_name.setText("未登录");
            tv_type.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // The avatar and collection entries check login first and send a logged-out user to
        // LoginActivity; the other entries open their screens directly.
        switch (v.getId()) {
            case R.id.iv_avatar:
                if (RealmHelper.getInstance().getLoginedUser() != null) {
                    // Uses BaseFragment's helper with REQUEST_CODE so the result comes back
                    // through onActivityResult.
                    startActivityForResult(UserInfoAT.class, null, REQUEST_CODE);
                } else {
                    ActivityToUtil.ActivityTo(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.rl_message:
                startActivity(new Intent(getContext(), MyMessageAT.class));
                break;
            case R.id.rl_circle:
                startActivity(new Intent(getContext(), MyCircleAT.class));
                break;
            case R.id.rl_setting:
                ActivityToUtil.ActivityTo(getActivity(), SettingAT.class);
                break;
            case R.id.rl_service:
                ActivityToUtil.ActivityToWithType(getActivity(), FeedbackAT.class, 1);

                break;
            // tv_order_more shares the wait_pay case, so both open MyOrderAT on page 0; each order
            // tab passes its position as "currentItem", from 0 to 3.
            case R.id.tv_order_more:
            case R.id.rl_wait_pay:
                startActivity(new Intent(getContext(), MyOrderAT.class).putExtra("currentItem", 0));
                break;
            case R.id.rl_wait_send:
                startActivity(new Intent(getContext(), MyOrderAT.class).putExtra("currentItem", 1));
                break;
            case R.id.rl_wait_receive:
                startActivity(new Intent(getContext(), MyOrderAT.class).putExtra("currentItem", 2));
                break;
            case R.id.rl_wait_comment:
                startActivity(new Intent(getContext(), MyOrderAT.class).putExtra("currentItem", 3));
                break;
            case R.id.rl_collect:
                if (RealmHelper.getInstance().getLoginedUser() != null) {
                    ActivityToUtil.ActivityTo(getActivity(), MyCollectAT.class);
                } else {
                    ActivityToUtil.ActivityTo(getActivity(), LoginActivity.class);

                }


                break;
            case R.id.ll_coupon:
                ActivityToUtil.ActivityTo(getActivity(), MyCouponAT.class);
                break;
            case R.id.ll_integral:
                startActivity(new Intent(getContext(), MyIntegralAT.class));
                break;
            case R.id.rl_qr:
                startActivity(new Intent(getActivity(), InviteFriendAT.class));
                break;
            case R.id.rl_help:
                // NetUtil builds the full URL from the relative path, and WebActivity opens it
                // with a fixed title.
                String url = NetUtil.getRequestHttpsUrl("/chat/Article/usehelp");
                WebActivity.startWeb(getActivity(), "使用帮助", url);
                break;

        }
    }

    /**
     * Wraps UserConnector.getMineData in a Flowable built by RxjavaUtil. The request runs on
     * Schedulers.io, and results are observed on the main thread so views can be touched. A
     * success with a non-null User updates the header; a failed or null result goes to
     * NetUtil.showResponseErrorMessage; a Throwable is dropped silently.
     */
    public void getData() {

        RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
            @Override
            public void subscribe(FlowableEmitter<ResponseResult> subscriber) throws Exception {
                RxjavaUtil.requestNormalAndComplete(subscriber, UserConnector.getMineData(getActivity()));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseResult>() {
                    @Override
                    public void accept(ResponseResult result) throws Exception {
                        if (result != null && result.isSuccess()) {
                            User user = (User) result.getResultData();
                            if (user != null) {
                                updateUserInfo(user);

                            }
                        } else {
                            NetUtil.showResponseErrorMessage(getActivity(), result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and the host is cast to MainActivity, so this branch assumes
        // that activity hosts the fragment.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    ((MainActivity) getActivity()).gotoTab(TabManager.TAB_HOME);
                    break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getData();
        }
    }

    /**
     * Delivered on the main thread; sticky means the most recent event posted before registration
     * arrives on register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(IsworkEvent event) {

        iswork = event.getIs_work();

    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the five bound fields through MineFragment_ViewBinding, while rootView itself is
        // kept for reuse.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView matches the isRegistered guard, so a
        // recreated view never registers twice.
        EventBus.getDefault().unregister(this);
    }
}
