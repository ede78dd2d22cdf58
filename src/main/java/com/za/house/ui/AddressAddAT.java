/*
 * Collects a recipient name, mobile number, region and street address, checks them, and sends them
 * through the AddressAdd presenter as a new address or as an edit of an existing one. In edit mode
 * the activity registers with EventBus, and the sticky AddressEditET fills the form and the id to
 * update. The region comes from SelectCity in three chained requests: each answer opens a dialog,
 * and the choice made there triggers the next request. A success callback shows a toast and closes
 * the screen.
 */
package com.za.house.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.app.event.AddressEditET;
import com.za.house.base.BaseAT;
import com.za.house.model.AddressListBean;
import com.za.house.model.CityBean;
import com.za.house.netView.AddressAddView;
import com.za.house.netView.SelectCityView;
import com.za.house.presenter.presenter.AddressAdd;
import com.za.house.presenter.presenter.SelectCity;
import com.za.house.presenter.presenterImpl.AddressAddImpl;
import com.za.house.presenter.presenterImpl.SelectCityImpl;
import com.za.house.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigInteger;
import java.util.List;

/**
 * Adds a shipping address, or edits the one in the sticky AddressEditET when "type" is "2". The
 * region is picked province, then city, then district.
 */
public class AddressAddAT extends BaseAT implements AddressAddView, SelectCityView {

    TextView tvTitle;
    EditText etName;
    EditText etMobile;
    TextView tvRegion;
    EditText etAddress;
    CheckBox cbDefault;

    AddressAdd addressAdd;
    SelectCity selectCity;
    /**
     * True when the intent's type extra is "2". It selects the edit path for both EventBus
     * registration and saving.
     */
    boolean edit;
    /**
     * Id of the address being edited. Only the sticky event sets it, and it is not sent when
     * adding.
     */
    int id;
    /**
     * Region names chosen so far. A null district means the three-step choice is not complete.
     */
    String province, city, district;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // edit is read after super.onCreate, so registration depends on initView having already
        // run by then. onDestroy repeats the same check, which keeps register and unregister
        // paired.
        if (edit) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_address_add);
    }

    @Override
    public void initPresenter() {
        addressAdd = new AddressAddImpl(this);
        selectCity = new SelectCityImpl(this);
    }

    @Override
    public void initView() {
        edit = "2".equals(getIntent().getStringExtra("type"));
        tvTitle.setText(edit ? "编辑收货地址" : "新增收货地址");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (edit) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky, so an AddressEditET posted earlier is delivered as soon as the activity registers.
     * It runs on the main thread because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventBusReceive(AddressEditET et) {
        AddressListBean bean = et.getBean();
        id = bean.getId();
        etName.setText(bean.getName());
        etMobile.setText(bean.getMobile());
        province = bean.getProvince();
        city = bean.getCity();
        // Loading all three names makes district non-null, so an edited address can be saved
        // without picking the region again.
        district = bean.getDistrictn();
        tvRegion.setText(province + " " + city + " " + district);
        etAddress.setText(bean.getAddress());
        cbDefault.setChecked(bean.getIs_default() == 1);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_region:
                // 1 = province; no parent region
                selectCity.selectcity(1, this, null);
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    void save() {
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // Checks run in order and stop at the first failure, showing one toast: name, then an
        // 11-digit mobile, then a chosen district, then street text.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort("请输入收货人");
        } else if (mobile.length() != 11 || !TextUtils.isDigitsOnly(mobile)) {
            ToastUtil.showShort("请输入正确的手机号");
        } else if (district == null) {
            ToastUtil.showShort("请选择所在地区");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort("请输入详细地址");
        } else {
            int isDefault = cbDefault.isChecked() ? 1 : 0;
            if (edit) {
                // The mobile is sent as a BigInteger because an 11-digit number can exceed the int
                // maximum of 2147483647.
                addressAdd.ediAddress(this, name, new BigInteger(mobile), province, city, district, address, isDefault, id);
            } else {
                addressAdd.add_address(this, name, new BigInteger(mobile), province, city, district, address, isDefault);
            }
        }
    }

    /**
     * Lists the regions in a dialog; picking one loads its children at the next level (2 = city,
     * 3 = district), and the district ends the choice.
     */
    void showRegions(final List<CityBean> list, final int type) {
        // An empty level opens no dialog, which leaves district null and so blocks saving.
        if (list.isEmpty()) return;
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getRegion_name();
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CityBean region = list.get(which);
                if (type == 1) {
                    province = region.getRegion_name();
                    // Re-picking a higher level clears the lower ones, so a stale city or district
                    // cannot stay paired with a new province.
                    city = null;
                    district = null;
                } else if (type == 2) {
                    city = region.getRegion_name();
                    district = null;
                } else {
                    // Level 3 ends the chain: the region label is refreshed only here, and no
                    // further request is made.
                    district = region.getRegion_name();
                    tvRegion.setText(province + " " + city + " " + district);
                    return;
                }
                // Requests the children of the chosen region. For example, a province picked at
                // level 1 asks for level 2, whose answer arrives in getCitySucceed and reopens
                // this dialog with type 2.
                selectCity.selectcity(type + 1, AddressAddAT.this, region.getRegion_id());
            }
        }).show();
    }

    @Override
    public void getProvinceSucceed(List<CityBean> list) {
        showRegions(list, 1);
    }

    @Override
    public void getCitySucceed(List<CityBean> list) {
        showRegions(list, 2);
    }

    @Override
    public void getAreaSucceed(List<CityBean> list) {
        showRegions(list, 3);
    }

    @Override
    public void selectCityFaild() {
    }

    @Override
    public void add_addressFaild() {
    }

    @Override
    public void add_addressSucceed() {
        ToastUtil.showShort("保存成功");
        finish();
    }

    @Override
    public void ediAddressFaild() {
    }

    @Override
    public void ediAddressSucceed() {
        ToastUtil.showShort("保存成功");
        finish();
    }
}
