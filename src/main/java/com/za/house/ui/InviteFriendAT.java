/*
 * Shows the signed-in user's invite card. onCreate inflates the layout and binds the views;
 * onStart builds an InviteFriendImpl presenter with this activity as its view and asks it for the
 * data. The presenter answers through invitefriendSucceed or invitefriendFaild. Because the
 * request sits in onStart, the card is fetched again each time the activity becomes visible, not
 * only once.
 */
package com.za.house.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.za.house.R;
import com.za.house.model.InviteFriendBean;
import com.za.house.netView.InviteFriendView;
import com.za.house.presenter.presenter.InviteFriend;
import com.za.house.presenter.presenterImpl.InviteFriendImpl;
import com.za.house.ui.base.BaseActivity;
import com.za.house.ui.widget.glide.GlideCircleTransform;

public class InviteFriendAT extends BaseActivity implements InviteFriendView{
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_head)
	ImageView ivHead;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_role_name)
	TextView tvRoleName;
	@BindView(R.id.tv_num)
	TextView tvNum;
	@BindView(R.id.iv_sr)
	ImageView ivSr;
	InviteFriend inviteFriend;
	@Override
	protected void onCreate(Bundle savedInstanceState){
	super. onCreate(savedInstanceState);
		setContentView(R.layout.at_invite_friend);
		// Binding must happen here, before onStart, because onStart and the success callback write
		// to the bound views.
		ButterKnife.bind(this);
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		tvTitle.setText("邀请好友");
		inviteFriend=new InviteFriendImpl(this);
		inviteFriend.invitefriend(this);
	}
	
	@Override
	public void invitefriendSucceed(InviteFriendBean bean){
		tvName.setText(bean.getName());
		// Appending an empty string turns the invite code into text whatever its type, so the
		// CharSequence form of setText is used.
		tvNum.setText(bean.getInvite_code()+"");
		tvRoleName.setText(bean.getRole_name());
		// The avatar is center-cropped, then cut to a circle, and cached on disk in both source
		// and transformed form; the QR code below is loaded without any transform.
		Glide.with(InviteFriendAT.this)
				.load(bean.getHead_logo())
				.transform(new CenterCrop(this), new GlideCircleTransform(InviteFriendAT.this))
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.crossFade()
				.into(ivHead);
		Glide.with(InviteFriendAT.this).load(bean.getQrcode()).crossFade().into(ivSr);
	}
	
	@Override
	public void invitefriendFaild(){
	
	}
	
	
	@OnClick({R.id.ll_left})
	public void onViewClicked(View view){
		switch(view.getId()){
			case R.id.ll_left:
				finish();
				break;
		}
	}
}
