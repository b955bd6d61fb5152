/*
 * Collects a cash withdrawal request and submits it. initView fills the bank and Alipay fields
 * from stored preferences and wires the confirm button. onChildTextChanged copies every field back
 * into the string fields, which are the state shared by check(), the POST parameters and the
 * success handler. On success the withdrawn amount is taken off the stored user's total income,
 * the account details are saved back to preferences, and the activity finishes with RESULT_OK.
 */
package com.ixlevio.eshop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.USER;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZToast;
import com.lizhi.library.widget.NumericView;

import info.hoang8f.widget.FButton;

import java.util.HashMap;
import java.util.Map;

public class AskForCashActivity extends BaseActivity implements NetworkListener {

    private NumericView moneyView;
    private EditText bankAcountNameView;
    private EditText bankAcountView;
    private EditText bankNameView;
    private EditText childBankNameView;
    private FButton confirmBtn;
    /**
     * Current form values: the bank names and numbers start from preferences in initView, while
     * money stays null until the base text hook refreshes all fields.
     */
    private String money, bankAcountName, bankAcount, bankName, childBankName;
    private CommonModel askForCashModel;
    private EditText alipayAcountView;
    private String alipayAcount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ask_for_cash);
        initTitle("申请提现");
        initView();
        askForCashModel = new CommonModel(mContext);
        askForCashModel.setNetworkListener(this);
    }

    private void initView() {
        moneyView = (NumericView) findViewById(R.id.money_view);
        bankAcountNameView = (EditText) findViewById(R.id.bank_acount_name_view);
        bankAcountView = (EditText) findViewById(R.id.bank_acount_view);
        bankNameView = (EditText) findViewById(R.id.bank_name_view);
        childBankNameView = (EditText) findViewById(R.id.child_bank_name_view);
        alipayAcountView=(EditText)findViewById(R.id.alipay_acount_view);
        bankAcountName = preference.getBankAcountName();
        bankAcount = preference.getBankAcount();
        childBankName = preference.getBranckBankName();
        bankName = preference.getBankName();
        alipayAcount=preference.getAlipayAcount();
        // Only non-empty saved values are written, so fields with nothing saved keep their layout
        // defaults.
        if (!TextUtils.isEmpty(bankAcountName)) {
            bankAcountNameView.setText(bankAcountName);
        }
        if (!TextUtils.isEmpty(bankAcount)) {
            bankAcountView.setText(bankAcount);
        }
        if (!TextUtils.isEmpty(childBankName)) {
            childBankNameView.setText(childBankName);
        }
        if (!TextUtils.isEmpty(bankName)) {
            bankNameView.setText(bankName);
        }
        if(!TextUtils.isEmpty(alipayAcount)){
            alipayAcountView.setText(alipayAcount);
        }
        // Each view gets its own listener instance; any edit leads to the same full refresh in
        // onChildTextChanged.
        moneyView.addTextChangedListener(new EditInputTextListener());
        bankAcountNameView.addTextChangedListener(new EditInputTextListener());
        bankAcountView.addTextChangedListener(new EditInputTextListener());
        bankNameView.addTextChangedListener(new EditInputTextListener());
        childBankNameView.addTextChangedListener(new EditInputTextListener());
        alipayAcountView.addTextChangedListener(new EditInputTextListener());
        confirmBtn = (FButton) findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check() runs on the cached strings, and the map is built from those same
                // strings, so what is validated is exactly what is sent.
                if (check()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("withdraw_money", money);
                    params.put("name", bankAcountName);
                    params.put("bank_card", bankAcount);
                    params.put("bank_name", bankName);
                    params.put("bank_branch", childBankName);
                    params.put("alipay",alipayAcount);
                    // The user's sign is added with '&' after the endpoint constant, and the
                    // response comes back through this activity's NetworkListener callbacks.
                    askForCashModel.post(APIInterface.ASK_FOR_CASH_API + "&sign=" + preference.getUser().getSign(), params);
                }
            }
        });

    }

    /**
     * All six views are re-read whichever one changed, so after any edit every string field
     * matches its view, including prefilled ones the user never touched.
     */
    @Override
    protected void onChildTextChanged(CharSequence s, int start, int before, int count) {
        super.onChildTextChanged(s, start, before, count);
        money = moneyView.getText().toString();
        bankAcountName = bankAcountNameView.getText().toString();
        bankAcount = bankAcountView.getText().toString();
        bankName = bankNameView.getText().toString();
        childBankName = childBankNameView.getText().toString();
        alipayAcount=alipayAcountView.getText().toString();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing its toast and returning
     * false. For example, money "50" with a total income of 30 fails the second check. null counts
     * as empty for TextUtils.isEmpty, and the Alipay account is required as well as every bank
     * field.
     */
    private boolean check() {
        if (TextUtils.isEmpty(money)) {
            LZToast.getInstance(mContext).showToast("请输入金额");
            return false;
        } else if (Double.valueOf(money) > preference.getUser().getTotal_income()) {
            LZToast.getInstance(mContext).showToast("您输入的金额大于可提现金额");
            return false;
        } else if (TextUtils.isEmpty(bankAcountName)) {
            LZToast.getInstance(mContext).showToast("银行卡姓名");
            return false;
        } else if (TextUtils.isEmpty(bankAcount)) {
            LZToast.getInstance(mContext).showToast("请输入银行账号");
            return false;
        } else if (TextUtils.isEmpty(bankName)) {
            LZToast.getInstance(mContext).showToast("请输入开户银行名称");
            return false;
        } else if (TextUtils.isEmpty(childBankName)) {
            LZToast.getInstance(mContext).showToast("请输入支行名称");
            return false;
        }else if(TextUtils.isEmpty(alipayAcount)){
            LZToast.getInstance(mContext).showToast("请输入支付宝账号");
            return false;
        }
        return true;
    }

    /**
     * Empty results, login loss and network errors get no feedback here, and the form stays open
     * as it was.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void notLogin(String data) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onResponseSuccess(String action, Object data) {
        // The action is matched with contains because the posted URL has the sign appended to the
        // constant.
        if (action.contains(APIInterface.ASK_FOR_CASH_API)) {
            USER user = preference.getUser();
            // Balance is adjusted locally from the cached money string: a total income of 100 and
            // money "30" stores 70.
            user.setTotal_income(user.getTotal_income() - Double.valueOf(money));
            preference.setUser(user);
            preference.setBankName(bankName);
            preference.setBankAcount(bankAcount);
            preference.setBankAcountName(bankAcountName);
            preference.setBranchBankName(childBankName);
            // The Alipay account is only overwritten in preferences when non-empty, unlike the
            // bank fields, which are always saved.
            if(!TextUtils.isEmpty(alipayAcount)) {
                preference.setAlipayAcount(alipayAcount);
            }
            LZToast.getInstance(mContext).showToast("您的提现申请已提交");
            // RESULT_OK tells the caller that a request was submitted.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onResponseError(String message) {
        // Server-side rejections are shown to the user, and the form stays open.
        LZToast.getInstance(mContext).showToast(message);
    }
}
