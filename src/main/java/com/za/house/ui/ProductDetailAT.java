/*
 * Shows one product, chosen by the id extra, as a list header above its related goods, all loaded
 * by the ProductDetail presenter into gooddetailSucceed. The header's collection checkbox and each
 * related row's collect action go through the ProductCollect presenter, and any success posts
 * MallFMRefreshET. The exchange button requests the order form, which orderfillSucceed hands over
 * before opening OrderSubmitAT. The id field is the product used for the detail request, the
 * exchange and the header's collection.
 */
package com.za.house.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.app.event.MallFMRefreshET;
import com.za.house.app.event.OrderFillET;
import com.za.house.base.BaseAT;
import com.za.house.model.OrderFillBean;
import com.za.house.model.ProductDetailBean;
import com.za.house.netView.ProductCollectView;
import com.za.house.netView.ProductDetailView;
import com.za.house.presenter.presenter.ProductCollect;
import com.za.house.presenter.presenter.ProductDetail;
import com.za.house.presenter.presenterImpl.ProductCollectImpl;
import com.za.house.presenter.presenterImpl.ProductDetailImpl;
import com.za.house.ui.adapter.ProductDetailListAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Detail of the product given by the "id" extra, with related goods below it. Exchange asks the
 * server for the order form and hands it to OrderSubmitAT as a sticky OrderFillET.
 */
public class ProductDetailAT extends BaseAT implements ProductDetailView, ProductCollectView {

    TextView tvTitle;
    EasyRecyclerView recyclerview;

    ImageView ivImg;
    TextView tvName;
    TextView tvIntegral;
    TextView tvHistory;
    TextView tvContent;
    CheckBox cbCollection;

    /**
     * Read once in initView, with 0 when the extra is absent; later taps all refer to this value.
     */
    int id;
    ProductDetail productDetail;
    ProductCollect productCollect;
    ProductDetailListAdapter adapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_product_detail);
    }

    @Override
    public void initPresenter() {
        productDetail = new ProductDetailImpl(this);
        productCollect = new ProductCollectImpl(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("商品详情");
        id = getIntent().getIntExtra("id", 0);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductDetailListAdapter(this);
        recyclerview.setAdapter(adapter);

        // The product itself is a header above the related goods.
        final View headerView = getLayoutInflater().inflate(R.layout.header_product_detail, null);
        // Header views are found in headerView by hand, since they live outside the activity
        // layout.
        ivImg = (ImageView) headerView.findViewById(R.id.iv_img);
        tvName = (TextView) headerView.findViewById(R.id.tv_name);
        tvIntegral = (TextView) headerView.findViewById(R.id.tv_integral);
        tvHistory = (TextView) headerView.findViewById(R.id.tv_history);
        tvContent = (TextView) headerView.findViewById(R.id.tv_content);
        cbCollection = (CheckBox) headerView.findViewById(R.id.cb_collection);
        // The header hands back the same view every time and binds nothing; gooddetailSucceed
        // writes into it directly.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A related item opens another ProductDetailAT for that item's id, stacked on top
                // of this one.
                startActivity(new Intent(ProductDetailAT.this, ProductDetailAT.class)
                        .putExtra("id", adapter.getAllData().get(position).getId()));
            }
        });
        adapter.setOnClickDoListener(new ProductDetailListAdapter.OnClickDoListener() {
            @Override
            public void onCollect(int id) {
                // Rows report the related product's own id, not this screen's id.
                productCollect.changecollect(ProductDetailAT.this, id);
            }
        });

        // gooddetail fills the header and the list; orderfill is sent only when exchange is
        // tapped.
        productDetail.gooddetail(this, id);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_exchange:
                // Exchange sends only the product id; the form data comes back in
                // orderfillSucceed.
                productDetail.orderfill(this, id);
                break;
        }
    }

    @Override
    public void gooddetailSucceed(ProductDetailBean bean) {
        ProductDetailBean.GoodsBean goods = bean.getGoods();
        Glide.with(this).load(goods.getImg_url()).into(ivImg);
        tvName.setText(goods.getName());
        tvIntegral.setText(goods.getIntegral() + "积分");
        tvHistory.setText("累计兑换" + goods.getFrequency() + "次");
        tvContent.setText(goods.getContent());
        // The listener is set after the state, so only the user's taps change the collection.
        cbCollection.setOnCheckedChangeListener(null);
        // Any nonzero collect value counts as collected: 1 checks the box and 0 clears it.
        cbCollection.setChecked(goods.getCollect() != 0);
        cbCollection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked is not sent: checking and unchecking issue the same changecollect
                // request for this product's id.
                productCollect.changecollect(ProductDetailAT.this, id);
            }
        });
        // Clearing first keeps a repeated gooddetailSucceed from appending the related goods
        // twice; a null related list leaves only the header.
        adapter.clear();
        if (bean.getGoods_related() != null) {
            adapter.addAll(bean.getGoods_related());
        }
    }

    @Override
    public void gooddetailFaild() {
    }

    @Override
    public void orderfillSucceed(OrderFillBean bean) {
        // Sticky, so OrderSubmitAT still gets it when it registers.
        EventBus.getDefault().postSticky(new OrderFillET(bean));
        startActivity(new Intent(this, OrderSubmitAT.class));
    }

    @Override
    public void orderfillFaild() {
    }

    @Override
    public void changecollectSucceed() {
        // Posted for both the header checkbox and row collect actions; the event carries no
        // product id.
        EventBus.getDefault().post(new MallFMRefreshET());
    }

    @Override
    public void changecollectFaild() {
    }
}
