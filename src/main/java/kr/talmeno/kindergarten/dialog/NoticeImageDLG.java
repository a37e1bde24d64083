/*
 * Activity that shows a swipeable set of notice images, passed as the "noti" string list extra,
 * starting at the "pos" index, and closes on its OK button. Each page is built by
 * NetWorkNoticeImageHolderView, and all pages share the screen's loading indicator. With more than
 * one image the pager loops and shows page indicators; with one image it does not loop; with an
 * empty list the image area is hidden. Without the extra, setBanner is never called and the pager
 * gets no pages.
 */
package kr.talmeno.kindergarten.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.utils.NetWorkNoticeImageHolderView;

public class NoticeImageDLG extends Activity implements View.OnClickListener, OnItemClickListener {

    private Context _context;
    private AVLoadingIndicatorView avi;
    private TextView okTV;
    private PhotoView ivContent;
    private String imgObject;
    ConvenientBanner convenientBanner;
    private ArrayList<String> bannerList = new ArrayList<>();
    RelativeLayout ltImage;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_notice_image_popup);
        // 해당 액티비티의 이미지를 보여주고 확인 버튼을 누를때 제거됨
        okTV = findViewById(R.id.tv_noticeOk);
        avi = findViewById(R.id.avi);
        convenientBanner = findViewById(R.id.convenientBanner);
        ltImage = findViewById(R.id.lt_image);

        if (getIntent() != null && getIntent().getStringArrayListExtra("noti") != null) {
            // pos defaults to 0 when the extra is absent.
            int getIdx = getIntent().getIntExtra("pos",0);
            bannerList = getIntent().getStringArrayListExtra("noti");
            setBanner(getIdx);
        }

        okTV.setOnClickListener(this);
    }

    private void setBanner(int position) {

        if (bannerList != null && bannerList.size() > 0) {

            convenientBanner.setPages(new CBViewHolderCreator() {

                @Override
                public NetWorkNoticeImageHolderView createHolder(View itemView) {
                    return new NetWorkNoticeImageHolderView(itemView, NoticeImageDLG.this, avi);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_photoview_notice;
                }

            }, bannerList).setOnItemClickListener(this);

            // The start position is applied only when there are several pages, so a single image
            // always shows page 0.
            if (bannerList.size() > 1) {

                convenientBanner.setCanLoop(true);
                convenientBanner.setPageIndicator(new int[]{R.drawable.noti_indicate, R.drawable.noti_indicate2});
                convenientBanner.setFirstItemPos(0);
                convenientBanner.setCurrentItem(position,true);

            } else {
                convenientBanner.setCanLoop(false);
            }

        } else {
            ltImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Clicking a page only logs its string.
        Log.d("position", "" + bannerList.get(position));
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        switch (viewId) {
            case R.id.tv_noticeOk:
                finish();
                break;
            default:
                break;
        }
    }
}
