/*
 * Shows a paged list of notices from the server and marks as unread those whose ids appear in a
 * locally saved file. onResume resets page to 0 so every visit starts at page 1, loadNotice bumps
 * page before each request, and setData replaces the rows on page 1 and appends them on later
 * pages. onScroll asks for the next page when the last row comes into view. Tapping a row opens
 * the detail screen and closes this one.
 */
package kr.talmeno.kindergarten.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.adapter.setting.NoticeAdapter;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.model.NotiReadInfo;
import kr.talmeno.kindergarten.model.Notice;
import kr.talmeno.kindergarten.model.Retrofit.GetNotice;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.FileSaveUtil;
import kr.talmeno.kindergarten.utils.Log4a;

import retrofit2.Call;
import retrofit2.Response;

public class NoticeACT extends BaseACT implements AbsListView.OnScrollListener {

    /**
     * The same list object is handed to NoticeAdapter and is only changed in place, followed by
     * notifyDataSetChanged; click positions index into it.
     */
    private List<Notice> _list = new ArrayList<>();
    private NoticeAdapter adapter;
    private int page = 0;
    private int total = 0;

    @BindView(R.id.lv_notice)
    ListView lvNotice;
    /**
     * Limits each arrival at the bottom to one load; it is cleared once the list scrolls away from
     * the end.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_notice);
        ButterKnife.bind(this);

        setToolbar();
        setLV();

        lvNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent in = new Intent(NoticeACT.this, NoticeDetailACT.class);
                // Passes the Notice parcelable; the detail screen takes its NO_NUM and fetches the
                // full notice itself.
                in.putExtra("noti", _list.get(position));
                startActivity(in);
                // The detail screen's back handler starts a fresh NoticeACT, which reloads from
                // page 1.
                finish();
                overridePendingTransition(R.anim.start_enter, R.anim.start_exit);

            }
        });

        lvNotice.setOnScrollListener(this);
    }

    private void setToolbar() {
        setToolbar(false);
        setToolbarTitle(getString(R.string.title_notice));
        setMenuBack();

    }

    private void setLV() {
        adapter = new NoticeAdapter(NoticeACT.this, _list);
        lvNotice.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset so the next load requests page 1 and setData replaces rather than appends.
        page = 0;
        loadNotice();
    }

    private void loadNotice() {
        progressShow();
        page++;
        getRetrofit().create(TalmenoOSRetroApiInterface.class)
                .getNoticeList("0", page).enqueue(new CustomResponse<GetNotice>(NoticeACT.this) {
            @Override
            public void onCustomFailed(Call<GetNotice> call, Response<GetNotice> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(getString(R.string.error_common));
            }

            @Override
            public void onCustomSuccess(Call<GetNotice> call, Response<GetNotice> response) {
                super.onCustomSuccess(call, response);
                try {
                    GetNotice data = response.body();
                    if (data.code == 200) {

                        // When this branch runs, the count and rows come from data.data and the
                        // method returns early.
                        if (data.data != null || TextUtils.isEmpty(data.message) || data.message.length() < 2) {
                            total = data.data.getCount();
                            setData(data.data.getList());
                            progressHide();
                            return;
                        }
                    } else {
                        error(getString(R.string.error_common));
                    }
                    adapter.notifyDataSetChanged();
                    progressHide();
                } catch (Exception e) {
                    progressHide();
                    Log.e("devLog", "interface 스트링 처리 실패", e);
                }
            }
        });
    }

    private void setData(List<Notice> data) {

        if (page == 1)
            _list.clear();

        for (int i = 0; i < data.size(); i++) {

            Notice _data = data.get(i);
            // Every row starts as read; setNotiBadge then flips those whose ids are in the saved
            // file.
            _data.setRead(true);
            _list.add(_data);
        }

        setNotiBadge();
        adapter.notifyDataSetChanged();

    }

    private void setNotiBadge() {

        NotiReadInfo _notis = new NotiReadInfo();
        List<String> _unreadIds = new ArrayList<>();

        try {

            // If reading the file fails, the catch leaves every row marked read.
            _notis = FileSaveUtil.undoSerializable(NoticeACT.this);
            _unreadIds.addAll(_notis.getListNotiId());

            for (int i = 0; i < _list.size(); i++) {
                for (int j = 0; j < _unreadIds.size(); j++) {

                    // Rows and saved ids are matched by NO_NUM string equality, every row against
                    // every id.
                    if (_list.get(i).getNO_NUM().equals(_unreadIds.get(j))) {

                        _list.get(i).setRead(false);

                    }
                }
            }

        } catch (Exception e) {
            Log4a.e(e, "공지사항 리스트에서 저장된 파일 읽어오기 실패 : setNotiBadge()");
        }


    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // True once the last item is visible: with 20 items and 8 visible, it fires when
        // firstVisibleItem reaches 12. An empty list never triggers.
        if (firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount != 0) {

            // page 무한로딩 처리
            int totalPage = 1;
            // Page count is total over 10, rounded up: 25 gives 2 plus 1 for the remainder, so 3;
            // a total of 10 or less stays at 1.
            if (total > 10){

                totalPage = total / 10;

                if (total % 10 != 0)
                    totalPage++;

            }

            if (page<totalPage && !isLoading){
                loadNotice();
            }

            // Set even when no load starts, so staying at the bottom does not retry until the user
            // scrolls away.
            isLoading = true;
        }
        else {
            isLoading = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the main dashboard, not to whatever opened this screen.
        Intent intent = new Intent(NoticeACT.this, MainACT.class);
        startActivity(intent);
        finish();
    }
}
