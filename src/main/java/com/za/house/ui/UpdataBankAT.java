/*
 * Bank-card binding form: initView starts fetching the bank list, and the bank row opens a
 * ChooseBankDialog over that list and writes the pick into tvBank. Confirm closes the keyboard and
 * runs bindbank, which checks the holder name, card number and bank in that order. It stops at the
 * first failure with a toast, and only when all three pass does it send them to the UpdataBank
 * presenter. A successful bind finishes the screen.
 */
package com.za.house.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.za.house.R;
import com.za.house.base.BaseAT;
import com.za.house.model.ChooseBankBean;
import com.za.house.netView.UpdataBankView;
import com.za.house.presenter.presenter.UpdataBank;
import com.za.house.presenter.presenterImpl.UpdataBankImpl;
import com.za.house.ui.widget.popupwindow.ChooseBankDialog;
import com.za.house.util.KeybordSUtil;
import com.za.house.util.RegularUtils;
import com.za.house.util.TString;
import com.za.house.util.ToastUtil;

import java.util.List;

/**
 * Binds a bank card: holder, card number and the bank picked from the server's list.
 */
public class UpdataBankAT extends BaseAT implements UpdataBankView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.tv_bank)
    TextView tvBank;

    UpdataBank updataBank;
    /**
     * Null until bindbank_getSucceed runs; while it is empty, the bank row starts a new fetch
     * instead of opening the dialog.
     */
    List<ChooseBankBean.BankListBean> bankList;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_updata_bank);
    }

    @Override
    public void initPresenter() {
        updataBank = new UpdataBankImpl(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("绑定银行卡");
        updataBank.bindbank_get(this);
    }

    @OnClick({R.id.ll_left, R.id.rl_bank, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_bank:
                // If the list has not arrived, the tap starts another fetch, and the user must tap
                // again once it lands.
                if (TString.isEmpty(bankList)) {
                    ToastUtil.showShort("正在获取银行列表");
                    updataBank.bindbank_get(this);
                    return;
                }
                ChooseBankDialog.Builder builder = new ChooseBankDialog.Builder(this, bankList, tvBank.getText().toString());
                builder.setOncheckPopupListener(new ChooseBankDialog.Builder.OnClickPopupListener() {
                    @Override
                    public void onConfirm(String checked) {
                        tvBank.setText(checked);
                    }
                });
                builder.create().show();
                break;
            case R.id.btn_confirm:
                KeybordSUtil.closeKeybord(etCard, this);
                bindbank();
                break;
        }
    }

    private void bindbank() {
        // Name and card are trimmed but the bank text is not, since in this class it is set only
        // from the dialog's choice.
        String name = etName.getText().toString().trim();
        String card = etCard.getText().toString().trim();
        String bank = tvBank.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "持卡人不能为空！");
            return;
        } else if (!RegularUtils.decName(name)) {
            ToastUtil.showToast(this, "请输入2-6位纯中文姓名！");
            return;
        }
        if (TextUtils.isEmpty(card)) {
            ToastUtil.showToast(this, "卡号不能为空！");
            return;
        } else if (!RegularUtils.decBankCard(card)) {
            ToastUtil.showToast(this, "请输入正确的银行卡号！");
            return;
        }
        if (TextUtils.isEmpty(bank)) {
            ToastUtil.showToast(this, "请选择开户银行！");
            return;
        }
        // Reached only when all three checks pass; the reply comes back through bindbankSucceed or
        // bindbankFaild.
        updataBank.bindbank(this, name, card, bank);
    }

    @Override
    public void bindbankSucceed() {
        // When opened from UserInfoAT, finishing returns there, and its onStart reloads the
        // profile so the new card shows.
        finish();
    }

    @Override
    public void bindbankFaild() {
    }

    @Override
    public void bindbank_getSucceed(ChooseBankBean bean) {
        // Replaces any earlier list, so a refetch from the bank row simply overwrites it.
        bankList = bean.getBank_list();
    }

    @Override
    public void bindbank_getFaild() {
    }
}
