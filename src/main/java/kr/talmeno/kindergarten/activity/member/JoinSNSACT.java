/*
 * Runs the sign-up screen for a user arriving from a social login: the Login passed in the intent
 * pre-fills email and name and supplies the account id, and the user adds a password, a phone
 * number, a kindergarten and a class. Picking a kindergarten in SearchDLG triggers requestClass,
 * whose result addItem loads into _list, the list the spinner adapter shares. Spinner selection
 * writes _classId and _classNm. On join, buttonClick requires both agreement flags, runs errorChk
 * over the fields and ids, then posts a JoinInfo; a 200 reply shows JoinInfoDLG, whose dismissal
 * returns to LoginACT through onBackPressed.
 */
package kr.talmeno.kindergarten.activity.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.setting.PolicyACT;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.dialog.JoinInfoDLG;
import kr.talmeno.kindergarten.dialog.SearchDLG;
import kr.talmeno.kindergarten.model.JoinInfo;
import kr.talmeno.kindergarten.model.KidsClass;
import kr.talmeno.kindergarten.model.Login;
import kr.talmeno.kindergarten.model.Retrofit.GetKidsClassList;
import kr.talmeno.kindergarten.model.Retrofit.GetUserInfoJoin;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.CommonHelper;
import kr.talmeno.kindergarten.utils.Log4a;

import retrofit2.Call;
import retrofit2.Response;

public class JoinSNSACT extends BaseACT {

    /**
     * Fields are package-private so that JoinSNSACT_ViewBinding, in the same package, can assign
     * them.
     */
    @BindView(R.id.lt_privacy)
    RelativeLayout ltPrivacy;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.cb_privacy)
    CheckBox cbPrivacy;
    @BindView(R.id.lt_use)
    RelativeLayout ltUse;
    @BindView(R.id.cb_use)
    CheckBox cbUse;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.lt_kind)
    RelativeLayout ltKind;
    @BindView(R.id.tv_kindergarten)
    TextView tvKindergarten;
    @BindView(R.id.sp_class)
    Spinner spClass;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.lt_back)
    LinearLayout lt_back;

    /**
     * Set only from a confirmed SearchDLG selection; errorChk requires both id and name before it
     * will pass the kindergarten check.
     */
    private String _kindergartenId;
    private String _kindergartenNm;
    private String _classId;
    /**
     * Push token from FirebaseInstanceId, fetched in onCreate and again on every join attempt
     * while it is still empty.
     */
    private String _token;
    /**
     * Account id taken from the Login extra and sent as the user id in JoinInfo.
     */
    private String _id;

    /**
     * These mirror the two agreement checkboxes through onCheckedChangeListener, and buttonClick
     * reads these flags rather than the boxes.
     */
    private boolean isPrivacy = true;
    private boolean isUse = true;

    private SpinnerClassAdapter adapter;
    /**
     * Shared by reference with adapter, so a change here followed by notifyDataSetChanged redraws
     * the spinner.
     */
    private List<KidsClass> _list = new ArrayList();
    private String _classNm = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_join_sns);

        // Must run after setContentView and before setView, which uses the bound views.
        ButterKnife.bind(this);

        setToken();
        settingToolbar();
        setView();

        // The Login extra is required; without it the screen shows a common error and closes after
        // 2000 ms, with the fields never filled.
        if (getIntent() == null || getIntent().getParcelableExtra("login") == null) {
            infoMsg(getString(R.string.error_common));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
            return;
        }

        setLoginView(getIntent().getParcelableExtra("login"));
    }

    /**
     * Asks Firebase only when no token is held yet; the call can still return null or empty, and
     * errorChk then reports that as index 6.
     */
    private void setToken() {
        if (TextUtils.isEmpty(_token)) {
            _token = FirebaseInstanceId.getInstance().getToken();
            if (!TextUtils.isEmpty(_token)) {
                Log4a.d("token : " + _token);
            }
        }
    }

    @OnClick(R.id.lt_back)
    public void onBackClick() {
        // Only dismisses the keyboard for the email, phone and name fields; this handler does not
        // leave the screen.
        CommonHelper.hideSoftInput(this, editEmail.getWindowToken());
        CommonHelper.hideSoftInput(this, editPhone.getWindowToken());
        CommonHelper.hideSoftInput(this, editName.getWindowToken());
    }

    private void setLoginView(Login login) {
        editEmail.setText(login.getEmail());
        editName.setText(login.getName());
        _id = login.getId();
    }

    private void setView() {
        cbUse.setOnCheckedChangeListener(onCheckedChangeListener);
        cbPrivacy.setOnCheckedChangeListener(onCheckedChangeListener);

        // Placeholder entry with an empty id, shown while the spinner stays disabled until addItem
        // replaces the list.
        KidsClass kc = new KidsClass("", getString(R.string.error_select_kindergarten));
        _list.add(kc);

        adapter = new SpinnerClassAdapter(this, android.R.layout.simple_spinner_item, _list);
        spClass.setAdapter(adapter);
        spClass.setEnabled(false);
        spClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes _list, because the adapter reads that same list.
                _classId = adapter.getItem(position).getId();
                _classNm = adapter.getItem(position).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Set after the listener is attached, so the change goes through onCheckedChanged and the
        // flags match the boxes; both agreements start accepted.
        cbPrivacy.setChecked(true);
        cbUse.setChecked(true);

        // The two lists must keep the same order: errorChk returns an index into _listView that
        // buttonClick uses to pick the message from _listError.
        addViewList();
        addErrorList();
    }

    private void settingToolbar() {
        setToolbar(false);
        setToolbarTitle(getString(R.string.title_join));

        setMenuBack();
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_privacy:
                    isPrivacy = isChecked;
                    break;
                case R.id.cb_use:
                    isUse = isChecked;
                    break;
            }
        }
    };

    /**
     * A tap on the row flips the box from the tracked flag; a tap on the box toggles it by itself.
     */
    @OnClick(R.id.lt_privacy)
    public void onCbPrivacyClick() {
        cbPrivacy.setChecked(!isPrivacy);
    }

    @OnClick(R.id.lt_use)
    public void onCbUseClick() {
        cbUse.setChecked(!isUse);
    }

    @OnClick({R.id.tv_privacy, R.id.tv_use})
    public void onPolicyClick(View v) {
        // tv_privacy opens PolicyACT with policy=true, and tv_use opens it with false.
        boolean isPolicy = false;
        if (v.getId() == R.id.tv_privacy) isPolicy = true;
        privacyClick(isPolicy);
    }

    @OnClick(R.id.btn_join)
    public void onbtnJoinClick() {
        buttonClick();
    }

    @OnClick(R.id.lt_kind)
    public void onSearchClick() {
        showSearchDLG();
    }

    private void showSearchDLG() {
        final SearchDLG dlg = new SearchDLG(this);
        // A transparent window background means only the dialog's own layout is visible.
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dlg.show();
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissals from any other dialog class are ignored, and only a confirmed
                // selection with a non-empty id updates the kindergarten.
                String className = dialog.getClass().getSimpleName();
                if (className.equals("SearchDLG")) {
                    if (dlg.isSelect() && !TextUtils.isEmpty(dlg.getKindergarten().getId())) {
                        _kindergartenId = dlg.getKindergarten().getId();
                        _kindergartenNm = dlg.getKindergarten().getName();
                        tvKindergarten.setText(_kindergartenNm);

                        // A new kindergarten replaces the class list, and addItem then resets
                        // _classId to that list's first entry, or clears it for an empty list.
                        requestClass();
                    }
                }
            }
        });
    }

    private void privacyClick(boolean isPolicy) {
        Intent intent = new Intent(this, PolicyACT.class);
        intent.putExtra("policy", isPolicy);
        startActivity(intent);
        overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
    }

    public void buttonClick() {
        setToken();
        // The agreements are checked first, so a missing agreement is reported before any field
        // error.
        if (isPrivacy && isUse) {
            int errorNum = errorChk();

            // 8 is errorChk's all-valid result and equals the size of _listError, so adding a
            // check means changing both. Example: a filled email with an empty name gives 1, which
            // shows error_input_name.
            if (errorNum < 8) {
                error(_listError.get(errorNum));
            } else {
                // Argument order follows the JoinInfo constructor: kindergarten id and name, class
                // id, account id, name, phone, email, token, password.
                JoinInfo info = new JoinInfo(_kindergartenId, _kindergartenNm, _classId, _id,
                        editName.getText().toString(), editPhone.getText().toString(),
                        editEmail.getText().toString(), _token, editPassword.getText().toString());
                sendJoinInfo(info);
            }
        } else {
            error(getString(R.string.error_checked_term));
        }
    }

    private List<EditText> _listView = new ArrayList();
    private List<String> _listError = new ArrayList();

    private void addViewList() {
        _listView.clear();
        _listView.add(editEmail);
        _listView.add(editName);
        _listView.add(editPassword);
        _listView.add(editPhone);
    }

    private void addErrorList() {
        _listError.clear();
        _listError.add(getString(R.string.error_input_email));
        _listError.add(getString(R.string.error_input_name));
        _listError.add(getString(R.string.error_input_password));
        _listError.add(getString(R.string.error_input_phone));
        _listError.add(getString(R.string.error_select_kindergarten));
        _listError.add(getString(R.string.error_select_class));
        _listError.add(getString(R.string.error_undefine));
        _listError.add(getString(R.string.error_input_email_type));
    }

    // Returns the index into _listError of the first problem found, or 8 when all input is valid
    private int errorChk() {
        // The first empty field in _listView order wins, so email (0) is reported before name (1),
        // password (2) and phone (3).
        for (int n = 0; n < _listView.size(); n++) {
            if (CommonHelper.chkEditNullString(_listView.get(n))) {
                return n;
            }
        }

        // A missing id and a missing name both map to 4, the select-kindergarten message.
        if (CommonHelper.chkNull(_kindergartenId)) {
            return 4;
        } else if (CommonHelper.chkNull(_kindergartenNm)) {
            return 4;
        } else if (CommonHelper.chkNull(_classId)) {
            return 5;
        } else if (CommonHelper.chkNull(_token)) {
            return 6;
        } else if (!CommonHelper.isEmailPattern(editEmail.getText().toString())) {
            return 7;
        }
        return 8;
    }

    private void sendJoinInfo(JoinInfo info) {
        // Each failing path in the callback below hides the indicator again.
        progressShow();
        TalmenoOSRetroApiInterface retrofitAPI = getRetrofit().create(TalmenoOSRetroApiInterface.class);
        Call<GetUserInfoJoin> call = retrofitAPI.postJoinInfo(info);
        call.enqueue(new CustomResponse<GetUserInfoJoin>(this) {

            @Override
            public void onCustomFailed(Call<GetUserInfoJoin> call, Response<GetUserInfoJoin> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(getString(R.string.error_join));
            }

            @Override
            public void onCustomSuccess(Call<GetUserInfoJoin> call, Response<GetUserInfoJoin> response) {
                super.onCustomSuccess(call, response);

                try {
                    GetUserInfoJoin model = response.body();

                    // 200 counts as success, 540 means the account is already registered, and any
                    // other code shows a generic join error. On success the progress indicator is
                    // hidden later, in showJoinInfoDLG.
                    if (model.code == 200) {
                        showJoinInfoDLG();
                    } else if (model.code == 540) {//이미 가입된 유저
                        progressHide();
                        error(getString(R.string.error_already_join));
                        return;
                    } else {
                        progressHide();
                        error(getString(R.string.error_join));
                        return;
                    }
                } catch (Exception e) {

                    // This is reached, for example, when the body is null and model.code throws;
                    // the join is then reported as failed.
                    progressHide();
                    Log.e("sampleDev", "interface 스트링 처리 실패", e);
                    error(getString(R.string.error_join));
                }
            }
        });
    }

    private void requestClass() {
        progressShow();
        TalmenoOSRetroApiInterface retrofitAPI = getRetrofit().create(TalmenoOSRetroApiInterface.class);
        // Uses the _kindergartenId that the SearchDLG dismissal has just set.
        Call<GetKidsClassList> call = retrofitAPI.getKidsClassList(_kindergartenId);
        call.enqueue(new CustomResponse<GetKidsClassList>(this) {

            @Override
            public void onCustomFailed(Call<GetKidsClassList> call, Response<GetKidsClassList> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(getString(R.string.error_common));
            }

            @Override
            public void onCustomSuccess(Call<GetKidsClassList> call, Response<GetKidsClassList> response) {
                super.onCustomSuccess(call, response);

                // Hidden before parsing, so every reply that reaches success, error codes
                // included, leaves the indicator off.
                progressHide();

                try {
                    GetKidsClassList model = response.body();

                    if (model.code == 200) {
                        addItem(model.data);
                    } else {
                        error(getString(R.string.error_common));
                        return;
                    }
                } catch (Exception e) {
                    Log.e("sampleDev", "interface 스트링 처리 실패", e);
                    progressHide();
                    error(getString(R.string.error_common));
                }
            }
        });
    }

    /**
     * An empty or null server list leaves _list empty and _classId cleared, so errorChk asks for a
     * class instead of sending the previous kindergarten's.
     */
    private void addItem(List<KidsClass> list) {
        _list.clear();

        if (list != null && list.size() > 0) {
            for (int n = 0; n < list.size(); n++) {
                _list.add(list.get(n));
            }
        }
        // Notifies only after the clear and refill, so the spinner redraws from the new contents.
        adapter.notifyDataSetChanged();

        // The spinner is enabled even when the new list is empty.
        spClass.setEnabled(true);
        _classId = _list.isEmpty() ? "" : _list.get(0).getId();
    }

    private void showJoinInfoDLG() {
        event();
        progressHide();
        JoinInfoDLG dlg = new JoinInfoDLG(this);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dismissing the confirmation leaves the screen through onBackPressed, which opens
        // LoginACT.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onBackPressed();
            }
        });
        dlg.show();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back always starts LoginACT and finishes this screen.
        Intent intent = new Intent(this, LoginACT.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
    }

    private void event() {
    }

    /**
     * Reads items directly from the list passed in rather than from ArrayAdapter's own storage.
     * That is why getCount and getItem are overridden, and why the super constructor gets no list.
     */
    public class SpinnerClassAdapter extends ArrayAdapter<KidsClass> {

        private List<KidsClass> list = new ArrayList();
        Context context;

        public SpinnerClassAdapter(Context context, int resourceId, List<KidsClass> list) {
            super(context, resourceId);
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public KidsClass getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position, not a class id.
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when there is no recycled view; recycled rows are rebound with the
                // text below.
                convertView = LayoutInflater.from(JoinSNSACT.this).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            }

            TextView tv = convertView.findViewById(android.R.id.text1);
            tv.setText(list.get(position).getName());
            tv.setTextColor(Color.BLACK);
            // setTextSize(11) is in sp, while setHeight(40) is in pixels.
            tv.setTextSize(11);
            tv.setHeight(40);
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
            }

            TextView tv = convertView.findViewById(android.R.id.text1);
            tv.setText(list.get(position).getName());
            tv.setTextSize(11);
            return convertView;
        }
    }
}
