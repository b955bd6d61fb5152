/*
 * Reviews one reseller applicant passed in the "applyer" intent extra and shows their avatar,
 * name, mobile and reason. Rejecting posts the applicant id with status -1 to the audit endpoint.
 * Agreeing does not post here; it opens ReSellerChooseGroupActivity for a result. A successful
 * reject, a RESULT_OK from the chooser and a back press all finish with RESULT_OK, so the caller
 * can refresh its list.
 */
package com.ixlevio.eshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.APPLYER;
import com.ixlevio.eshop.bean.RESELLER;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.AuditModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.CircleImageView;
import com.lizhi.library.widget.LZToast;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AuditingApplyActivity extends BaseActivity implements NetworkListener {

    private APPLYER applyer;

    /**
     * Bound fields are not private so the generated injector can assign them directly.
     */
    @InjectView(R.id.avatar_view)
    protected CircleImageView avatarView;
    @InjectView(R.id.name_view)
    protected TextView nameView;
    @InjectView(R.id.mobile_view)
    protected TextView mobileView;
    @InjectView(R.id.reason_view)
    protected TextView reasonView;
    @InjectView(R.id.not_agress_btn)
    FButton notAggreeBtn;
    @InjectView(R.id.aggress_btn)
    FButton aggreeBtn;

    private AuditModel auditModel;
    /**
     * Request code for the group chooser; onActivityResult does not compare against it.
     */
    private static final int CHOOSE_GROUP_REQUEST = 4;
    private ArrayList<RESELLER> resellers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auditing_apply);

        // The intent must carry an extras bundle with a Serializable APPLYER under "applyer",
        // because initView dereferences it right away.
        applyer = (APPLYER) getIntent().getExtras().getSerializable("applyer");
        initView();
        RESELLER tmp = new RESELLER();
        tmp.setId("0");
        tmp.setChecked(true);
        tmp.setName("所有人");
        resellers.add(tmp);
        auditModel = new AuditModel(mContext);
        auditModel.setNetworkListener(this);
    }

    private void initView() {
        initTitle("申请审核");
        avatarView.displayImage(applyer.getAvatar());
        nameView.setText(applyer.getName());
        mobileView.setText(applyer.getMobile());
        reasonView.setText(applyer.getReason());
    }

    @OnClick(R.id.not_agress_btn)
    public void onNotAggreeClick() {
        Map<String, String> param = new HashMap<>();
        param.put("id", applyer.getId());
        // Status "-1" marks the application as rejected.
        param.put("status", "-1");
        auditModel.post(APIInterface.AUDIT_APPLY_API + "&sign=" + preference.getUser().getSign(), param);
    }

    @OnClick(R.id.aggress_btn)
    public void onAggressClick() {
        Intent intent = new Intent(mContext, ReSellerChooseGroupActivity.class);
        intent.putExtra("group_id", "");
        intent.putExtra("member_id", applyer.getMember_id());
        intent.putExtra("agree_id", applyer.getId());
        // The chooser gets an empty group id and type 0, plus the applicant's member id and
        // application id, so it can complete the approval itself.
        intent.putExtra("type", 0);
        startActivityForResult(intent, CHOOSE_GROUP_REQUEST);
    }

    @Override
    public void onResponseSuccess(String action, Object data) {
        if (action.contains(APIInterface.AUDIT_APPLY_API)) {
            // The toast shows the message the model parsed into its status object.
            LZToast.getInstance(mContext).showToast(auditModel.status.msg);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Empty, login-loss, error and network failures are silent, so the screen stays open without
     * feedback.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void notLogin(String message) {

    }

    @Override
    public void onResponseError(String message) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onBackPressed() {
        // Back also returns RESULT_OK, so the caller refreshes even when no decision was made.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a child closes this screen as well, handing RESULT_OK on to the
        // caller.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
