/*
 * Collects a customer recommendation (name, phone, sex, remark, one or more buildings and an
 * optional sales consultant) and submits it to the server once the user confirms a rules dialog.
 * onCreate may seed the building choice from an incoming HouseDetailInfo. initView then wires the
 * views and asks the Recommend presenter for the rule text, which comes back through
 * ruleMessageSuccess and builds the dialog. Picker screens are started with request codes 100 to
 * 103, and onActivityResult copies their results into the form. saveRecommend validates the form,
 * and RecommendExcuteTask posts it off the main thread, clearing the form on success.
 */
package com.za.house.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.R;
import com.za.house.WebActivity;
import com.za.house.model.BuildingListBean;
import com.za.house.model.HistoryCustomerBean;
import com.za.house.model.HouseDetailInfo;
import com.za.house.model.SaleProjectListBean;
import com.za.house.netView.RecommendView;
import com.za.house.network.NetUtil;
import com.za.house.network.ProgressAsyncTask;
import com.za.house.network.ThreadExecutor;
import com.za.house.network.connector.RecommendCustomerConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.presenter.presenter.Recommend;
import com.za.house.presenter.presenterImpl.RecommendImpl;
import com.za.house.ui.base.BaseActivity;
import com.za.house.ui.widget.popupwindow.RecommendRuleDialog;
import com.za.house.util.ActivityToUtil;
import com.za.house.util.TString;
import com.za.house.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐客户
 */

public class RecommendActivity extends BaseActivity
        implements View.OnClickListener,RecommendView {

    /**
     * Sex code sent with the recommendation: the rgSex listener sets 1 for the male button and 2
     * for any other check; it starts at 1.
     */
    private int sex = 1;
    private RadioGroup rgSex;
    private ImageView ivAdd;
    private EditText etUser,etPhone,etRemark;
    private TextView tvLastInput,tvRecommendHouse;
    private Button btnAgree;
    private ImageView ivMoreBuilding;
    /**
     * Buildings to recommend. The first element's id is the project id for the consultant picker,
     * and a request 102 result replaces the whole list.
     */
    private List<BuildingListBean> selected;
    /**
     * Stays null until ruleMessageSuccess runs; while it is null, saveRecommend validates the form
     * but submits nothing.
     */
    private RecommendRuleDialog.Builder recommendRulebuilder;
    private HouseDetailInfo houseDetailInfo;

    // bound by RecommendActivity_ViewBinding
    RadioButton rbMale;
    RadioButton rbFemale;
    TextView tvTitle;
    TextView tvSelectSale;
    RadioButton rbSale1;
    RadioButton rbSale2;
    RadioGroup rgSale;
    RelativeLayout rlSelectSale;
    /**
     * Consultant id sent with the recommendation; null means no consultant, which is the case
     * whenever rbSale1 is not checked.
     */
    Integer sid=null;
    Recommend recommend;
    /**
     * Consultant chosen through request 103; clearData resets it to null.
     */
    SaleProjectListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recomment);
        ButterKnife.bind(this);
        // When the "INTENT_TYPE_PAR" parcel is present, selected holds one bean with only the
        // house id, so the building check passes without opening a picker.
        houseDetailInfo = getIntent().getParcelableExtra("INTENT_TYPE_PAR");
        if (houseDetailInfo!=null) {
            selected = new ArrayList<>();

            BuildingListBean bean = new BuildingListBean();
            bean.setId(houseDetailInfo.getId());

            selected.add(bean);

        }
        initView();
    }

    private void initView() {
        // tvTitle and the other bound fields are set by ButterKnife.bind, so initView must run
        // after it.
        tvTitle.setText("推荐客户");
        rgSex = (RadioGroup) findViewById(R.id.rg_sex);
        ivAdd = (ImageView) findViewById(R.id.iv_changes);
        etUser = (EditText) findViewById(R.id.et_user);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etRemark = (EditText) findViewById(R.id.et_remark);
        tvLastInput = (TextView) findViewById(R.id.tv_input);
        tvRecommendHouse = (TextView) findViewById(R.id.tv_recommend_house);
        btnAgree = (Button) findViewById(R.id.btn_agree);
        ivMoreBuilding = (ImageView) findViewById(R.id.iv_more_building);

        ivMoreBuilding.setVisibility(View.INVISIBLE);

        findViewAndClick(R.id.rl_select_house, this);
        findViewAndClick(R.id.rl_select_sale, this);
        findViewAndClick(R.id.tv_user_protocol, this);
        // Caps the remark at 200 characters, the same limit the remaining-count text at the
        // counter is computed from.
        etRemark.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(200)
        });
        initListener();
        if (houseDetailInfo!=null){
            tvRecommendHouse.setText(houseDetailInfo.getName());
        }
        // Checking rb_sale1 shows the consultant row; any other check hides it.
        rgSale.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.rb_sale1){
                    rlSelectSale.setVisibility(View.VISIBLE);
                }else {
                    rlSelectSale.setVisibility(View.GONE);
                }
            }
        });
        recommend = new RecommendImpl(this);
        // The reply arrives later through ruleMessageSuccess or ruleMessagefaild.
        recommend.ruleMessage(this);
    }

    private void initListener() {
        ivAdd.setOnClickListener(this);
        btnAgree.setOnClickListener(this);

        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_male) {
                    sex = 1;
                } else {
                    sex =2;
                }
            }
        });

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining count is 200 minus the current length, e.g. 37 characters typed gives
                // 163.
                int len = 200 - etRemark.getText().toString().length();
                tvLastInput.setText("剩余" + len + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_changes:
                showChooseFrom();
                break;
            case R.id.btn_agree:
                saveRecommend();
                break;
            case R.id.rl_select_sale:
                // The consultant list is looked up by project, so a building must be chosen first;
                // only the first selected building's id is sent.
                if (selected == null || selected.size() == 0) {
                    ToastUtil.showShort("请先选择推荐楼盘");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("pid", selected.get(0).getId());
                startActivityForResult(new Intent(this, ProjectSaleAT.class).putExtras(bundle), 103);
                break;
            case R.id.tv_user_protocol:
                WebActivity.startWeb(this, "用户协议", NetUtil.getWebsitePrefix(getString(R.string.user_protocol)));
                break;
        }
    }


    /**
     * Checks run in order: name, phone, buildings, remark, then a consultant when rbSale1 is
     * checked. The first failure shows a toast and returns without submitting.
     */
    private void saveRecommend() {
        final String userName = etUser.getText().toString();
        if (TString.isEmpty(userName)) {
            ToastUtil.showToast(this, "推荐的客户姓名不能为空!");
            return;
        }
        final String phone = etPhone.getText().toString();

        if (TString.isEmpty(phone)) {
            ToastUtil.showToast(this, "手机号码不能为空!");
            return;
        }
        if (selected == null || selected.size() == 0) {
            ToastUtil.showToast(this, "推荐楼盘不能为空!");
            return;
        }
        final String remark = etRemark.getText().toString();
        if (TString.isEmpty(remark)) {
            ToastUtil.showToast(this, "推荐备注不能为空!");
            return;
        }

        // Reset on every attempt so a consultant from an earlier attempt is not sent after rbSale2
        // has been chosen.
        sid=null;
        if (rbSale1.isChecked()){
            if (bean==null){
                ToastUtil.showShort("请选择销售顾问！");
                return;
            }
            sid=bean.getId();
        }

        if (recommendRulebuilder != null) {
            // The listener is replaced on each call, so confirming submits the values captured by
            // this call.
            recommendRulebuilder.setOncheckPopupListener(new RecommendRuleDialog.Builder.OnClickPopupListener() {
                @Override
                public void onConfirm() {
                    toRecommendExcuteTask(userName, phone, remark,sid);
                }
            });
            recommendRulebuilder.create().show();
        }

    }

    private void toRecommendExcuteTask(String user, String phone, String remark, Integer sid) {
        // From HONEYCOMB on, the task runs on the shared ThreadExecutor; older versions use the
        // default execute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            new RecommendExcuteTask(this, user, sex, phone, selected, remark,sid)
                    .executeOnExecutor(ThreadExecutor.getExecutor());
        else
            new RecommendExcuteTask(this, user, sex, phone, selected, remark,sid)
                    .execute();
    }

    /**
     * Holds a snapshot of the form values taken when it is built and submits them in the
     * background, with the progress handling of ProgressAsyncTask.
     */
    private class RecommendExcuteTask extends ProgressAsyncTask<Void, Void, ResponseResult> {
        private Activity activity;
        private String name, mobile, remark;
        private int sex;
        private List<BuildingListBean> pid;
        private Integer sid;

        public RecommendExcuteTask(Activity activity, String name, int sex, String mobile, List<BuildingListBean> pid, String remark, Integer sid) {
            super(RecommendActivity.this);
            this.activity = activity;
            this.name = name;
            this.mobile = mobile;
            this.pid = pid;
            this.remark = remark;
            this.sex = sex;
            this.sid=sid;
        }

        @Override
        protected ResponseResult doInBackground(Void... params) {
            return RecommendCustomerConnector.submit(activity, name, sex, mobile, pid, remark,sid);
        }

        @Override
        protected void onPostExecute(ResponseResult result) {
            super.onPostExecute(result);
            // A null result also takes the error branch and is passed to showResponseErrorMessage.
            if (result != null && result.isSuccess()) {
                ToastUtil.showToast(activity, result.getText());
                // Only the text fields and the consultant are cleared; sex, buildings and the
                // consultant radio choice keep their values.
                clearData();
            } else {
                NetUtil.showResponseErrorMessage(activity, result);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called by the back button listener in RecommendActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void ruleMessageSuccess(String title, String message, String ruleTitle) {
        // Each successful reply replaces the builder, so the dialog shows the latest rule text.
        recommendRulebuilder = new RecommendRuleDialog.Builder(this, title, message, ruleTitle);
    }

    @Override
    public void ruleMessagefaild() {

    }

    /**
     * sid is not reset here; saveRecommend sets it again before each submission.
     */
    public void clearData(){
        etUser.setText("");
        etPhone.setText("");
        etRemark.setText("");
        bean=null;
        tvSelectSale.setText("");
    }

    /**
     * 选择来源对话框
     */
    private void showChooseFrom() {
        // 初始化选择对话框
        String[] items = {"从历史客户中添加", "从手机通讯录中添加"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // Item 0 opens the history picker (request 100); item 1 opens the contact picker (request
        // 101).
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which==0){
                    ActivityToUtil.startActivityWithResult(RecommendActivity.this,HistoryCustomerAT.class,100);
                }else {
                    goToContact();
                }
            }
        });
        dialog.create().show();
    }

    /**
     * 前往通讯录
     */
    private void goToContact() {
        // If the pick intent cannot be started, the exception is printed and the form is
        // unchanged.
        try {

            Uri uri = ContactsContract.Contacts.CONTENT_URI;
            Intent intent = new Intent(Intent.ACTION_PICK, uri);
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes anything, and the request code decides which field is filled.
        switch (resultCode) {
            case RESULT_OK:
                if (100 == requestCode) {//选择历史信息
                    // The history picker returns the customer as a JSON string under
                    // "HistoryCustomerBean". Checking a radio button also fires the rgSex
                    // listener, which sets sex to 1 or 2 again.
                    HistoryCustomerBean hcBean = JSON.parseObject(data.getStringExtra("HistoryCustomerBean"),HistoryCustomerBean.class);

                    etPhone.setText(hcBean.getMobile());
                    etUser.setText(hcBean.getName());
                    sex = hcBean.getSex();
                    if (sex == 1) {
                        rbMale.setChecked(true);
                    } else {
                        rbFemale.setChecked(true);
                    }
                } else if (101 == requestCode) { // 选择通讯录
                    String[] contacts = getPhoneContacts(data.getData());
                    etUser.setText(contacts[0]);
                    // Spaces are removed from the number, e.g. "138 0013 8000" becomes
                    // "13800138000".
                    String handPhone = contacts[1].replaceAll(" ", "");
                    etPhone.setText(handPhone);

                } else  if (102 == requestCode) {
                    // The returned list replaces selected, and its names are joined with newlines,
                    // e.g. A, B, C gives "A\nB\nC".
                    selected = data.getParcelableArrayListExtra("BuildingListBean");
                    if (selected != null && selected.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < selected.size(); i++) {
                            if (i != selected.size()-1) {
                                sb.append(selected.get(i).getName());
                                sb.append("\n");
                            } else {
                                sb.append(selected.get(i).getName());
                            }
                        }
                        tvRecommendHouse.setText(sb.toString());
                    }
                }else if (103==requestCode){
                    // The consultant comes back as a JSON string under "SaleProjectListBean" and
                    // its name is shown in tvSelectSale.
                    bean=JSONObject.parseObject(data.getStringExtra("SaleProjectListBean"),SaleProjectListBean.class);
                    tvSelectSale.setText(bean.getName());
                }

                break;
            case RESULT_CANCELED:
                break;
            default:
                break;
        }
    }

    /**
     * 得到手机通讯录联系人信息
     */
    private String[] getPhoneContacts(Uri uri) {
        // Index 0 holds the display name and index 1 the first phone number found.
        String[] contact = new String[2];
        // 得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        // 取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            // 取得联系人姓名
            int nameFieldColumnIndex = cursor
                    .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            // 取得电话号码
            String ContactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            // Phone rows are looked up by the contact's _ID through CONTACT_ID.
            Cursor phone = cr
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                    + "=" + ContactId, null, null);
            if (phone != null) {
                // A contact without a number has no phone row: its number is left empty.
                contact[1] = phone.moveToFirst() ? phone
                        .getString(phone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) : "";

            }
            phone.close();
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
