/*
 * Shows the user's total income and lets them ask for a cash payout or view past requests. The
 * shown value is read from the stored user when the screen is created. It is read again whenever a
 * started screen returns RESULT_OK.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixlevio.eshop.R;
import com.lizhi.library.widget.LZToast;
import com.lizhi.library.widget.MagicTextView;

public class MyIncomeActivity extends BaseActivity {

	@InjectView(R.id.current_income_top_tv)
	MagicTextView incomeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_income);
		initView();
	}

	private void initView() {
		initTitle("我的收入");
		incomeView.setValue(preference.getUser().getTotal_income());
	}

	@OnClick(R.id.ask_for_cash_view)
	public void onAskForCashClick() {
		// A total of zero or less blocks the request with a toast; only a positive total opens
		// AskForCashActivity.
		if (preference.getUser().getTotal_income() <= 0) {
			LZToast.getInstance(mContext).showToast("当前不能提现");
		} else {
			Intent intent = new Intent(mContext, AskForCashActivity.class);
			startActivityForResult(intent, 1);
		}
	}

	@OnClick(R.id.application_history_view)
	public void onHistoryClick() {
		Intent intent = new Intent(mContext, AskForCashHistoryActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Reads the total again from the stored user, so a change stored by the cash screen
			// appears here.
			incomeView.setValue(preference.getUser().getTotal_income());
		}
	}

	@Override
	public void onBackPressed() {
		// Returns RESULT_OK on every back press, whether or not anything changed.
		setResult(RESULT_OK);
		super.onBackPressed();
	}
}
