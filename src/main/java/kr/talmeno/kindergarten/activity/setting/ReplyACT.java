/*
 * Shows the replies attached to one item and lets the user add, edit and delete them. The item's
 * id comes from the "id" intent extra. onCreate reads that id, builds the toolbar and binds the
 * adapter to the shared _list. onResume then fetches the list from the server each time the screen
 * comes to the front, so changes made in the reply dialog appear once it closes. Adding and
 * editing both open ReplyDLG with one request code. Deleting asks for confirmation, calls the
 * server, and on success reloads the list.
 */
package kr.talmeno.kindergarten.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.adapter.setting.ReplyAdapter;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.dialog.AlertDialog;
import kr.talmeno.kindergarten.dialog.ReplyDLG;
import kr.talmeno.kindergarten.model.ReplyInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetBaseModel;
import kr.talmeno.kindergarten.model.Retrofit.GetReply;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 소식 후기
 */
public class ReplyACT extends BaseACT {

    /**
     * Filled by ButterKnife.bind in onCreate; it is null before that call.
     */
    @BindView(R.id.lv_reply)
    ListView lvReply;

    /**
     * Parent item id. It stays null when the extra is missing or empty, and is then sent as-is to
     * the list request and to the dialog as "notiNum".
     */
    private String id;
    private ReplyAdapter adapter;
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place; assigning a
     * new list here would leave the adapter showing the old rows.
     */
    private List<ReplyInfo> _list = new ArrayList<ReplyInfo>();
    /**
     * Used for both adding and modifying, so onActivityResult cannot tell the two apart.
     */
    private final int REPLY_DLG_REQUEST_CODE = 5001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reply);
        // Binding must come before setLV, which reads lvReply.
        ButterKnife.bind(this);
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("id")))
            id = getIntent().getStringExtra("id");
        setToolbar();
        setLV();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so this covers the first load as well as the refresh
        // after returning from ReplyDLG.
        loadReplies();
    }

    private void setToolbar() {
        setToolbar(true);
        setToolbarTitle(getString(R.string.title_review));
        setToolbarSubTitle(getString(R.string.reply_add));
        // The sub-menu action passes empty content and an empty reply id, which is how a new reply
        // differs from an edit.
        setSubMenuBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDLG("", "");
            }
        });
        setMenuBack();
    }

    private void setLV() {
        adapter = new ReplyAdapter(this, _list);
        lvReply.setAdapter(adapter);
    }

    /**
     * A null or empty response leaves the list empty; notifyDataSetChanged runs either way so
     * stale rows disappear.
     */
    private void setData(List<ReplyInfo> response) {
        _list.clear();
        if (response != null && response.size() > 0) {
            _list.addAll(response);
        }
        adapter.notifyDataSetChanged();
    }

    private void loadReplies() {
        progressShow();
        // The spinner shown just above is hidden on every path below: failure, success, error code
        // and exception.
        getRetrofit().create(TalmenoOSRetroApiInterface.class).getReplyList(id, "T").enqueue(new CustomResponse<GetReply>(this) {
            @Override
            public void onCustomFailed(Call<GetReply> call, Response<GetReply> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(getString(R.string.error_common));
            }

            @Override
            public void onCustomSuccess(Call<GetReply> call, Response<GetReply> response) {
                super.onCustomSuccess(call, response);
                try {
                    GetReply data = response.body();
                    // Success is decided by the body's code field, not the HTTP status. For
                    // example, a body with code 500 keeps the current rows and shows the common
                    // error.
                    if (data != null && data.code == 200) {
                        setData(data.data);
                        progressHide();
                    } else {
                        adapter.notifyDataSetChanged();
                        progressHide();
                        error(getString(R.string.error_common));
                    }
                } catch (Exception e) {
                    progressHide();
                    Log.e("appLog", "interface 스트링 처리 실패", e);
                }
            }
        });
    }


    /**
     * The parameter is the reply's own id and shadows the field that holds the parent id.
     */
    private void deleteReply(String id) {
        progressShow();
        getRetrofit().create(TalmenoOSRetroApiInterface.class).deleteReply(id).enqueue(new CustomResponse<GetBaseModel>(this) {
            @Override
            public void onCustomFailed(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(getString(R.string.error_delete_reply));
            }

            @Override
            public void onCustomSuccess(Call<GetBaseModel> call, Response<GetBaseModel> response) {
                super.onCustomSuccess(call, response);
                try {
                    GetBaseModel data = response.body();
                    // A null body throws here and lands in the catch below, which hides the
                    // spinner and reports the delete error.
                    if (data.code == 200) {
                        progressHide();
                        // showDelete reloads the list, whose spinner stays until the list arrives.
                        showDelete();
                    } else {
                        progressHide();
                        error(getString(R.string.error_delete_reply));
                    }
                } catch (Exception e) {
                    progressHide();
                    error(getString(R.string.error_delete_reply));
                    Log.e("appLog", "interface 스트링 처리 실패", e);
                }
            }
        });
    }

    /**
     * position indexes _list. The reply id is read now, before confirmation, so the click deletes
     * the row the user picked even if the list reloads meanwhile.
     */
    public void clickDelete(int position) {
        final String id = _list.get(position).getId();
        AlertDialog.showDLG(this, getString(R.string.ask_delete_reply), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteReply(id);
            }
        });
    }

    /**
     * The snackbar is shown first; loadReplies then shows its own spinner while the list is
     * fetched again.
     */
    private void showDelete() {
        AlertDialog.snackbarInfo(this, getString(R.string.succss_delete_reply));
        loadReplies();
    }

    /**
     * Passing the reply's comment and id, rather than empty strings, puts ReplyDLG into edit mode
     * for that reply.
     */
    public void clickModify(int position) {
        showDLG(_list.get(position).getCOMMENT(), _list.get(position).getId());
    }

    /**
     * content and id describe the reply (both empty for a new one); notiNum carries the parent id
     * field, not the id parameter.
     */
    private void showDLG(String contents, String id) {
        Intent intent = new Intent(this, ReplyDLG.class);
        intent.putExtra("content", contents);
        intent.putExtra("id", id);
        intent.putExtra("notiNum", this.id);
        startActivityForResult(intent, REPLY_DLG_REQUEST_CODE);
        overridePendingTransition(android.R.anim.fade_in, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a message is shown here; the list itself refreshes through onResume.
        if (requestCode == REPLY_DLG_REQUEST_CODE && resultCode == RESULT_OK) {
            infoMsg(getString(R.string.success_save_reply));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the closing animation replaces the default one.
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
    }
}
