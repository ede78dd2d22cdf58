/*
 * Points sign-in screen: each onStart, each swipe refresh and each successful sign-in asks the
 * SignIn presenter for sign-in data. signintegralSucceed then fills the total, the streak grid and
 * two task lists from that data. Personal data is requested once in initView and only stores the
 * uid and the bean that task buttons pass on. Unclaimed task buttons route by task id through
 * toActivity to other screens or to a rules dialog, whose refresh callback reloads the sign-in
 * data.
 */
package com.za.house.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.za.house.R;
import com.za.house.adapter.CommonAdapter;
import com.za.house.adapter.ViewHolder;
import com.za.house.base.BaseAT;
import com.za.house.model.PersonaldataBean;
import com.za.house.model.SignInBean;
import com.za.house.netView.PersonaldataView;
import com.za.house.netView.SignInView;
import com.za.house.network.NetUtil;
import com.za.house.presenter.presenter.Personaldata;
import com.za.house.presenter.presenter.SignIn;
import com.za.house.presenter.presenterImpl.PersonaldataImpl;
import com.za.house.presenter.presenterImpl.SignInImpl;
import com.za.house.ui.widget.popupwindow.SignInDialog;
import com.za.house.ui.widget.popupwindow.WebRuleDialog;
import com.za.house.ui.widget.view.AddHeightGridView;
import com.za.house.ui.widget.view.AddHeightListView;

import java.util.ArrayList;
import java.util.List;

public class SignInAT extends BaseAT implements SignInView,SwipeRefreshLayout.OnRefreshListener,PersonaldataView{

    TextView tvTitle;
    SwipeRefreshLayout sw;
    TextView tvSignIn;
    AddHeightGridView gv;
    TextView tvSignAll;
    AddHeightListView ahlvNew;
    AddHeightListView ahlvGrowing;
    TextView tvIntegral;

    List<SignInBean.SignContinuityBean> list=new ArrayList<>();
    SignIn signIn;
    /**
     * Held so the anonymous adapters can reach resources through the activity.
     */
    Activity activity;
    WebRuleDialog.Builder builder;
    SignInDialog.Builder dialog;
    /**
     * uid stays 0 and bean stays null until personaldataSucceed runs, so task ids 3 and 2 use
     * those defaults if tapped before then.
     */
    int uid;
    Personaldata personaldata;
    PersonaldataBean bean;

    @Override
    public void initContentView() {setContentView(R.layout.at_sign_in);}

    @Override
    public void initView() {
        activity=this;
        tvTitle.setText("签到赚积分");
        signIn=new SignInImpl(this);
        // A pull on the swipe layout calls onRefresh here, which reloads the sign-in data.
        sw.setOnRefreshListener(this);
        personaldata=new PersonaldataImpl(this);
        personaldata.personaldata(this);
    }

    @Override
    public void initPresenter() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding resolves the view fields from the current content view, so the layout must
        // already be set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void signintegralSucceed(final SignInBean bean) {
        // Stops the swipe spinner once data has arrived.
        sw.setRefreshing(false);
        tvIntegral.setText(""+bean.getIntegrals());
        tvSignAll.setText("当前总积分，已连续签到"+bean.getContinuous()+"天");
        // Inside this method bean is the SignInBean parameter, which shadows the PersonaldataBean
        // field; it is final so the adapters below can read it.
        gv.setAdapter(new CommonAdapter<SignInBean.SignContinuityBean>(this,bean.getSign_continuity(),R.layout.item_sign) {
            @Override
            public void convert(ViewHolder holder, SignInBean.SignContinuityBean item, int position) {
                TextView tvNum=(TextView) holder.getView(R.id.tv_num);
                TextView tvReward=(TextView) holder.getView(R.id.tv_reward);
                tvNum.setText(""+item.getNumber());
                tvReward.setText("+"+item.getTotal());
                // Days before the streak length are highlighted: with continuous 3, positions 0, 1
                // and 2 get the circular background and white text, and position 3 onward gets a
                // white background and menu-coloured text.
                if(position<bean.getContinuous()){
                    tvNum.setBackgroundResource(R.drawable.bg_sign_main_circular);
                    tvNum.setTextColor(activity.getResources().getColor(R.color.white));
                }else{
                    tvNum.setBackgroundColor(Color.WHITE);
                    tvNum.setTextColor(activity.getResources().getColor(R.color.menu_text));
                }
            }
        });
        ahlvNew.setAdapter(new CommonAdapter<SignInBean.NewTaskBean>(this,bean.getNew_task(),R.layout.item_sign_in) {
            @Override
            public void convert(ViewHolder holder, SignInBean.NewTaskBean item,int position) {
                ImageView view=(ImageView) holder.getView(R.id.iv);
                holder.setText(R.id.tv_title,item.getName());
                holder.setText(R.id.tv_integral,item.getTotal()+"积分");
                holder.setText(R.id.tv_button,item.getNumber());
                Glide.with(getApplicationContext()).load(item.getImg_url()).into(view);
                // The last row hides its bottom divider, so with four tasks only position 3 is
                // invisible; both branches set visibility so a reused row view never keeps the
                // other state.
                if(position==bean.getNew_task().size()-1)
                    holder.getView(R.id.v_bottom).setVisibility(View.INVISIBLE);
                else
                    holder.getView(R.id.v_bottom).setVisibility(View.VISIBLE);
                // The task id, not the row position, decides where the button leads.
                setButton((TextView) holder.getView(R.id.tv_button),item.getStatus(),item.getId());
            }
        });
        ahlvGrowing.setAdapter(new CommonAdapter<SignInBean.GrowingTaskBean>(this,bean.getGrowing_task(),R.layout.item_sign_in) {
            @Override
            public void convert(ViewHolder holder, SignInBean.GrowingTaskBean item,int position) {
                ImageView view=(ImageView) holder.getView(R.id.iv);
                holder.setText(R.id.tv_title,item.getName());
                holder.setText(R.id.tv_integral,item.getTotal()+"积分");
                holder.setText(R.id.tv_button,item.getNumber());
                Glide.with(getApplicationContext()).load(item.getImg_url()).into(view);
                if(position==bean.getGrowing_task().size()-1)
                    holder.getView(R.id.v_bottom).setVisibility(View.INVISIBLE);
                else
                    holder.getView(R.id.v_bottom).setVisibility(View.VISIBLE);
                setButton((TextView) holder.getView(R.id.tv_button),item.getStatus(),item.getId());
            }
        });
    }

    /**
     * Status 1 shows a disabled grey claimed button and sets no listener; any other status enables
     * the button and sends taps to toActivity with the task id.
     */
    void setButton(TextView view,int status,final int id){
        if(status==1){//1已领取
            view.setTextColor(getResources().getColor(R.color.white));
            view.setBackgroundResource(R.drawable.bg_sign_gray_circular2);
            view.setEnabled(false);
        }else{//未领取
            view.setBackgroundResource(R.drawable.selector_bg_circular);
            view.setEnabled(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toActivity(id);
                }
            });
        }
    }

    // Opens the screen matching the task id
    private void toActivity(int type){
        // Ids without a case do nothing; 7 and 8 both open RecommendActivity.
        switch (type){
            case 6:
                startActivity(new Intent(SignInAT.this, InviteFriendAT.class));
                break;
            case 7:
                startActivity(new Intent(SignInAT.this, RecommendActivity.class));
                break;
            case 8:
                startActivity(new Intent(SignInAT.this, RecommendActivity.class));
                break;
            case 9:
                startActivity(new Intent(SignInAT.this, UpdataBankAT.class));
                break;
            case 3:
                // The rules page path carries the uid from personal data, so uid 42 gives
                // "/chat/Article/regulations?uid=42", which NetUtil.getRequestHttpsUrl then turns
                // into the full URL.
                String url = NetUtil.getRequestHttpsUrl("/chat/Article/regulations" + "?uid=" + uid);
                builder=new WebRuleDialog.Builder(SignInAT.this,url);
                builder.create().show();
                // The listener is set after show; when the dialog reports a refresh, onRefresh
                // reloads the sign-in data so task statuses and points update.
                builder.setOncheckPopupListener(new WebRuleDialog.Builder.OnClickPopupListener() {
                    @Override
                    public void onActivityRefresh() {
                        onRefresh();
                    }
                });
                break;
            case 2:
                // Opens the input screen with type 3 and the identity-verification title, handing
                // over the personal data bean.
                InputActivity.startInputActivity(this,3, "身份认证", bean);
                break;
        }
    }

    @Override
    public void signintegralFaild() {}

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_sign_in:
                // The sign-in result comes back through addsignintSucceed or addsignintFaild.
                signIn.addsignint(this);
                break;
        }
    }


    @Override
    protected void onStart() {super.onStart();signIn.signintegral(this);}

    @Override
    public void addsignintSucceed(String message) {
        // The message from the presenter is shown in a dialog, then the data is reloaded so the
        // new total and streak appear.
        dialog=new SignInDialog.Builder(this,message);
        dialog.create().show();
        signIn.signintegral(this);
    }


    @Override
    public void addsignintFaild() {}

    /**
     * Also reached from the rules dialog's refresh callback.
     */
    @Override
    public void onRefresh() {signIn.signintegral(this);}

    @Override
    public void personaldataSucceed(PersonaldataBean bean) {
        // Kept for the rules URL and the identity-verification screen in toActivity.
        uid = bean.getUid();
        this.bean=bean;
    }

    @Override
    public void personaldataFaild() {}
}
