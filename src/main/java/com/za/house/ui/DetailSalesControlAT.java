/*
 * Shows a project's sales-control table. On start it asks the SalesControl presenter for the
 * project's detail, and the presenter answers through sellDetailSucceed with the projects, their
 * periods (each holding buildings) and a map of rows keyed by numeric strings. That callback and
 * screenBuildingSucceed both sort the map by key, largest number first, and pass the keys and
 * arrays to the adapter as two parallel lists. The filter popup lets the user pick a period and
 * then a building; each pick updates period_id and building_id, asks the presenter to
 * screenBuilding and rewrites the summary line through setInfo. selectPeriodId and
 * selectBuildingId are list positions shared by the popup's two grids and setInfo.
 */
package com.za.house.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;
import com.za.house.adapter.CommonAdapter;
import com.za.house.adapter.SalesControlAdapter;
import com.za.house.adapter.ViewHolder;
import com.za.house.model.SalePeriodListBean;
import com.za.house.model.SaleProjectListBean;
import com.za.house.netView.SalesControlView;
import com.za.house.presenter.presenter.SalesControl;
import com.za.house.presenter.presenterImpl.SalesControlImpl;
import com.za.house.ui.base.BaseActivity;
import com.za.house.ui.widget.view.AddHeightGridView;
import com.za.house.ui.widget.view.PopupWindowUT;
import com.za.house.util.MapUtil;
import com.za.house.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 阳光销控
 */
public class DetailSalesControlAT extends BaseActivity implements SalesControlView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerview;
    @BindView(R.id.ll_height)
    LinearLayout llHeight;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    /**
     * A new popup is built each time the filter opens; the backdrop click and the building grid
     * dismiss whichever one is current.
     */
    private PopupWindow popupWindow;
    SalesControlAdapter adapter;
    /**
     * Project id from the launching intent's "pid" extra, 0 when absent; it is sent as a string
     * with every request.
     */
    Integer pid;
    /**
     * period_id and building_id hold the ids last sent to screenBuilding. A period picked with no
     * buildings clears building_id.
     */
    Integer period_id;
    Integer building_id;

    SalesControl salesControl;
    int regionId;

    List<SaleProjectListBean> saleProjectListBeans = new ArrayList<>();
    List<SalePeriodListBean> salePeriodListBeans = new ArrayList<>();

    int selectPid = 0;
    /**
     * These are positions, not ids: selectPeriodId indexes salePeriodListBeans and
     * selectBuildingId indexes that period's building list. Both drive the green highlight in the
     * grids and the text built by setInfo.
     */
    int selectPeriodId = 0;
    int selectBuildingId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_detail_sales_control);
        ButterKnife.bind(this);
    }

    /**
     * Runs every time the activity becomes visible, so the adapter is recreated and the detail
     * request is sent again on each return to the screen.
     */
    @Override
    protected void onStart() {
        super.onStart();

        tvTitle.setText("阳光销控");

        tvRight.setText("筛选");
        ivRight.setImageResource(R.drawable.icon_down);

        adapter = new SalesControlAdapter(this);

        pid = getIntent().getIntExtra("pid",0);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.getSwipeToRefresh().setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        recyclerview.setAdapter(adapter);

        salesControl = new SalesControlImpl(this);

        // The presenter reports back on this view through sellDetailSucceed or sellDetailFaild.
        salesControl.sellDetail(this, null, pid + "");

    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                showPopup_filter();
                break;
        }
    }

    @Override
    public void screenBuildingFaild() {

    }

    @Override
    public void sellDetailSucceed(List<SaleProjectListBean> saleProjectListBeans, List<SalePeriodListBean> salePeriodListBeans, Map<String, JSONArray> data) {

        this.saleProjectListBeans = saleProjectListBeans;

        this.selectPeriodId = 0;
        this.selectBuildingId = 0;

        this.salePeriodListBeans = salePeriodListBeans;
        String name = saleProjectListBeans.get(0).getName();
        if (salePeriodListBeans != null && salePeriodListBeans.size() != 0) {
            name += ("," + salePeriodListBeans.get(0).getName());
            period_id = salePeriodListBeans.get(0).getId();
            if (salePeriodListBeans.get(0).getBuildingList().size() != 0) {
                name += (salePeriodListBeans.get(0).getBuildingList().get(0).getName());
                building_id = salePeriodListBeans.get(0).getBuildingList().get(0).getId();
            }
        }
        tvInfo.setText(name);
        Map<String, JSONArray> map = MapUtil.sortMapByKey(data);

        final List<JSONArray> jsonArrays = new ArrayList<>();
        final List<String> mapStrings = new ArrayList<>();

        // Entries are sorted by key parsed as an integer, largest first: keys "3", "12" and "7"
        // come out as 12, 7, 3. A key that is not an integer makes Integer.valueOf throw
        // NumberFormatException.
        List<Map.Entry<String, JSONArray>> list = new ArrayList<>(map.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, JSONArray>>() {
            @Override
            public int compare(Map.Entry<String, JSONArray> entry1, Map.Entry<String, JSONArray> entry2) {
                if (Integer.valueOf(entry1.getKey()) > Integer.valueOf(entry2.getKey())) {
                    return -1;
                }
                return 1;
            }
        });

        // Keys and arrays go into two lists with matching indexes, so the adapter's i-th label
        // belongs to its i-th array.
        for (int i = 0; i < list.size(); i++) {
            jsonArrays.add(list.get(i).getValue());
            mapStrings.add(list.get(i).getKey());
        }

        // Unlike screenBuildingSucceed, this path adds to the adapter without clearing it first.
        adapter.addMapString(mapStrings);
        adapter.addAll(jsonArrays);
    }

    @Override
    public void screenBuildingSucceed(Map<String, JSONArray> data) {
        adapter.clear();

        Map<String, JSONArray> map = MapUtil.sortMapByKey(data);

        final List<JSONArray> jsonArrays = new ArrayList<>();
        final List<String> mapStrings = new ArrayList<>();

        List<Map.Entry<String, JSONArray>> list = new ArrayList<>(map.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, JSONArray>>() {
            @Override
            public int compare(Map.Entry<String, JSONArray> entry1, Map.Entry<String, JSONArray> entry2) {
                if (Integer.valueOf(entry1.getKey()) > Integer.valueOf(entry2.getKey())) {
                    return -1;
                }
                return 1;
            }
        });

        for (int i = 0; i < list.size(); i++) {
            jsonArrays.add(list.get(i).getValue());
            mapStrings.add(list.get(i).getKey());
        }

        adapter.addMapString(mapStrings);
        adapter.addAll(jsonArrays);
    }

    @Override
    public void sellDetailFaild() {

    }

    /**
     * 筛选下拉菜单
     */
    private void showPopup_filter() {
        // With no periods the popup is not shown. This check also stops setSecondAdapter from
        // indexing an empty period list.
        if (salePeriodListBeans.size() == 0) {
            ToastUtil.showShort("暂无筛选信息！");
            return;
        }
        // Highlights the filter button while the popup is open; the dismiss listener below
        // restores it.
        tvRight.setTextColor(getResources().getColor(R.color.main_color));
        ivRight.setImageResource(R.drawable.icon_up);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.drop_sales_control_num, null);
        AddHeightGridView gv_first = (AddHeightGridView) layout.findViewById(R.id.gv_first);
        AddHeightGridView gv_second = (AddHeightGridView) layout.findViewById(R.id.gv_second);

        ((LinearLayout) layout.findViewById(R.id.ll_main)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Lists the periods; the one at position selectPeriodId is drawn green and the rest grey.
        CommonAdapter gridBaseAdapter = new CommonAdapter<SalePeriodListBean>(this, salePeriodListBeans, R.layout.item_drop_sales_control) {
            @Override
            public void convert(ViewHolder holder, SalePeriodListBean salePeriodListBean, int i) {
                TextView t = holder.getView(R.id.tv_content);
                t.setText(salePeriodListBean.getName());

                if (i == selectPeriodId) {
                    t.setTextColor(getResources().getColor(R.color.white));
                    t.setBackgroundResource(R.drawable.shape_item_green_with_corner);
                } else {
                    t.setTextColor(getResources().getColor(R.color.city_section));
                    t.setBackgroundResource(R.drawable.shape_item_grey_with_corner);
                }

            }
        };

        // Held in a one-element array so the period listener, an inner class, can swap in a new
        // building adapter, which the building listener then notifies.
        final CommonAdapter[] secondAdapter = {setSecondAdapter()};

        gv_first.setAdapter(gridBaseAdapter);
        gv_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a period resets the building choice to position 0 and rebuilds the
                // second grid for that period's buildings. The popup stays open so a building can
                // be chosen next.
                selectPeriodId = position;
                selectBuildingId = 0;
                period_id = salePeriodListBeans.get(position).getId();
                gridBaseAdapter.notifyDataSetChanged();
                secondAdapter[0] = setSecondAdapter();
                gv_second.setAdapter(secondAdapter[0]);

                // Defaults to the period's first building, which matches selectBuildingId being
                // reset to 0.
                building_id = null;
                if (salePeriodListBeans.get(position).getBuildingList().size() != 0) {
                    building_id = salePeriodListBeans.get(position).getBuildingList().get(0).getId();
                }

                // Ids are sent as strings; a period with no buildings is sent with no building id.
                salesControl.screenBuilding(getApplicationContext(), period_id + "", pid + "", building_id == null ? null : building_id + "");

                setInfo();
            }
        });

        gv_second.setAdapter(secondAdapter[0]);
        gv_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The building position is read against the period currently selected. The table
                // is then reloaded for that building and the popup closes.
                selectBuildingId = position;
                building_id = salePeriodListBeans.get(selectPeriodId).getBuildingList().get(position).getId();
                secondAdapter[0].notifyDataSetChanged();

                salesControl.screenBuilding(getApplicationContext(), period_id + "", pid + "", building_id + "");

                setInfo();

                popupWindow.dismiss();
            }
        });


        // Sized to rlTop's width and llHeight's height and dropped down right below rlTop. These
        // sizes are read when the popup opens, so both views must already be laid out.
        popupWindow = new PopupWindowUT(this, layout).getPopupWindow();
        popupWindow.setWidth(rlTop.getWidth());
        popupWindow.setHeight(llHeight.getHeight());
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAsDropDown(rlTop, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvRight.setTextColor(getResources().getColor(R.color.menu_text));
                ivRight.setImageResource(R.drawable.icon_down);
            }
        });
    }

    private CommonAdapter setSecondAdapter(){
        // Builds the building grid's adapter over the buildings of the period at selectPeriodId,
        // so it must be rebuilt whenever that selection changes. convert reads the item again by
        // index from the current selection instead of using the bean passed in, and highlights
        // position selectBuildingId.
        CommonAdapter baseAdapter = new CommonAdapter<SalePeriodListBean.BuildingListBean>(this, salePeriodListBeans.get(selectPeriodId).getBuildingList(), R.layout.item_drop_sales_control) {
            @Override
            public void convert(ViewHolder holder, SalePeriodListBean.BuildingListBean buildingListBean, int i) {
                if (salePeriodListBeans.get(selectPeriodId).getBuildingList().size() == 0) {
                    return;
                }
                SalePeriodListBean.BuildingListBean buildingListBean1 = salePeriodListBeans.get(selectPeriodId).getBuildingList().get(i);
                TextView t = holder.getView(R.id.tv_content);
                t.setText(buildingListBean1.getName());
                if (i == selectBuildingId) {
                    t.setTextColor(getResources().getColor(R.color.white));
                    t.setBackgroundResource(R.drawable.shape_item_green_with_corner);
                } else {
                    t.setTextColor(getResources().getColor(R.color.city_section));
                    t.setBackgroundResource(R.drawable.shape_item_grey_with_corner);
                }

            }
        };

        return baseAdapter;
    }

    /**
     * Rebuilds the summary line from the current positions, in the same "project,periodBuilding"
     * format that sellDetailSucceed writes. Like that method, it needs at least one project, and
     * selectBuildingId must be valid for the selected period.
     */
    public void setInfo(){
        String name = saleProjectListBeans.get(0).getName();
        if (salePeriodListBeans.size() != 0) {
            name += ("," + salePeriodListBeans.get(selectPeriodId).getName());
            if (salePeriodListBeans.get(selectPeriodId).getBuildingList().size() != 0) {
                name += (salePeriodListBeans.get(selectPeriodId).getBuildingList().get(selectBuildingId).getName());
            }
        }
        tvInfo.setText(name);
    }

}
