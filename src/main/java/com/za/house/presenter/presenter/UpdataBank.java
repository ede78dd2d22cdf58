/*
 * Declares a Context-only call and one taking account_name, bank_card and branch strings.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface UpdataBank {

    void bindbank_get(Context context);

    void bindbank(Context context, String account_name, String bank_card, String branch);
}
