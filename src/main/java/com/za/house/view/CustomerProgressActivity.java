/*
 * Shows one customer's progress. The customer id arrives in the launching intent under "cid", a
 * presenter loads the details, and detailsSucceed fills a header view and the step list. The
 * header holds the name, phone, project and amounts, plus an inner purchase list for multi-unit
 * deals. Two numbers are kept: the call icon dials the customer's mobile, and the bound content
 * area dials the service tel. Both go through callPhone, which opens the dialer.
 */
package com.za.house.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.adapter.CommonAdapter;
import com.za.house.adapter.CustomerProgressAdapter;
import com.za.house.adapter.ViewHolder;
import com.za.house.model.CustomerDetailsNewBean;
import com.za.house.netView.CustomerProgressView;
import com.za.house.presenter.presenter.CustomerProgress;
import com.za.house.presenter.presenterImpl.CustomerProgressImpl;
import com.za.house.ui.base.BaseActivity;
import com.za.house.ui.widget.view.AddHeightListView;
import com.za.house.util.TString;
import com.za.house.util.ToastUtil;

/**
 * 客户的进度
 */
public class CustomerProgressActivity extends BaseActivity implements View.OnClickListener, CustomerProgressView {

    EasyRecyclerView recyclerview;
    private ImageView ivBack;
    CustomerProgressAdapter mAdapter;
    private TextView tvTitle, tvName, tvPhone, tvTjxmmc, tvRgje, tvYj, tvRgfh;
    private int cid;
    CustomerProgress customerProgress;
    private AddHeightListView ahlv;
    private ImageView ivCall;
    /**
     * Filled by updateUI: the contact number from getMobile, the service number from getTel. Each
     * stays null until details arrive.
     */
    private String contactPhoneNum, customerServicePhoneNum;
    private TextView tvContact;
    /**
     * Set to one of the two numbers just before callPhone reads it.
     */
    private String phoneNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_progress);
        // Binding assigns recyclerview, which initView uses right away, so bind must come before
        // initView.
        ButterKnife.bind(this);
        initView();
        initListener();
        initValue();
    }


    private void initView() {
        // A missing extra gives 0, which is passed to the presenter unchanged.
        cid = getIntent().getIntExtra("cid", 0);
        ivBack = (ImageView) findView(R.id.iv_back);
        tvTitle = (TextView) findView(R.id.tv_title);
        tvTitle.setText("进度详情");
        mAdapter = new CustomerProgressAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
        // Inflated once with no parent, and the same view is returned to the adapter. Its child
        // views are looked up immediately, so updateUI can write to them whenever the details
        // arrive.
        final View header = getLayoutInflater().inflate(R.layout.header_customer_progress, null);
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                return header;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        ahlv = (AddHeightListView) header.findViewById(R.id.ahlv);
        ivCall = (ImageView) header.findViewById(R.id.iv_call);
        tvName = (TextView) header.findViewById(R.id.tv_name);
        tvPhone = (TextView) header.findViewById(R.id.tv_phone);
        tvTjxmmc = (TextView) header.findViewById(R.id.tv_tjxm);
        tvRgje = (TextView) header.findViewById(R.id.tv_rgje);
        tvRgfh = (TextView) header.findViewById(R.id.tv_rgfh);
        tvYj = (TextView) header.findViewById(R.id.tv_yj);

    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        ivCall.setOnClickListener(this);
    }

    private void initValue() {
        // The presenter receives this activity as its view and reports back through detailsSucceed
        // or detailsFaild.
        customerProgress = new CustomerProgressImpl(this);
        customerProgress.details(this, cid);
    }

    private void updateUI(CustomerDetailsNewBean customerDetailsNewBean) {
        customerServicePhoneNum = customerDetailsNewBean.getTel();
        contactPhoneNum = customerDetailsNewBean.getMobile();
        tvName.setText(customerDetailsNewBean.getName());
        tvPhone.setText("(" + customerDetailsNewBean.getMobile() + ")");
        tvTjxmmc.setText(customerDetailsNewBean.getPname());
        tvYj.setText(customerDetailsNewBean.getCommission());
        tvRgje.setText(customerDetailsNewBean.getChange_content1());
        tvRgfh.setText(customerDetailsNewBean.getChange_content2());
        // addAll appends the progress steps below the header.
        mAdapter.addAll(customerDetailsNewBean.getList());
        // When is_many is 1, the deal has several purchases: the second change line is hidden, the
        // commission text is replaced by change_commission, and the inner list is shown with one
        // row per taolist entry. Any other value keeps the single-deal layout.
        if (customerDetailsNewBean.getIs_many() == 1) {
            tvRgfh.setVisibility(View.GONE);
            tvYj.setText(customerDetailsNewBean.getChange_commission());
            ahlv.setVisibility(View.VISIBLE);
            // This local adapter feeds only the inner header list; the mAdapter field still drives
            // the recycler.
            CommonAdapter mAdapter = new CommonAdapter<CustomerDetailsNewBean.TaolistBean>(CustomerProgressActivity.this
                    , customerDetailsNewBean.getTaolist(), R.layout.item_customer_detail_shoped) {
                @Override
                public void convert(ViewHolder holder, CustomerDetailsNewBean.TaolistBean taolist, int position) {
                    holder.setText(R.id.tv_number, taolist.getNumber());
                    holder.setText(R.id.tv_money2, taolist.getMoney2());
                    holder.setText(R.id.tv_commission2, taolist.getCommission2());
                    holder.setText(R.id.tv_time, taolist.getTime());
                }
            };
            ahlv.setAdapter(mAdapter);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_call:
                phoneNum = contactPhoneNum;
                callPhone();
                break;

        }
    }

    /**
     * An empty number shows a toast and returns. ACTION_DIAL only opens the dialer with the number
     * filled in and places no call. Any exception from starting it, such as when no dialer exists,
     * is printed and ignored.
     */
    private void callPhone() {
        if (TString.isEmpty(phoneNum)) {
            ToastUtil.showToast(this, "联系电话为空号!");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void detailsSucceed(CustomerDetailsNewBean customerDetailsNewBean) {
        updateUI(customerDetailsNewBean);
    }

    /**
     * Reached through the debounced listener that the binding attaches to the content area.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fl_content) {
            phoneNum = customerServicePhoneNum;
            callPhone();
        }
    }

    /**
     * Failure does nothing, so the header stays blank.
     */
    @Override
    public void detailsFaild() {

    }
}
