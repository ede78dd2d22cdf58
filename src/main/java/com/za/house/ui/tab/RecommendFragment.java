/*
 * Collects a customer referral (name, phone, sex, remark, one or more buildings and an optional
 * sales adviser) and submits it in the background. onCreateView inflates and caches the root view,
 * binds widgets and asks the Recommend presenter for rule text. When that text arrives in
 * ruleMessageSuccess, a dialog builder is kept, and saveRecommend submits only after the user
 * confirms that dialog. Picker screens answer through onActivityResult by request code: 100 for a
 * history customer, 101 for a contact, 102 for buildings and 103 for an adviser. An EventBus event
 * can also set the adviser, and a successful submit empties the form through clearData.
 */
package com.za.house.ui.tab;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.R;
import com.za.house.WebActivity;
import com.za.house.app.event.CheckedProjectSaleET;
import com.za.house.model.HistoryCustomerBean;
import com.za.house.model.RecommendBuildingBean;
import com.za.house.model.SaleProjectListBean;
import com.za.house.netView.RecommendView;
import com.za.house.network.NetUtil;
import com.za.house.network.ProgressAsyncTask;
import com.za.house.network.ThreadExecutor;
import com.za.house.network.connector.RecommendCustomerConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.presenter.presenter.Recommend;
import com.za.house.presenter.presenterImpl.RecommendImpl;
import com.za.house.ui.HistoryCustomerAT;
import com.za.house.ui.ProjectSaleAT;
import com.za.house.ui.base.BaseFragment;
import com.za.house.ui.widget.popupwindow.RecommendRuleDialog;
import com.za.house.util.EditTextUtils;
import com.za.house.util.TString;
import com.za.house.util.ToastUtil;
import com.za.house.view.RecommendBuildingActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class RecommendFragment extends BaseFragment implements View.OnClickListener, RecommendView {

    private EditText etUser;
    private EditText etPhone;
    private ImageView ivAdd;
    private EditText etRemark;
    private TextView tvLastInput;
    private Button btnAgree;
    private TextView tvRecommendHouse;
    private RadioGroup rgSex;
    private ImageView ivMoreBuilding;
    private int sex = 1; //1为男；2为女；
    /**
     * 0 hides the back area; any other value hides the bound 'view' and makes the back area finish
     * the host activity. It is read from the arguments in onCreateView.
     */
    private int source = 0;
    /**
     * Buildings returned by the picker under request 102. It is null until a choice is made and
     * again after clearData; only the first entry's id is passed to the adviser picker.
     */
    private List<RecommendBuildingBean> selected;
    /**
     * These package-private widgets are filled by RecommendFragment_ViewBinding through
     * ButterKnife.bind, not by findViewById, and are set back to null on unbind.
     */
    RadioButton rbSale2;
    RadioButton rbSale1;
    Recommend recommend;
    RadioButton rbMale;
    RadioButton rbFemale;
    TextView tvSelectSale;
    RadioGroup rgSale;
    RelativeLayout rlSelectSale;
    LinearLayout llLeft;
    TextView tvTitle;
    Unbinder unbinder;
    Unbinder unbinder1;
    View view;
    private JSONArray pid;
    private RecommendRuleDialog.Builder recommendRulebuilder;
    /**
     * The chosen sales adviser. It is reset to null whenever the building list changes, so an
     * adviser picked for an earlier building is not submitted.
     */
    SaleProjectListBean bean;
    /**
     * Adviser id sent with the submit. It is recomputed on each save and stays null unless rbSale1
     * is checked.
     */
    Integer sid = null;

    /**
     * source is stored in the arguments rather than a field, so onCreateView can still read it
     * after the system recreates the fragment.
     */
    public static RecommendFragment newInstance(int source) {
        Bundle args = new Bundle();
        args.putInt("source", source);
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept across view destruction. Only the first inflate runs initView and
        // initListener, so listeners and the rule request are set up once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recomment, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView(rootView);
            initListener();

        } else {//缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            unbinder = ButterKnife.bind(this, rootView);
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // getArguments must be set, as newInstance does, or this line fails.
        source = getArguments().getInt("source");
        // The guard prevents a second registration when the view is recreated; the only unregister
        // is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder1 = ButterKnife.bind(this, rootView);
        if (source == 0) {
            llLeft.setVisibility(View.GONE);

        } else {
            view.setVisibility(View.GONE);
            llLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });

        }
        tvTitle.setText("推荐客户");
        return rootView;
    }

    private void initView(View view) {
        // this.view is the bound field, not the parameter, so binding must run before initView, as
        // it does in onCreateView.
        this.view.setVisibility(View.VISIBLE);
        rgSex = (RadioGroup) view.findViewById(R.id.rg_sex);
        ivAdd = (ImageView) view.findViewById(R.id.iv_changes);
        etUser = (EditText) view.findViewById(R.id.et_user);
        etPhone = (EditText) view.findViewById(R.id.et_phone);
        etRemark = (EditText) view.findViewById(R.id.et_remark);
        tvLastInput = (TextView) view.findViewById(R.id.tv_input);
        tvRecommendHouse = (TextView) view.findViewById(R.id.tv_recommend_house);
        btnAgree = (Button) view.findViewById(R.id.btn_agree);
        ivMoreBuilding = (ImageView) view.findViewById(R.id.iv_more_building);
        view.findViewById(R.id.rl_select_house).setOnClickListener(this);
        view.findViewById(R.id.rl_select_sale).setOnClickListener(this);
        view.findViewById(R.id.tv_user_protocol).setOnClickListener(this);
        // The 200 limit matches the countdown in the remark watcher.
        etRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        // Only the rb_sale1 choice shows the adviser row; every other checked id hides it.
        rgSale.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_sale1){
                    rlSelectSale.setVisibility(View.VISIBLE);
                }else {
                    rlSelectSale.setVisibility(View.GONE);
                }
            }
        });


        // Rule text is fetched once, and the answer comes back through ruleMessageSuccess or
        // ruleMessagefaild.
        recommend = new RecommendImpl(this);
        recommend.ruleMessage(getContext());

    }

    private void initListener() {
        ivAdd.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        ivMoreBuilding.setOnClickListener(this);
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any id other than rb_male, including -1 when the group is cleared, maps to 2.
                if (i == R.id.rb_male) {
                    sex = 1;
                } else {
                    sex = 2;
                }

            }
        });

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the whole field text, and the 200-character filter keeps the result
                // between 0 and 200. For example, 35 characters shows 165 remaining.
                int v = 200 - etRemark.getText().toString().length();
                tvLastInput.setText("剩余" + v + "字");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_changes:
                showChooseFrom();
                break;
            case R.id.btn_agree:
                saveRecommend();
                break;
            case R.id.iv_more_building:
            // Both the arrow icon and the row open the building picker under request 102.
            case R.id.rl_select_house:
                startActivityForResult(RecommendBuildingActivity.class, null, 102);
                break;
            case R.id.tv_user_protocol:
                WebActivity.startWeb(getActivity(), "用户协议", NetUtil.getWebsitePrefix(getString(R.string.user_protocol)));
                break;
            case R.id.rl_select_sale:
                // The adviser list depends on a building, so the first selected building's id is
                // passed as pid.
                if (selected == null || selected.size() == 0){
                    ToastUtil.showShort("请先选择推荐楼盘");
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt("pid",selected.get(0).getId());
                startActivityForResult(ProjectSaleAT.class, bundle2, 103);
                break;

            default:
                break;
        }
    }

    /**
     * Checks name, phone, building list and remark in that order and stops with a toast at the
     * first empty one. When rbSale1 is checked, an adviser must also be chosen. The submit runs
     * only from the rule dialog's confirm button, so nothing is sent while recommendRulebuilder is
     * null.
     */
    private void saveRecommend() {
        final String userName = etUser.getText().toString();

        if (TString.isEmpty(userName)) {
            ToastUtil.showToast(getActivity(), "推荐的客户姓名不能为空!");
            return;
        }

        final String phone = etPhone.getText().toString();
        if (TString.isEmpty(phone)) {
            ToastUtil.showToast(getActivity(), "手机号码不能为空!");
            return;
        }

        if (selected == null || selected.size() == 0) {
            ToastUtil.showToast(getActivity(), "推荐楼盘不能为空!");
            return;
        }

        final String remark = etRemark.getText().toString();
        if (TString.isEmpty(remark)) {
            ToastUtil.showToast(getActivity(), "推荐备注不能为空!");
            return;
        }
        // Reset first, so an adviser id from an earlier save does not carry over when rbSale2 is
        // chosen.
        sid = null;
        if (rbSale1.isChecked()){
            if (bean == null){
                ToastUtil.showShort("请选择销售顾问！");
                return;
            }
            sid = bean.getId();
        }
        if (recommendRulebuilder != null) {
            recommendRulebuilder.setOncheckPopupListener(new RecommendRuleDialog.Builder.OnClickPopupListener() {
                @Override
                public void onConfirm() {
                    toRecommendExcuteTask(userName, phone, remark, sid);
                }
            });
            recommendRulebuilder.create().show();
        }
    }


    /**
     * sex and selected are read from the fields at confirm time. From Honeycomb on, the shared
     * ThreadExecutor pool runs the task; older versions use execute().
     */
    private void toRecommendExcuteTask(String userName, String phone, String remark, Integer sid) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            new RecommendExcuteTask(userName, sex, phone, selected, remark, sid).executeOnExecutor(ThreadExecutor.getExecutor());
        } else {
            new RecommendExcuteTask(userName, sex, phone, selected, remark, sid).execute();
        }
    }

    /**
     * Holds copies of the form values taken at confirm time, runs the submit off the main thread
     * and reports the outcome on the main thread.
     */
    private class RecommendExcuteTask extends ProgressAsyncTask<Void, Void, ResponseResult> {
        private String name;
        private String mobile;
        private List<RecommendBuildingBean> pid;
        private String remark;
        private int sex;//1 男， 2 女
        private Integer sid;

        public RecommendExcuteTask(String name, int sex, String mobile, List<RecommendBuildingBean> pid, String remark, Integer sid) {
            super(getActivity());
            this.name = name;
            this.mobile = mobile;
            this.pid = pid;
            this.remark = remark;
            this.sex = sex;
            this.sid = sid;
        }

        @Override
        protected ResponseResult doInBackground(Void... voids) {
            // A null result from the connector is handled in onPostExecute as an error.
            return RecommendCustomerConnector.submit1(getActivity(), name, sex, mobile, pid, remark,sid);
        }

        @Override
        protected void onPostExecute(ResponseResult responseResult) {

            super.onPostExecute(responseResult);
            // Only a non-null success result shows the server text and clears the form. Both null
            // and failure go to NetUtil's error message.
            if (responseResult != null && responseResult.isSuccess()) {
                ToastUtil.showToast(getActivity(), responseResult.getText());
                clearData();
            } else {
                NetUtil.showResponseErrorMessage(getActivity(), responseResult);
            }
        }
    }

    /**
     * Releases the binding made by the latest onCreateView, while rootView itself stays cached for
     * reuse.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only the builder is stored; a new dialog is created from it on each save.
     */
    @Override
    public void ruleMessageSuccess(String title, String title2, String title3) {
        //初始化弹窗
        recommendRulebuilder = new RecommendRuleDialog.Builder(getContext(), title, title2, title3);
    }

    /**
     * On failure the builder stays null, so saveRecommend shows no dialog and sends nothing.
     */
    @Override
    public void ruleMessagefaild() {

    }

    /**
     * 清空
     */

    public void clearData() {
        // Sex and the sale radio choice keep their state. Only the text fields, the building list
        // and the adviser are reset.
        etUser.setText("");
        etPhone.setText("");
        selected = null;
        tvRecommendHouse.setText("");
        etRemark.setText("");
        bean = null;
        tvSelectSale.setText("");
    }

    private void showChooseFrom() {
        // Index 0 opens the history customers, index 1 the phone contacts.
        final String[] array = {"从历史客户中添加", "从手机通讯录中添加"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(array, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == 0) {
                    startActivityForResult(HistoryCustomerAT.class, null, 100);
                } else {
                    goToContact();
                }
            }
        });
        builder.create().show();
    }

    private void goToContact() {

        // Any exception while starting the picker, such as no app handling ACTION_PICK, is printed
        // and otherwise ignored.
        try {
            Uri uri = ContactsContract.Contacts.CONTENT_URI;
            Intent intent = new Intent(Intent.ACTION_PICK,
                    uri);
            startActivityForResult(intent, 101);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Cancelled results leave the form unchanged.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {

                case 100:
                    // The history screen returns the customer as a JSON string extra, which
                    // fastjson parses.
                    HistoryCustomerBean bean = JSON.parseObject(data.getStringExtra("HistoryCustomerBean"), HistoryCustomerBean.class);
                    etUser.setText(bean.getName());
                    etPhone.setText(bean.getMobile());
                    sex = bean.getSex();
                    // Any sex value other than 1 checks the female button.
                    if (sex == 1) {
                        rbMale.setChecked(true);
                    } else {

                        rbFemale.setChecked(true);
                    }
                    EditTextUtils.setLastSelection(etUser);
                    break;

                case 101:
                    Uri contactData = data.getData();
                    // getPhoneContacts gives the name at index 0 and the first phone number at
                    // index 1. Spaces are removed from the number, so "138 0000 0000" becomes
                    // "13800000000".
                    String[] name_phone = getPhoneContacts(contactData);
                    etUser.setText(name_phone[0]);
                    String mobile = name_phone[1].replaceAll(" ", "");
                    etPhone.setText(mobile);
                    EditTextUtils.setLastSelection(etUser);

                    break;
                case 102: {

                    // The building picker returns a JSON array string, parsed into the list.
                    selected = JSONObject.parseArray(data.getStringExtra("RecommendBuildingBean"), RecommendBuildingBean.class);

                    if (selected != null && selected.size() > 0) {
                        // Joins the names with newlines and adds none after the last one, so A, B,
                        // C gives "A\nB\nC".
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < selected.size(); i++) {
                            if (i != selected.size() - 1) {
                                stringBuilder.append(selected.get(i).getName());
                                stringBuilder.append("\n");
                            } else {
                                stringBuilder.append(selected.get(i).getName());
                            }
                        }
                        tvRecommendHouse.setText(stringBuilder.toString());
                        // A new building list makes the earlier adviser choice invalid, so both
                        // the label and bean are cleared.
                        tvSelectSale.setText("");
                        this.bean = null;
                    }

                }
                break;
                case 103:{
                    // The adviser picker returns a JSON object string under the key
                    // SaleProjectListBean.
                    this.bean = JSONObject.parseObject(data.getStringExtra("SaleProjectListBean"), SaleProjectListBean.class);
                    tvSelectSale.setText(this.bean.getName());
                }

                default:
                    break;
            }
        }
    }

    /**
     * 获取查询的联系人的 name 和电话
     */
    private String[] getPhoneContacts(Uri contactData) {
        // Index 0 holds the display name and index 1 the first phone number.
        String[] contact = new String[2];
        ContentResolver cr = getActivity().getContentResolver();
        // contactData is the contact URI from the ACTION_PICK result, and only its first row is
        // read.
        Cursor cursor = cr.query(contactData, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            contact[0] = username;
            String cursorString = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone rows are matched by contact_id against the _ID of the picked contact.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + cursorString, null, null);
            if (phone != null) {
                // A contact without a number has no phone row: its number is left empty.
                contact[1] = phone.moveToFirst() ? phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) : "";
            }
            phone.close();
            cursor.close();
        } else {
            // A null contact cursor returns null instead of an array.
            return null;
        }
        return contact;
    }

    /**
     * Receives an adviser choice posted on the EventBus and delivered on the main thread, as an
     * alternative to request 103.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(CheckedProjectSaleET bean) {
        this.bean = bean.getBean();
        tvSelectSale.setText(bean.getBean().getName());
    }

    /**
     * Unregisters once per fragment instance, matching the guarded register in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
