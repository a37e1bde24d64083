/*
 * Runs the screen where a parent applies to change one menu item: the user picks an option, then a
 * date, the server confirms that month is open for changes, and the menus for that date fill the
 * spinner. The spinner selection stores the current menu's name, code and RC_GUBUN, and a search
 * dialog then returns the replacement menu. Saving checks the input, asks for confirmation, posts
 * the request and closes the screen after a success message. `_list` is shared by the activity and
 * its inner adapter. Choosing a new option or date clears the state that depended on the earlier
 * choice, so the steps must be done in order.
 */
package kr.talmeno.kindergarten.activity.diet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.dialog.AlertDialog;
import kr.talmeno.kindergarten.dialog.DietSearchDLG;
import kr.talmeno.kindergarten.model.MenuInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetBaseModel;
import kr.talmeno.kindergarten.model.Retrofit.GetMenuList;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.CommonHelper;
import kr.talmeno.kindergarten.utils.Const;
import kr.talmeno.kindergarten.utils.Params;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 식단변경신청
 */
public class DietChangeApplyACT extends BaseACT implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    /**
     * Lists the menus for the chosen date; it stays disabled until showLV receives a non-empty
     * list.
     */
    @BindView(R.id.sp_conveni)
    Spinner spMenu;
    @BindView(R.id.lt_date)
    RelativeLayout ltDate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_after)
    TextView tvAfter;
    @BindView(R.id.edit_reason)
    EditText editReason;
    @BindView(R.id.lt_back)
    LinearLayout ltBack;
    /**
     * The adapter reads `_list` directly, so changing `_list` and calling notifyDataSetChanged is
     * what refills or empties the spinner.
     */
    private SpinnerDietAdapter adapter;
    private List<MenuInfo> _list = new ArrayList<>();
    private String _menuBefore;
    /**
     * Holds RC_NUM_OLD when the item has one, otherwise RC_NUM; it is sent as the current menu
     * when saving.
     */
    private String _menuBeforeId;
    private String _menuAfter;
    private String _menuAfterId;
    /**
     * RC_GUBUN of the selected current menu is passed to the search dialog; isReplace comes back
     * from that dialog and is sent on save.
     */
    private String RC_GUBUN = "";
    private String isReplace = "";

    //신청 날짜
    private String _date;
    /**
     * Sent to the server unpadded, so for March `_month` is "3" even though the screen shows "03".
     */
    private String _year = "";
    private String _month = "";
    private String _day = "";

    /**
     * RM_CODE of the selected item; together with `_menuBeforeId` it must be non-empty before the
     * search dialog opens or saving is allowed.
     */
    private String _rmCd = "";

    private RadioButton rbEct1, rbEct2, rbEct3;
    /**
     * Holds the three option buttons in order, so index 0, 1 and 2 in checkButton map to rb_ect1,
     * rb_ect2 and rb_ect3.
     */
    private List<RadioButton> list = new ArrayList<>();

    /**
     * Index 0 sets isGeneral, index 1 sets isBirth, and index 2 leaves both false; onDateSet
     * branches on these flags.
     */
    private boolean isGeneral = true;
    private boolean isBirth = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_diet_change_apply);
        ButterKnife.bind(this);

        setToolbar();

        adapter = new SpinnerDietAdapter(this, android.R.layout.simple_spinner_item);
        spMenu.setAdapter(adapter);
        spMenu.setEnabled(false);
        spMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes `_list` because the adapter's getCount returns
                // `_list.size()`.
                _menuBefore = _list.get(i).getRC_NAME(); // 이름
                if (!TextUtils.isEmpty(_list.get(i).getRC_NUM_OLD())) {
                    _menuBeforeId = _list.get(i).getRC_NUM_OLD(); // 코드
                } else {
                    _menuBeforeId = _list.get(i).getRC_NUM(); // 코드
                }
                RC_GUBUN = _list.get(i).getRC_GUBUN();

                _rmCd = _list.get(i).getRM_CODE();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Opens the search for the replacement menu; showDLG refuses until a current menu is
        // selected.
        findViewById(R.id.lt_search2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDLG();
            }
        });

        rbEct1 = findViewById(R.id.rb_ect1);
        rbEct2 = findViewById(R.id.rb_ect2);
        rbEct3 = findViewById(R.id.rb_ect3);
        rbEct1.setOnClickListener(this);
        rbEct2.setOnClickListener(this);
        rbEct3.setOnClickListener(this);
        // The row layouts and the radio buttons all go to onClick, so tapping either the row or
        // its button selects the same option.
        findViewById(R.id.lt_ect1).setOnClickListener(this);
        findViewById(R.id.lt_ect2).setOnClickListener(this);
        findViewById(R.id.lt_ect3).setOnClickListener(this);

        // Tapping the toolbar only hides the keyboard opened by the reason field.
        findViewById(R.id.toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonHelper.hideSoftInput(DietChangeApplyACT.this, editReason.getWindowToken());
            }
        });

        list.add(rbEct1);
        list.add(rbEct2);
        list.add(rbEct3);

        // Starts on the first option; through checkButton this also runs setSpecial, so the date
        // prompt text is set at startup.
        checkButton(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lt_ect1:
                checkButton(0);
                break;
            case R.id.lt_ect2:
                checkButton(1);
                break;
            case R.id.lt_ect3:
                checkButton(2);
                break;
            case R.id.rb_ect1:
                checkButton(0);
                break;
            case R.id.rb_ect2:
                checkButton(1);
                break;
            case R.id.rb_ect3:
                checkButton(2);
                break;
            default:
                break;
        }
    }

    /**
     * Unchecks every button and checks the one at pos, so only one is on at a time. An
     * out-of-range pos falls back to the first button with isGeneral set.
     */
    private void checkButton(int pos) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(false);
        }
        if (pos < list.size()) {
            list.get(pos).setChecked(true);
            isGeneral = pos == 0;
            isBirth = pos == 1;
        } else {
            rbEct1.setChecked(true);
            isGeneral = true;
        }
        // A change of option invalidates the date, the loaded list and the replacement menu, so
        // setSpecial clears all of them and the user must pick a date again.
        setSpecial();
    }

    private void setToolbar() {
        setToolbar(true);
        setToolbarTitle(getString(R.string.title_apply_menu));
        setMenuBack();
        setToolbarSubTitle(getString(R.string.save));
        // The save action in the toolbar subtitle runs the checks first; the request is posted
        // only after the confirmation dialog.
        setSubMenuBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkInput()) {
                    askSaveMenu();
                }
            }
        });
    }

    /**
     * Checks run in order: current menu, replacement menu, reason. The first that fails shows its
     * own error and stops, so only one message appears per tap. A reason of spaces passes, because
     * isEmpty tests only the length.
     */
    private boolean chkInput() {
        if (TextUtils.isEmpty(_menuBeforeId) || TextUtils.isEmpty(_rmCd)) {
            error(getString(R.string.error_select_menu_before));
            return false;
        }
        if (TextUtils.isEmpty(_menuAfterId)) {
            error(getString(R.string.error_seelct_menu_after));
            return false;
        }
        if (TextUtils.isEmpty(editReason.getText().toString())) {
            error(getString(R.string.error_input_menu_reason));
            return false;
        }
        return true;
    }

    /**
     * saveChangeDiet runs only from the dialog's confirm click.
     */
    private void askSaveMenu() {
        AlertDialog.showDLG(this, getString(R.string.ask_apply_menu), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveChangeDiet();
            }
        });
    }


    private void showDLG() {
        // The search needs RC_GUBUN from the selected current menu, so it is blocked until the
        // spinner has a selection.
        if (TextUtils.isEmpty(_rmCd) || TextUtils.isEmpty(_menuBeforeId)) {
            error(getString(R.string.error_select_menu_before));
            return;
        }
        Intent intent = new Intent(this, DietSearchDLG.class);
        intent.putExtra("RC_GUBUN", RC_GUBUN);
        startActivityForResult(intent, Params.DietSearchDLG_REQUEST_CODE);
        overridePendingTransition(android.R.anim.fade_in, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves the earlier replacement menu and its label unchanged.
        if (requestCode == Params.DietSearchDLG_REQUEST_CODE && resultCode == RESULT_OK) {
            _menuAfterId = data.getStringExtra("code");
            _menuAfter = data.getStringExtra("name");
            // getStringExtra returns null when the dialog did not set this extra, and that value
            // is then sent as is when saving.
            isReplace = data.getStringExtra("replace");
            tvAfter.setText(_menuAfter);
        }
    }

    /**
     * Clears the current-menu list through nullLV, then the replacement menu, the date fields and
     * the date label. This puts the screen back to the step of picking a date.
     */
    private void setSpecial() {
        nullLV();
        _menuAfterId = "";
        _menuAfter = "";
        isReplace = "";

        _date = "";
        _year = "";
        _month = "";
        _day = "";

        tvDate.setText("변경 전 식단 일자를 선택해주세요");
        tvAfter.setText(_menuAfter);
    }

    @OnClick(R.id.lt_date)
    public void showDatePicker() {
        // The picker opens on today's date.
        Calendar currentDate = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        datePickerDialog.vibrate(false);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so March arrives as 2 and becomes 3 here.
        monthOfYear = monthOfYear + 1;
        // Padded strings are used only for the text shown; for example, month 3 shows as "03",
        // while `_month` keeps "3".
        String month = add(monthOfYear);
        String day = add(dayOfMonth);
        _year = String.valueOf(year);
        _month = String.valueOf(monthOfYear);
        _day = String.valueOf(day);
        // For the first option, `_day` ends up as the unpadded day of the month and the label
        // shows year-month-day. For the other two, `_day` is the fixed value "40" for the second
        // option or "50" for the third, and the label shows only year-month.
        if (isGeneral) {
            _day = String.valueOf(day);
            _day = String.valueOf(dayOfMonth);
            _date = year + "-" + month + "-" + day;
            tvDate.setText(_date);
        } else {
            _day = isBirth ? "40" : "50";
            _date = year + "-" + month;
            tvDate.setText(_date);
        }
        // Every date pick starts a new check, which on success reloads the spinner for the new
        // date.
        requestChkAvailable();
    }

    /**
     * Pads single-digit numbers to two characters: 7 becomes "07", while 12 stays "12".
     */
    private String add(int n) {
        String s = String.valueOf(n);
        return n < 10 ? "0" + s : s;
    }

    /**
     * Asks the server whether changes are open for the chosen year and month; the day is not sent.
     * The progress indicator shown here is hidden in both callbacks.
     */
    private void requestChkAvailable() {
        progressShow();
        getRetrofit().create(TalmenoOSRetroApiInterface.class).getChangeAvailable(KApplication.currentUserInfo.getSH_NUM(), _year, _month)
                .enqueue(new CustomResponse<GetBaseModel>(DietChangeApplyACT.this) {
                    @Override
                    public void onCustomFailed(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                        super.onCustomFailed(call, response);
                        progressHide();
                        error(getString(R.string.error_common));
                        nullLV();
                    }

                    @Override
                    public void onCustomSuccess(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                        super.onCustomSuccess(call, response);
                        progressHide();
                        try {
                            // The request goes ahead only when the code is 200 and the data is
                            // exactly "Y". Any other non-empty data means changes are closed, and
                            // an empty value is treated as a general error.
                            if (response.body().code == 200 && !TextUtils.isEmpty(response.body().data)) {
                                if (response.body().data.equals("Y")) {
                                    loadDiet();
                                } else {
                                    error(getString(R.string.error_apply_check));
                                    nullLV();
                                }
                            } else {
                                error(getString(R.string.error_common));
                                nullLV();
                            }
                        } catch (Exception e) {
                            Log.e("devLog", "interface 스트링 처리 실패", e);
                            progressHide();
                            error(getString(R.string.error_common));
                            nullLV();
                        }
                    }
                });
    }

    /**
     * Loads the menus for the year, month and `_day`. For the second and third options, `_day` is
     * "40" or "50" rather than a day of the month.
     */
    private void loadDiet() {
        progressShow();
        getRetrofit().create(TalmenoOSRetroApiInterface.class)
                .getPreSearch(_year, _month, _day, KApplication.currentUserInfo.getTC_NUM())
                .enqueue(new CustomResponse<GetMenuList>(DietChangeApplyACT.this) {
                    @Override
                    public void onCustomFailed(Call<GetMenuList> call, Response<GetMenuList> response) {
                        super.onCustomFailed(call, response);
                        progressHide();
                        error(getString(R.string.error_common));
                        nullLV();
                    }

                    @Override
                    public void onCustomSuccess(Call<GetMenuList> call, Response<GetMenuList> response) {
                        super.onCustomSuccess(call, response);
                        progressHide();
                        try {
                            GetMenuList res = response.body();
                            // A 200 response with a null or empty list still goes to showLV, which
                            // empties the spinner.
                            if (res.code == 200) {
                                showLV(res.data);
                            } else {
                                nullLV();
                                error(getString(R.string.error_common));
                            }
                        } catch (Exception e) {
                            Log.e("devLog", "interface 스트링 처리 실패", e);
                            progressHide();
                            error(getString(R.string.error_common));
                            nullLV();
                        }
                    }
                });

    }

    /**
     * Copies the response into the shared `_list` so the adapter sees it, then selects the first
     * item. With no items it falls back to nullLV.
     */
    private void showLV(List<MenuInfo> list) {
        _list.clear();
        if (list != null && list.size() > 0) {
            spMenu.setEnabled(true);
            for (int i = 0; i < list.size(); i++) {
                _list.add(list.get(i));
            }
            adapter.notifyDataSetChanged();
            spMenu.setEnabled(true);
            // Selecting 0 tells onItemSelected nothing when 0 was already selected in an earlier
            // date's list, so the listener is called for the new first item here.
            spMenu.setSelection(0);
            spMenu.getOnItemSelectedListener().onItemSelected(spMenu, spMenu.getSelectedView(), 0, adapter.getItemId(0));
        } else {
            nullLV();
        }
    }

    /**
     * Clears only the current-menu state and the list. The date and the replacement menu are kept,
     * so a failed load after a date pick does not erase a replacement already chosen.
     */
    private void nullLV() {
        _menuBefore = "";
        _menuBeforeId = "";
        _rmCd = "";
        _list.clear();
        spMenu.setEnabled(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * The chosen year, month and day are not passed here; the request carries `_rmCd`, the two
     * menu codes, the reason and isReplace, plus the SH_NUM and TC_NUM of the current user.
     */
    private void saveChangeDiet() {
        progressShow();
        getRetrofit().create(TalmenoOSRetroApiInterface.class)
                .postSaveChangeRecipe(KApplication.currentUserInfo.getSH_NUM(),
                        KApplication.currentUserInfo.getTC_NUM(), _rmCd, _menuBeforeId, _menuAfterId, editReason.getText().toString(), isReplace)
                .enqueue(new CustomResponse<GetBaseModel>(DietChangeApplyACT.this) {
                    @Override
                    public void onCustomFailed(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                        super.onCustomFailed(call, response);
                        progressHide();
                        error(getString(R.string.error_apply_menu));
                    }

                    @Override
                    public void onCustomSuccess(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                        super.onCustomSuccess(call, response);
                        progressHide();
                        try {
                            if (response.body().code == 200) {
                                fabricEvent();
                                infoMsg(getString(R.string.success_apply_menu));
                                // The delay keeps the success message visible before the screen
                                // closes.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, Const.SUCCESS_DISPLAY_LENGTH);
                            } else {
                                error(getString(R.string.error_apply_menu));
                            }
                        } catch (Exception e) {
                            Log.e("devLog", "interface 스트링 처리 실패", e);
                            progressHide();
                            error(getString(R.string.error_apply_menu));
                        }
                    }
                });
    }

    private void fabricEvent() {
    }
    /**
     * Hides the keyboard when the back area is tapped.
     */
    @OnClick(R.id.lt_back)
    public void onClickBack() {
        CommonHelper.hideSoftInput(this,editReason.getWindowToken());
    }

    /**
     * Works on the shared `_list` rather than the items stored by ArrayAdapter itself. getCount
     * and getItem read `_list`, so notifyDataSetChanged after changing `_list` is enough to
     * refresh the spinner.
     */
    public class SpinnerDietAdapter extends ArrayAdapter<String> {
        Context context;

        public SpinnerDietAdapter(Context context, int resource) {
            super(context, resource);
            this.context = context;
        }

        @Override
        public int getCount() {
            return _list.size();
        }

        @Override
        public String getItem(int i) {
            return _list.get(i).getRC_NAME();
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so adapter.getItemId(0) in showLV returns 0.
            return i;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only its text and style are set again.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(DietChangeApplyACT.this);
                convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            }
            TextView tv = convertView.findViewById(android.R.id.text1);
            tv.setText(_list.get(position).getRC_NAME());
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(12);
            tv.setHeight(40);
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(DietChangeApplyACT.this);
                // Uses the same dropdown row layout and styling as getDropDownView, so the closed
                // spinner looks the same as an open row.
                convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            }
            TextView tv = convertView.findViewById(android.R.id.text1);
            tv.setText(_list.get(position).getRC_NAME());
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(12);
            tv.setHeight(40);
            return convertView;
        }

    }

    /**
     * Applies the closing animation to every finish, including the delayed one after a successful
     * save.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
    }

}
