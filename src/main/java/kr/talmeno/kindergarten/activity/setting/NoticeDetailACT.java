/*
 * Shows one notice in full: title, body, date, an optional link, an image carousel, an optional
 * YouTube video and a comment count that opens the reply screen. The id comes from a Notice
 * parcelable under "noti" or a string under "id". loadNotice fetches the details through a
 * Retrofit instance built here; on success, setContent fills the text and init wires the link,
 * carousel and video. Because it extends YouTubeBaseActivity, it keeps its own progress dialog and
 * error helpers. Back, and any request that fails outright (after a two second delay), lead to a
 * fresh notice list.
 */
package kr.talmeno.kindergarten.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.base.BaseModel;
import kr.talmeno.kindergarten.dialog.AlertDialog;
import kr.talmeno.kindergarten.dialog.NoticeImageDLG;
import kr.talmeno.kindergarten.dialog.SimpleProgressDialog;
import kr.talmeno.kindergarten.model.Notice;
import kr.talmeno.kindergarten.model.Retrofit.GetNoticeDetail;
import kr.talmeno.kindergarten.retrofit.CustomResponseListener;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.CommonHelper;
import kr.talmeno.kindergarten.utils.Const;
import kr.talmeno.kindergarten.utils.FileSaveUtil;
import kr.talmeno.kindergarten.utils.NetWorkImageHolderView;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/*
* 공지 상세
* */
public class NoticeDetailACT extends YouTubeBaseActivity implements OnItemClickListener {

    // server base address, also the prefix of banner image paths
    private static final String URL = Const.BASE_URL;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_url)
    TextView moveUrl;

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.view_youtube)
    YouTubePlayerView youTubePlayerView;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.lt_image)
    RelativeLayout ltImage;
    @BindView(R.id.lt_url)
    LinearLayout ltUrl;

    private Toolbar toolbar;
    private Retrofit retrofit;

    /**
     * Id of the notice on screen, set by setContent and reused to open the reply screen and to
     * reload after it.
     */
    private String _notiId;
    /**
     * Full image URLs for the carousel. setBanner replaces the list, the image viewer receives it,
     * and onResume checks it to restart auto-turning.
     */
    private ArrayList<String> bannerList = new ArrayList<>();
    YouTubePlayer.OnInitializedListener listener;
    SimpleProgressDialog dialog;
    /**
     * Lets onActivityResult recognize a return from ReplyACT.
     */
    private final int REPLY_ACT_REQUEST_CODE = 6001;
    protected boolean doNotHideProgressNow = false; // '프로그레스 숨기기' 제어 하는데 숨김 ("프로그레스 숨기기"를 무시하고 숨기지 않도록)
    protected boolean doNotShowProgressNow = false; // '프로그레스 보여주기' 제어 하는데 숨김

    @BindView(R.id.tv_review)
    TextView tv_review;
    @BindView(R.id.lt_reply)
    RelativeLayout lt_reply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notice_detail);
        ButterKnife.bind(this);

        OkHttpClient client = new OkHttpClient();
        // Uses a default OkHttpClient and Gson against the same base address that prefixes banner
        // image paths.
        retrofit = new Retrofit.Builder().baseUrl(URL).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        setToolbar();

        // The parcelable takes priority over the string id; with neither, the screen closes at
        // once.
        if (getIntent() != null && getIntent().getParcelableExtra("noti") != null)
            loadNotice(((Notice) getIntent().getParcelableExtra("noti")).getNO_NUM());
        else if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("id")))
            loadNotice(getIntent().getStringExtra("id"));
        else
            finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new id delivered to the running activity reloads the content; an intent without one
        // leaves the current notice shown.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("id"))) {
            loadNotice(intent.getStringExtra("id"));
        }
    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // The custom title view is added with zero content insets so it spans the toolbar's full
        // width.
        View view = getLayoutInflater().inflate(R.layout.toolbar_custom, null);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.addView(view);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.title_notice_detail));
        RelativeLayout lt_back = toolbar.findViewById(R.id.lt_back);
        lt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow goes through onBackPressed, so it also lands on a new
                // NoticeACT.
                onBackPressed();
            }
        });

    }

    private void setContent(Notice noti) {
        _notiId = noti.getNO_NUM();
        tvTitle.setText(noti.getNO_TITLE());
        tvContent.setText(noti.getNO_CONTENT());
        tvDate.setText(noti.getNO_DATE());


        // Runs each time a notice is displayed, including reloads after returning from replies.
        FileSaveUtil.removeNoticeId(_notiId, NoticeDetailACT.this);

        init(noti);
        setReview(noti);
    }

    private void setReview(final Notice notice) {
        String count = notice.getCOMMENT_CNT();

        // An empty count stays empty instead of showing a bare suffix; "3" shows as "3개".
        if (!TextUtils.isEmpty(count)) {
            count += "개";
        }
        tv_review.setText(count);

        lt_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the count captured for this notice, so the reply screen opens only when the
                // server sent a non-empty comment count.
                if (!TextUtils.isEmpty(notice.getCOMMENT_CNT())) {
                    moveToReply();
                }

            }
        });

    }

    private void moveToReply() {
        Intent intent = new Intent(NoticeDetailACT.this, ReplyACT.class);
        intent.putExtra("id", _notiId);
        // Started for a result so that coming back triggers a reload in onActivityResult.
        startActivityForResult(intent, REPLY_ACT_REQUEST_CODE);
        overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
    }

    /**
     * Only the text views are blanked; the link, carousel and video keep what the last shown
     * notice set.
     */
    private void clearContent() {
        tvTitle.setText("");
        tvContent.setText("");
        tvDate.setText("");
    }

    private void init(Notice noti) {
        urlSearch(noti.getNO_URL());
        setBanner(noti.getImages());
        setYoutube(noti.getNO_YOUTUBE());
    }

    private void urlSearch(final String url) {
        if (!TextUtils.isEmpty(url)) {
            ltUrl.setVisibility(View.VISIBLE);
            moveUrl.setText(url);
            String httpUrl = "";
            if (url.startsWith("http://") || url.startsWith("https://")) {
                httpUrl = url;
            } else {
                httpUrl = "http://" + url;
            }
            final String finalHttpUrl = httpUrl;
            moveUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalHttpUrl));
                    startActivity(intent);
                }
            });
        } else {
            ltUrl.setVisibility(View.GONE);
        }
    }

    private void setYoutube(String url) {
        String youtubeUrl = "";
        // The trimmed value decides whether a video is shown; the helper's result on the untrimmed
        // value is what cueVideo receives.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(CommonHelper.extensionYouTubeUrl(url.trim()))) {
            youtubeUrl = CommonHelper.extensionYouTubeUrl(url);
        }
        if (!TextUtils.isEmpty(youtubeUrl)) {
            youTubePlayerView.setVisibility(View.VISIBLE);
            final String finalYoutubeUrl = youtubeUrl;
            listener = new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                    // The video is cued only on a fresh initialization. When the player was
                    // restored (wasRestored true), it keeps its state.
                    if (!wasRestored) {
                        player.cueVideo(finalYoutubeUrl);

                    }

                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                }
            };
            // The player key comes from a string resource, and initialize runs again on every
            // reload of the notice.
            String youtubeKey = getString(R.string.youtube_key);
            youTubePlayerView.initialize(youtubeKey, listener);

        } else {
            youTubePlayerView.setVisibility(View.GONE);
        }
    }

    private void setBanner(List<Notice.images> banner) {
        // A null or empty image list hides the whole carousel area.
        if (banner != null && banner.size() > 0) {
            ltImage.setVisibility(View.VISIBLE);
            bannerList = new ArrayList<>();
            for (int i = 0; i < banner.size(); i++) {
                // Each stored file path is appended to the base address to form a loadable URL.
                bannerList.add(URL + banner.get(i).getNO_FILE());
            }
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public NetWorkImageHolderView createHolder(View itemView) {
                    // Every page holder shares the single avi loading indicator.
                    return new NetWorkImageHolderView(itemView, NoticeDetailACT.this, avi);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_photoview;
                }
            }, bannerList).setOnItemClickListener(this);
            // Only with two or more images are indicator dots shown and looping auto-turn started;
            // a single image is shown without looping.
            if (bannerList.size() > 1) {

                int indicate[] = {R.drawable.noti_indicate, R.drawable.noti_indicate2};

                convenientBanner.setPageIndicator(indicate);

                //start turning
                if (!convenientBanner.isTurning()) {
                    convenientBanner.setCanLoop(true);
                    convenientBanner.startTurning();
                }
            } else if (bannerList.size() == 1) {
                convenientBanner.setCanLoop(false);
            }
        } else {
            ltImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position) {

        Log.d("position", "" + bannerList.get(position));

        // The image viewer receives all URLs and the tapped position so it can open on that image.
        if (bannerList != null && bannerList.size() > 0) {
            Intent intent = new Intent(NoticeDetailACT.this, NoticeImageDLG.class);
            intent.putStringArrayListExtra("noti", bannerList);
            intent.putExtra("pos", position);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, 0);

        }

    }

    private void loadNotice(String noti_id) {

        TalmenoOSRetroApiInterface api = retrofit.create(TalmenoOSRetroApiInterface.class);
        api.getNoticeDetail(noti_id).enqueue(new CustomResponseListener<GetNoticeDetail>() {

            @Override
            public void onResponse(Call<GetNoticeDetail> call, Response<GetNoticeDetail> response) {
                Log.d("test", "response");
                // When the body is a BaseModel, its code field marks a server error; otherwise,
                // including a null body, the HTTP status is used. Code 500 goes to onCustomFailed
                // and anything else goes to onCustomSuccess.
                if (response.body() instanceof BaseModel) {
                    if (response.body().code == 500) { // 서버 오류
                        onCustomFailed(call, response);
                    } else {
                        onCustomSuccess(call, response);
                    }
                } else {
                    if (response.code() == 500) { // 서버 오류
                        onCustomFailed(call, response);
                    } else {
                        onCustomSuccess(call, response);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetNoticeDetail> call, Throwable t) {
                progressHide();
                Log.e("devLog", "interface 연동실패 :: ", t);

                t.getStackTrace();
                // An IOException covers connection and timeout problems and gets the timeout
                // message; any other error gets the generic one. Both return to the list two
                // seconds later through error.
                if (t instanceof IOException) {
                    // 네트워크 에러
                    error(getString(R.string.error_timeout));
                } else {
                    // 인터페이스 에러
                    error(getString(R.string.error_common));

                }
            }

            @Override
            public void onCustomFailed(Call<GetNoticeDetail> call, Response<GetNoticeDetail> response) {
                // A server error only blanks the text; the screen stays open.
                clearContent();

            }

            @Override
            public void onCustomSuccess(Call<GetNoticeDetail> call, Response<GetNoticeDetail> response) {
                try {

                    GetNoticeDetail data = response.body();

                    // Only code 200 with non-null data fills the screen. Every other outcome,
                    // including a null body that throws here, ends in clearContent.
                    if (data.code == 200) {
                        if (data.data != null) {

                            setContent(data.data);
                            return;
                        }
                    } else {
                        clearContent();
                    }

                    clearContent();

                } catch (Exception e) {
                    Log.e("devLog", "interface 스트링 처리 실패", e);

                    clearContent();

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any return from ReplyACT, whatever the result code, so the notice and its
        // comment count are fetched again.
        if (requestCode == REPLY_ACT_REQUEST_CODE) {
            loadNotice(_notiId);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(NoticeDetailACT.this, NoticeACT.class);
        startActivity(intent);
        finish();
    }

    public void progressShow() {
        try {
            handleProgress(true);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void progressHide() {
        try {
            handleProgress(false);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Each skip flag, when set, swallows exactly one later call, whatever isOn is, and is then
     * reset. The show branch dismisses any open dialog first, so at most one is kept.
     */
    public void handleProgress(boolean isOn) {
        if (doNotHideProgressNow) {
            doNotHideProgressNow = false;
            return;
        }
        if (doNotShowProgressNow) {
            doNotShowProgressNow = false;
            return;
        }
        try {

            if (isOn) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                dialog = new SimpleProgressDialog(NoticeDetailACT.this);
                dialog.show();

            } else {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If showing or hiding fails, an error snackbar appears and the screen closes two
            // seconds later.
            AlertDialog.snackbarTopError(NoticeDetailACT.this, getString(R.string.error_undefine));

            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2 * 1000);
        }
    }

    /**
     * Shows the message, then after two seconds goes back to the notice list as the back button
     * does.
     */
    public void error(String msg) {
        AlertDialog.snackbarTopError(NoticeDetailACT.this, msg);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back pressed meanwhile has already left for the list.
                if (!isFinishing()) onBackPressed();
            }
        }, 2 * 1000);
    }

    public void infoMsg(String msg) {
        AlertDialog.snackbarInfo(NoticeDetailACT.this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes auto-turning stopped in onPause, only for a carousel of two or more images.
        // While bannerList is still empty nothing starts here, and setBanner starts turning on its
        // own.
        if (!convenientBanner.isTurning()) {
            if (bannerList != null && bannerList.size() > 1) {
                convenientBanner.startTurning();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        //stop turning
        if (convenientBanner != null && convenientBanner.isTurning()) {
            convenientBanner.stopTurning();
        }
    }
}
