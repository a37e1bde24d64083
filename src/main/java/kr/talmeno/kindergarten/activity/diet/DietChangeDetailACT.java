/*
 * Shows a submitted menu change request in read-only form, built from the Parcelable "diet" extra.
 * The date, the current and replacement menus, the reason, the result and the memo are filled into
 * text views. The same three option buttons as the apply screen are set to show which option the
 * request used. Without the extra, an error is shown and the screen closes after two seconds.
 */
package kr.talmeno.kindergarten.activity.diet;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.model.MenuChangeInfo;

/**
 * 식단변경 상세
 */
public class DietChangeDetailACT extends BaseACT {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_before)
    TextView tvMenuBefore;
    @BindView(R.id.tv_after)
    TextView tvAfter;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_memo)
    TextView tvMemo;
    private MenuChangeInfo info;

    /**
     * The buttons are only checked to show a value; no click listeners are attached here.
     */
    private RadioButton rbEct1, rbEct2, rbEct3;
    private List<RadioButton> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_diet_change_detail);
        ButterKnife.bind(this);
        setToolbar();
        rbEct1 = findViewById(R.id.rb_ect1);
        rbEct2 = findViewById(R.id.rb_ect2);
        rbEct3 = findViewById(R.id.rb_ect3);
        list.add(rbEct1);
        list.add(rbEct2);
        list.add(rbEct3);

        // Reading the extra first checks that it exists, so setTV always has a non-null info.
        if (getIntent() != null && getIntent().getParcelableExtra("diet") != null) {
            info = getIntent().getParcelableExtra("diet");
            setTV();
        } else {
            error(getString(R.string.error_common));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        }
    }

    private void setTV() {
        setDate();

        tvMenuBefore.setText(info.getRC_NAME1());
        tvAfter.setText(info.getRC_NAME2());
        tvReason.setText(info.getCR_REASON());
        tvResult.setText(info.getCR_RESULT());
        tvMemo.setText(info.getCR_RECOMAND());
    }

    private void setDate() {
        String year = info.getRM_YEAR();
        String month = info.getRM_MONTH();
        // An RM_DAY containing "식단" marks a month-level request, so only year-month is shown. If
        // it also contains "생일", the second button is checked; otherwise the third is. Any other
        // RM_DAY is treated as a day of the month for the first option.
        if (info.getRM_DAY().contains("식단")) {
            tvDate.setText(year + "-" + month);
            setRB(info.getRM_DAY().contains("생일") ? 1 : 2);

        } else {
            String day = info.getRM_DAY();
            tvDate.setText(year + "-" + month + "-" + day);
            setRB(0);
        }
    }

    /**
     * Unchecks all buttons and then checks index pos, which must be 0 to 2 because the list holds
     * exactly three buttons.
     */
    private void setRB(int pos) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(false);
        }
        list.get(pos).setChecked(true);
    }

    private void setToolbar() {
        setToolbar(false);
        setToolbarTitle(getString(R.string.title_apply_detail));
        setMenuBack();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
    }

}
