/*
 * Shows a sales-control table for one region, one row per floor, and lets the user narrow it by
 * project, period and building. onStart asks the SalesControl presenter for project data through
 * sellDetail. sellDetailSucceed stores the project and period lists, selects the first period and
 * building, and fills the adapter with floor rows sorted from highest to lowest. Two dropdowns
 * change the selection: picking a project calls sellDetail again, while picking a period or
 * building calls screenBuilding, whose callback only replaces the rows. Each choice is held twice:
 * as a server id (pid, period_id, building_id) and as a list position (selectPid, selectPeriodId,
 * selectBuildingId). The popups and setInfo read the positions, so both forms must change
 * together.
 */
package com.za.house.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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

public class SalesControlAT extends BaseActivity implements SalesControlView {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.ll_select)
  LinearLayout llSelect;
  @BindView(R.id.ll_height)
  LinearLayout llHeight;
  @BindView(R.id.recyclerview)
  EasyRecyclerView recyclerview;
  @BindView(R.id.tv_building)
  TextView tvBuilding;
  @BindView(R.id.tv_info)
  TextView tvInfo;
  @BindView(R.id.tv_pid)
  TextView tvPid;
  /**
   * Created anew in every onStart, so rows from an earlier visit are dropped when the activity
   * returns to the foreground.
   */
  SalesControlAdapter adapter;

  /**
   * Replaced only on the first successful sellDetail, while pid is still null. Later project picks
   * keep this list, so selectPid stays a valid index into it.
   */
  List<SaleProjectListBean> saleProjectListBeans = new ArrayList<SaleProjectListBean>();
  /**
   * Replaced on every sellDetailSucceed with the periods of the current project. showPopup_filter
   * guards against it being null or empty.
   */
  List<SalePeriodListBean> salePeriodListBeans = new ArrayList<SalePeriodListBean>();
  SalesControl salesControl;
  private PopupWindow popupWindow;

  /**
   * Read from the launching intent, with 76 when the extra is absent.
   */
  int regionId;
  /**
   * Server ids sent with each request. pid stays null until the first load, which makes onStart
   * request without a project.
   */
  Integer pid = null;
  Integer period_id = null;
  Integer building_id = null;

  /**
   * Positions in the project, period and building lists. 0 selects the first entry, which is the
   * default after each project load.
   */
  int selectPid = 0;
  int selectPeriodId = 0;
  int selectBuildingId = 0;

  /**
   * Only inflates and binds views. Adapter, presenter and the first request are set up in onStart.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.at_sales_control);
    ButterKnife.bind(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    tvTitle.setText("阳光销控");
    regionId = getIntent().getIntExtra("regionId", 76);
    adapter = new SalesControlAdapter(this);
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    recyclerview.getSwipeToRefresh().setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
    recyclerview.setAdapter(adapter);
    salesControl = new SalesControlImpl(this);
    // Runs on every onStart, for the picked project once there is one.
    salesControl.sellDetail(this, regionId + "", pid == null ? null : pid + "");
  }

  /**
   * ll_left closes the screen. The other two ids open the project and the period/building
   * dropdowns.
   */
  @OnClick({R.id.ll_left, R.id.ll_pid, R.id.ll_building})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_left:
        finish();
        break;
      case R.id.ll_pid:
        showPopup_pid();
        break;
      case R.id.ll_building:
        showPopup_filter();
        break;
    }
  }

  /**
   * Expects at least one project on the first call, since pid is taken from entry 0. The adapter
   * is not cleared here; callers do that before requesting, either by creating a new adapter in
   * onStart or by calling clear in the project popup.
   */
  @Override
  public void sellDetailSucceed(List<SaleProjectListBean> saleProjectListBeans, List<SalePeriodListBean> salePeriodListBeans, Map<String, JSONArray> screenMap) {
    if (pid == null) {
      this.saleProjectListBeans = saleProjectListBeans;
      pid = saleProjectListBeans.get(0).getId();
    }
    // A project load brings a new period list, so period and building are reset to that list's
    // first entries. period_id and building_id stay null when there is no period or building.
    period_id = null;
    building_id = null;
    selectPeriodId = 0;
    selectBuildingId = 0;
    this.salePeriodListBeans = salePeriodListBeans;
    // The info text joins the project and period with a comma but puts no separator before the
    // building. For example, project "A", period "P1" and building "B2" give "A,P1B2".
    String info = this.saleProjectListBeans.get(selectPid).getName();
    if (salePeriodListBeans != null && salePeriodListBeans.size() != 0) {
      info += "," + salePeriodListBeans.get(0).getName();
      period_id = salePeriodListBeans.get(0).getId();
      if (salePeriodListBeans.get(0).getBuildingList().size() != 0) {
        info += salePeriodListBeans.get(0).getBuildingList().get(0).getName();
        building_id = salePeriodListBeans.get(0).getBuildingList().get(0).getId();
      }
    }
    tvInfo.setText(info);
    // Both labels use the picked project (selectPid in the stored list), as setInfo() does.
    tvPid.setText(this.saleProjectListBeans.get(selectPid).getName());

    Map currentFangjialist = MapUtil.sortMapByKey(screenMap);

    final List<JSONArray> listValue = new ArrayList<JSONArray>();
    final List<String> listKey = new ArrayList<String>();
    List<Map.Entry> entryList = new ArrayList<Map.Entry>(currentFangjialist.entrySet());
    // floors in descending numeric order
    Collections.sort(entryList, new Comparator<Map.Entry>() {

      // Keys must parse as integers, or Integer.valueOf throws NumberFormatException. The larger
      // number sorts first; for keys "10" and "9", 10 > 9 returns -1, so floor 10 comes before
      // floor 9. The comparator never returns 0, which relies on map keys being distinct.
      @Override
      public int compare(Map.Entry o1, Map.Entry o2) {
        if (Integer.valueOf((String) o1.getKey()) > Integer.valueOf((String) o2.getKey())) {
          return -1;
        } else {
          return 1;
        }
      }
    });

    // Builds two lists in the same order, so index i in both refers to the same floor: its key and
    // its row data.
    for (int i = 0; i < entryList.size(); i++) {
      listValue.add((JSONArray) entryList.get(i).getValue());
      listKey.add((String) entryList.get(i).getKey());
    }
    adapter.addMapString(listKey);
    adapter.addAll(listValue);
  }

  /**
   * Clears the old rows and refills them with the same floor ordering as sellDetailSucceed.
   * Selection state is not touched here, because the click handlers set it before making the
   * request.
   */
  @Override
  public void screenBuildingSucceed(Map<String, JSONArray> screenMap) {
    adapter.clear();
    Map currentFangjialist = MapUtil.sortMapByKey(screenMap);

    final List<JSONArray> listValue = new ArrayList<JSONArray>();
    final List<String> listKey = new ArrayList<String>();
    List<Map.Entry> entryList = new ArrayList<Map.Entry>(currentFangjialist.entrySet());
    Collections.sort(entryList, new Comparator<Map.Entry>() {

      @Override
      public int compare(Map.Entry o1, Map.Entry o2) {
        if (Integer.valueOf((String) o1.getKey()) > Integer.valueOf((String) o2.getKey())) {
          return -1;
        } else {
          return 1;
        }
      }
    });

    for (int i = 0; i < entryList.size(); i++) {
      listValue.add((JSONArray) entryList.get(i).getValue());
      listKey.add((String) entryList.get(i).getKey());
    }
    adapter.addMapString(listKey);
    adapter.addAll(listValue);
  }

  /**
   * Does nothing. After a project pick the adapter was already cleared, so the table stays empty
   * while pid and selectPid already point at the new project.
   */
  @Override
  public void sellDetailFaild() {

  }

  @Override
  public void screenBuildingFaild() {

  }

  /**
   * Shows a toast and returns when no projects have loaded yet. While the list is open, tvPid
   * turns the main color with an up arrow, and the dismiss listener restores it. The popup matches
   * llSelect's width and llHeight's height and drops down under llSelect.
   */
  private void showPopup_pid() {

    if (saleProjectListBeans.size() == 0) {
      ToastUtil.showShort("暂无楼盘信息！");
      return;
    }
    tvPid.setTextColor(getResources().getColor(R.color.main_color));
    Drawable drawable = getResources().getDrawable(R.drawable.icon_up);
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    tvPid.setCompoundDrawables(null, null, drawable, null);

    LinearLayout mPopuLl = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.drop_list_product
            , null);
    ListView listView = (ListView) mPopuLl.findViewById(R.id.list);
    LinearLayout main_ll = (LinearLayout) mPopuLl.findViewById(R.id.ll_list);

    // Tapping the area around the list closes the popup.
    main_ll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });

    CommonAdapter<SaleProjectListBean> projectAdapter = new CommonAdapter<SaleProjectListBean>(this,
            saleProjectListBeans, R.layout.item_salecontrol_popup_list) {
      @Override
      public void convert(ViewHolder helper, SaleProjectListBean item, int pos) {
        helper.setText(R.id.tv_name, item.getName());
        // Marks the row at selectPid with the check icon.
        if (pos == selectPid) {
          helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        } else {
          helper.getView(R.id.iv_select).setVisibility(View.GONE);
        }
      }
    };
    listView.setAdapter(projectAdapter);
    PopupWindowUT popupWindowUT = new PopupWindowUT(this, mPopuLl);
    // The field is replaced each time a popup opens. The click and dismiss handlers call
    // popupWindow, so they act on whichever popup was created last.
    popupWindow = popupWindowUT.getPopupWindow();
    popupWindow.setWidth(llSelect.getWidth());
    popupWindow.setHeight(llHeight.getHeight());
    popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
    popupWindow.showAsDropDown(llSelect, 0, 0);

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // pid and selectPid change before the request, so sellDetailSucceed labels the result with
        // the new project. The table is cleared first because sellDetailSucceed only adds rows.
        pid = saleProjectListBeans.get(position).getId();
        selectPid = position;
        adapter.clear();
        salesControl.sellDetail(getApplicationContext(), regionId + "", pid + "");

        popupWindow.dismiss();
      }

    });

    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        tvPid.setTextColor(getResources().getColor(R.color.menu_text));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_down);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvPid.setCompoundDrawables(null, null, drawable, null);
      }
    });
  }

  /**
   * Shows a toast and returns when the current project has no periods. The highlight, sizing and
   * dismiss handling match the project popup.
   */
  private void showPopup_filter() {
    if (salePeriodListBeans == null || salePeriodListBeans.size() == 0) {
      ToastUtil.showShort("暂无筛选信息！");
      return;
    }
    tvBuilding.setTextColor(getResources().getColor(R.color.main_color));
    Drawable drawable = getResources().getDrawable(R.drawable.icon_up);
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    tvBuilding.setCompoundDrawables(null, null, drawable, null);
    LinearLayout mPopuLl = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.drop_sales_control_num, null);
    //period
    AddHeightGridView gv_first = (AddHeightGridView) mPopuLl.findViewById(R.id.gv_first);
    //building
    AddHeightGridView gv_second = (AddHeightGridView) mPopuLl.findViewById(R.id.gv_second);
    LinearLayout main_ll = (LinearLayout) mPopuLl.findViewById(R.id.ll_close);
    LinearLayout ll_main = (LinearLayout) mPopuLl.findViewById(R.id.ll_main);

    main_ll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });
    ll_main.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });

    // Highlights the period at selectPeriodId in green; all other periods are grey.
    CommonAdapter<SalePeriodListBean> periodAdapter = new CommonAdapter<SalePeriodListBean>(this,
            salePeriodListBeans, R.layout.item_drop_sales_control) {
      @Override
      public void convert(ViewHolder helper, SalePeriodListBean item, int pos) {
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);

        tvContent.setText(item.getName());
        if (pos == selectPeriodId) {
          tvContent.setTextColor(getResources().getColor(R.color.white));
          tvContent.setBackgroundResource(R.drawable.shape_item_green_with_corner);
        } else {
          tvContent.setTextColor(getResources().getColor(R.color.city_section));
          tvContent.setBackgroundResource(R.drawable.shape_item_grey_with_corner);
        }
      }
    };
    // A one-element array, so the anonymous period listener can swap in a new building adapter. A
    // plain local variable would have to be effectively final.
    CommonAdapter[] buildingAdapter = {setSecondAdapter()};

    gv_first.setAdapter(periodAdapter);

    gv_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectPeriodId must be set before setSecondAdapter, which reads it. The building choice
        // resets to the first entry of the new period.
        selectPeriodId = position;
        selectBuildingId = 0;
        period_id = salePeriodListBeans.get(position).getId();
        periodAdapter.notifyDataSetChanged();
        buildingAdapter[0] = setSecondAdapter();
        gv_second.setAdapter(buildingAdapter[0]);
        // When the new period has no buildings, building_id is cleared and none is sent.
        building_id = null;
        if (salePeriodListBeans.get(position).getBuildingList().size() != 0) {
          building_id = salePeriodListBeans.get(position).getBuildingList().get(0).getId();
        }
        salesControl.screenBuilding(getApplicationContext(), period_id + "", pid + "", building_id == null ? null : building_id + "");
        // The popup stays open after a period pick so a building can be chosen next. Only a
        // building pick closes it.
        setInfo();

      }
    });
    gv_second.setAdapter(buildingAdapter[0]);
    gv_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectBuildingId = position;
        // Looks up the building in the building list of the currently selected period.
        building_id = salePeriodListBeans.get(selectPeriodId).getBuildingList().get(position).getId();
        buildingAdapter[0].notifyDataSetChanged();
        salesControl.screenBuilding(getApplicationContext(), period_id + "", pid + "", building_id + "");
        setInfo();
        popupWindow.dismiss();
      }
    });

    PopupWindowUT popupWindowUT = new PopupWindowUT(this, mPopuLl);
    popupWindow = popupWindowUT.getPopupWindow();
    popupWindow.setWidth(llSelect.getWidth());
    popupWindow.setHeight(llHeight.getHeight());
    popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
    popupWindow.showAsDropDown(llSelect, 0, 0);

    //弹窗消失时 text 变回原来的颜色和图标
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        tvBuilding.setTextColor(getResources().getColor(R.color.menu_text));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_down);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvBuilding.setCompoundDrawables(null, null, drawable, null);
      }
    });
  }

  /**
   * Builds a grid adapter over the buildings of the period at selectPeriodId. convert reads each
   * name from that period's list by position instead of from item, which is why the period
   * listener creates a new adapter whenever the period changes.
   */
  private CommonAdapter setSecondAdapter() {
    CommonAdapter<SalePeriodListBean.BuildingListBean> buildingAdapter = new CommonAdapter<SalePeriodListBean.BuildingListBean>(this,
            salePeriodListBeans.get(selectPeriodId).getBuildingList(), R.layout.item_drop_sales_control) {
      @Override
      public void convert(ViewHolder helper, SalePeriodListBean.BuildingListBean item, int pos) {
        // An empty building list leaves the cell unfilled.
        if (salePeriodListBeans.get(selectPeriodId).getBuildingList().size() == 0) {
          return;
        }
        SalePeriodListBean.BuildingListBean bean = salePeriodListBeans.get(selectPeriodId).getBuildingList().get(pos);
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);

        tvContent.setText(bean.getName());
        if (pos == selectBuildingId) {
          tvContent.setTextColor(getResources().getColor(R.color.white));
          tvContent.setBackgroundResource(R.drawable.shape_item_green_with_corner);
        } else {
          tvContent.setTextColor(getResources().getColor(R.color.city_section));
          tvContent.setBackgroundResource(R.drawable.shape_item_grey_with_corner);
        }
      }
    };
    return buildingAdapter;
  }

  /**
   * Rebuilds the info text from the list positions, in the same format as sellDetailSucceed. For
   * example, selectPid 0 on project "A", selectPeriodId 1 on period "P2" and selectBuildingId 0 on
   * building "B1" give "A,P2B1". selectBuildingId must be a valid index into the selected period's
   * building list.
   */
  public void setInfo() {
    String info = saleProjectListBeans.get(selectPid).getName();
    if (salePeriodListBeans.size() != 0) {
      info += "," + salePeriodListBeans.get(selectPeriodId).getName();
      if (salePeriodListBeans.get(selectPeriodId).getBuildingList().size() != 0) {
        info += salePeriodListBeans.get(selectPeriodId).getBuildingList().get(selectBuildingId).getName();
      }
    }
    tvInfo.setText(info);
  }
}
