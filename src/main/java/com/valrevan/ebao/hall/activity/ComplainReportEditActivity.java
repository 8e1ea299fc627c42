/*
 * Lets the signed-in user fill in and send a complaint about a unit, and keeps an unsent draft
 * between visits. On open, the complainant labels are filled from UserInfoStore and any draft
 * stored in SharedPreferences is restored. QueryService is then asked for basic user info, and a
 * reply with code "0" replaces those labels. Text watchers keep the submit button enabled only
 * while the unit name, fact text and request text are filled; submit checks the form, builds a
 * ComplaintRequestDTO and sends it through SiCardService. Both services answer through
 * finishCallBack; Back saves the form as a draft and a successful submit clears it.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.sicard.SiCardActions;
import cn.valrevan.app.sicard.SiCardRequests;
import cn.valrevan.app.sicard.SiCardService;
import cn.valrevan.app.service.QueryService;
import cn.valrevan.app.service.RequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.CommonUtils;
import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao.util.TipUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ValidateUtil;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintRequestDTO;
import com.valrevan.ebao123.std.pbase.dto.UserInfoAllDTO;

public class ComplainReportEditActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvUserName, tvUserPhone, tvUserId, tvFactdescNum, tvReqdescNum;

    private Button btnSubmit;

    private EditText etEntName, etEntAddr, etEntChrgMan, etEntPhone, etFactDesc, etReqDesc;
    private ToggleButton toggleAnmFlag, toggleTeamFlag;

    /**
     * Name of the SharedPreferences file that holds the draft; the draft itself is stored as JSON
     * under the key "complain".
     */
    private String COMPLAIN_EDIT_INFO = "complain_edit_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_total_complain_edit);
        initView();
        // The request is sent after initView because its reply writes into the labels that
        // initView looks up.
        sendRequestGetBaseInfo();
    }

    private void initView() {
        tvTitle.setText("我要投诉");
        tvUserName = (TextView) findViewById(R.id.tv_complain_name);
        tvUserPhone = (TextView) findViewById(R.id.tv_complain_phone);
        tvUserId = (TextView) findViewById(R.id.tv_complain_id);

        etEntName = (EditText) findViewById(R.id.et_complain_entname);
        etEntAddr = (EditText) findViewById(R.id.et_complain_entaddr);
        etEntChrgMan = (EditText) findViewById(R.id.et_complain_entchrgman);
        etEntPhone = (EditText) findViewById(R.id.et_complain_entphone);
        etFactDesc = (EditText) findViewById(R.id.et_complain_factdesc);
        etReqDesc = (EditText) findViewById(R.id.et_complain_reqdesc);
        tvFactdescNum = (TextView) findViewById(R.id.tv_complain_factdesc_num);
        tvReqdescNum = (TextView) findViewById(R.id.tv_complain_reqdesc_num);
        toggleAnmFlag = (ToggleButton) findViewById(R.id.toggle_anmflag);
        toggleTeamFlag = (ToggleButton) findViewById(R.id.toggle_teamflag);

        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);

        tvUserName.setText(UserInfoStore.getInstance().getUserDTO().getUserName());
        tvUserId.setText(UserInfoStore.getInstance().getUserDTO().getId());
        tvUserPhone.setText(UserInfoStore.getInstance().getUserDTO().getPhone());

        // The watchers are added before setDefaultData, so restored draft text also runs them and
        // updates the character counters and the submit button.
        etEntName.addTextChangedListener(new ComplainTextWatcher(etEntName.getId()));
        etFactDesc.addTextChangedListener(new ComplainTextWatcher(etFactDesc.getId()));
        etReqDesc.addTextChangedListener(new ComplainTextWatcher(etReqDesc.getId()));

        setDefaultData();
    }

    /**
     * Reads the draft through getComplaintRequestDto, the preferences reader, not
     * getComplaintRequestDTO, which builds from the form. Null means there is no draft or it could
     * not be parsed, and the fields keep their layout values.
     */
    private void setDefaultData() {
        ComplaintRequestDTO complaintRequestDTO = getComplaintRequestDto();
        if (complaintRequestDTO != null) {
            etEntName.setText(complaintRequestDTO.getEntName());
            etEntAddr.setText(complaintRequestDTO.getEntAddr());
            etEntChrgMan.setText(complaintRequestDTO.getEntChrgMan());
            etEntPhone.setText(complaintRequestDTO.getEntPhone());

            etFactDesc.setText(complaintRequestDTO.getFactDesc());
            etReqDesc.setText(complaintRequestDTO.getReqDesc());

            // The flags are compared with "1". A draft written through getComplaintRequestDTO
            // always holds "1" or "0" here, so both values are present.
            toggleAnmFlag.setChecked(complaintRequestDTO.getAnmFlag().equals("1"));
            toggleTeamFlag.setChecked(complaintRequestDTO.getTeamFlag().equals("1"));
        }
    }

    // 提交投诉请求
    private void sendRequest(ComplaintRequestDTO entity) {
        SiCardService siCardService = SiCardService.getInstance();
        JsonParams params = SiCardRequests.buildSaveComplaintRequest(entity);
        // Registering before sending lets this activity receive finishCallBack for
        // saveComplaintAction.
        siCardService.register(this);
        siCardService.sendRequest(params, SiCardActions.saveComplaintAction);
    }

    // 查询基础信息
    private void sendRequestGetBaseInfo() {
        QueryService queryService = QueryService.getInstance();
        // The query is keyed by the stored user's MiId, and its reply arrives with the action
        // "getUserBasicInfo".
        JsonParams params = RequestBuilder.buildUserInfoRequest(UserInfoStore.getInstance().getUserDTO().getMiId());
        queryService.register(this);
        queryService.queryUserBasicInfo(params);
    }

    @Override
    public void finishCallBack(String action, String code, Object result, String... params) {

        // Replies are told apart by action string, and for both requests code "0" means success.
        if (SiCardActions.saveComplaintAction.equals(action)) {
            if ("0".equals(code)) {
                ToastUtil.show(this, "提交成功");
                // The draft must be cleared here because finish() does not pass through
                // onBackPressed, so nothing would otherwise remove the submitted form.
                setComplainEditInfo(null);
                setResult(RESULT_CANCELED);
                finish();
            } else {
                ToastUtil.show(this, "数据提交失败，请尝试其他投诉方式");
            }

        } else if ("getUserBasicInfo".equals(action)) {

            // If the query fails, the labels keep the UserInfoStore values set in initView.
            if ("0".equals(code)) {
                setBaseInfo((UserInfoAllDTO) result);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_submit:
                String factDesc = etFactDesc.getText().toString().trim();
                String reqDesc = etReqDesc.getText().toString().trim();
                String entPhone = etEntPhone.getText().toString().trim();

                // The unit phone is optional: an empty value passes, and a non-empty one must
                // satisfy isLandline or isMobile. For example, "abc" fails both, so a toast is
                // shown and nothing is sent.
                if (!TextUtils.isEmpty(entPhone) && !ValidateUtil.isLandline(entPhone) && !ValidateUtil.isMobile(entPhone)) {
                    ToastUtil.show(this, "请输入正确格式单位联系电话！");
                } else {
                    // Both limits apply to the trimmed text. A 201-character fact or request text
                    // shows the tip and blocks sending.
                    if (factDesc.length() > 200 || reqDesc.length() > 200) {
                        TipUtil.show(this, "内容已超过最大限制");
                    } else {
                        sendRequest(getComplaintRequestDTO());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes a snapshot of the form for both sending and draft saving. Name, certificate number and
     * phone are read from the labels, so they carry server values once setBaseInfo has run, while
     * userId always comes from UserInfoStore.
     */
    private ComplaintRequestDTO getComplaintRequestDTO() {

        String userId = UserInfoStore.getInstance().getUserDTO().getId();
        String pName = tvUserName.getText().toString().trim();
        String pIdNo = tvUserId.getText().toString().trim();
        String phone = tvUserPhone.getText().toString().trim();

        String entName = etEntName.getText().toString().trim();
        String entAddr = etEntAddr.getText().toString().trim();
        String entChrgMan = etEntChrgMan.getText().toString().trim();
        String entPhone = etEntPhone.getText().toString().trim();

        String factDesc = etFactDesc.getText().toString().trim();
        String reqDesc = etReqDesc.getText().toString().trim();

        // The toggles are encoded as "1" or "0", the same values that setDefaultData reads back.
        String teamFlag = toggleTeamFlag.isChecked() ? "1" : "0";
        String anmFlag = toggleAnmFlag.isChecked() ? "1" : "0";

        ComplaintRequestDTO entity = new ComplaintRequestDTO();
        entity.setUserId(userId);
        entity.setpName(pName);
        entity.setpIdNo(pIdNo);
        entity.setPhone(phone);
        entity.setEntName(entName);
        entity.setEntAddr(entAddr);
        entity.setEntChrgMan(entChrgMan);
        entity.setEntPhone(entPhone);
        entity.setFactDesc(factDesc);
        entity.setReqDesc(reqDesc);
        entity.setAnmFlag(anmFlag);
        entity.setTeamFlag(teamFlag);
        entity.setEntCode("");

        return entity;
    }

    @Override
    public void onBackPressed() {

        // The draft is saved before super.onBackPressed runs. Each Back press overwrites the
        // earlier draft, even when every field is empty.
        setComplainEditInfo(getComplaintRequestDTO());
        super.onBackPressed();
    }

    private void setComplainEditInfo(ComplaintRequestDTO complaintRequestDto) {

        // A null argument clears the whole file and a non-null one stores its JSON; commit writes
        // synchronously before returning.
        SharedPreferences sharedPreferences = getSharedPreferences(COMPLAIN_EDIT_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (complaintRequestDto == null) {
            editor.clear();
        } else {
            editor.putString("complain", JsonUtil.toJson(complaintRequestDto));
        }

        editor.commit();
    }

    /**
     * Reads userBrief and userDetail without null checks, and the id label receives the
     * certificate number.
     */
    private void setBaseInfo(UserInfoAllDTO userCenterDto) {
        tvUserName.setText(userCenterDto.getUserBrief().getP_name());
        tvUserId.setText(userCenterDto.getUserBrief().getP_cert_no());
        tvUserPhone.setText(userCenterDto.getUserDetail().getMobile());
    }

    private ComplaintRequestDTO getComplaintRequestDto() {

        ComplaintRequestDTO complaintRequestDto = null;
        SharedPreferences sharedPreferences = getSharedPreferences(COMPLAIN_EDIT_INFO, Context.MODE_PRIVATE);

        // A missing key yields the default, which counts as no draft. Malformed JSON is caught and
        // printed, and null is returned.
        String complainJson = sharedPreferences.getString("complain", "");
        if (!TextUtils.isEmpty(complainJson)) {
            try {
                complaintRequestDto = JsonUtil.fromJson(complainJson, ComplaintRequestDTO.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return complaintRequestDto;
    }

    private void checkSummitBtnState() {
        String entName = etEntName.getText().toString().trim();
        String factDesc = etFactDesc.getText().toString().trim();
        String reqDesc = etReqDesc.getText().toString().trim();

        // Checks the trimmed text, so a field that holds only whitespace still keeps the button
        // disabled.
        if (TextUtils.isEmpty(factDesc) || TextUtils.isEmpty(reqDesc) || TextUtils.isEmpty(entName))
            btnSubmit.setEnabled(false);
        else
            btnSubmit.setEnabled(true);
    }

    /**
     * One watcher per field, and it remembers that field's view id; only afterTextChanged does any
     * work.
     */
    class ComplainTextWatcher implements TextWatcher {
        private int editTextId;

        public ComplainTextWatcher(int editTextId) {
            this.editTextId = editTextId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            switch (editTextId) {
                case R.id.et_complain_entname:         // 单位名称
                    checkSummitBtnState();
                    break;
                case R.id.et_complain_factdesc:         // 事实描述
                    checkSummitBtnState();
                    // The counter label is the one paired with this field, and it is updated from
                    // the current Editable.
                    CommonUtils.updateCharCounter(ComplainReportEditActivity.this, s, tvFactdescNum);
                    break;
                case R.id.et_complain_reqdesc:          // 诉求

                    checkSummitBtnState();
                    CommonUtils.updateCharCounter(ComplainReportEditActivity.this, s, tvReqdescNum);
                    break;

                default:
                    break;

            }
        }
    }
}
