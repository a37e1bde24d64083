// Stand-in for ConvenientBanner (2.1.x API shapes): a banner of pages on an androidx ViewPager. Each page
// inflates the creator's layout and is bound by its Holder; a click reports the item index; optional
// indicator dots (drawables[0] unselected, drawables[1] selected); looping; auto-advance every 3 s while
// turning (paused while touched). getCurrentItem() gives the item index shown (-1 with no pages).
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    private static final long TURNING_INTERVAL_MS = 3000;
    /** When looping, the pager offers this many rounds of the items and starts in the middle one. */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BannerAdapter adapter = new BannerAdapter();

    private List<T> items = new ArrayList<>();
    private CBViewHolderCreator creator;
    private OnItemClickListener onItemClickListener;
    private int[] indicatorDrawables;
    private boolean canLoop = true;
    private boolean turning;
    private boolean pausedByTouch;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (!turning) return;
            if (items.size() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= adapter.getCount()) {
                    viewPager.setCurrentItem(pagerPosition(0), false);
                } else {
                    viewPager.setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, TURNING_INTERVAL_MS);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorBar = new LinearLayout(context);
        indicatorBar.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams barParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        barParams.addRule(CENTER_HORIZONTAL);
        barParams.bottomMargin = dp(8);
        addView(indicatorBar, barParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        creator = holderCreator;
        items = datas == null ? new ArrayList<T>() : datas;
        rebind(0);
        buildIndicator();
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public ConvenientBanner<T> setPageIndicator(int[] drawables) {
        indicatorDrawables = drawables;
        buildIndicator();
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        if (this.canLoop == canLoop) return;
        int index = Math.max(getCurrentItem(), 0);
        this.canLoop = canLoop;
        rebind(index);
    }

    public boolean isTurning() {
        return turning;
    }

    public ConvenientBanner<T> startTurning() {
        handler.removeCallbacks(advance);
        turning = true;
        handler.postDelayed(advance, TURNING_INTERVAL_MS);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(advance);
    }

    public ConvenientBanner<T> setFirstItemPos(int position) {
        setCurrentItem(position, false);
        return this;
    }

    public void setCurrentItem(int position, boolean smoothScroll) {
        if (items.isEmpty()) return;
        int index = Math.max(0, Math.min(position, items.size() - 1));
        int target = looping() ? viewPager.getCurrentItem() - getCurrentItem() + index : index;
        viewPager.setCurrentItem(target, smoothScroll);
    }

    /** The index in the items of the page shown, or -1 with no pages. */
    public int getCurrentItem() {
        return items.isEmpty() ? -1 : viewPager.getCurrentItem() % items.size();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && turning) {
            pausedByTouch = true;
            stopTurning();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
            pausedByTouch = false;
            startTurning();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            handler.removeCallbacks(advance);
            handler.postDelayed(advance, TURNING_INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private boolean looping() {
        return canLoop && items.size() > 1;
    }

    private int pagerPosition(int index) {
        return looping() ? (LOOP_ROUNDS / 2) * items.size() + index : index;
    }

    private void rebind(int index) {
        viewPager.setAdapter(adapter);
        if (!items.isEmpty()) {
            viewPager.setCurrentItem(pagerPosition(Math.min(index, items.size() - 1)), false);
        }
        updateIndicator();
    }

    private void buildIndicator() {
        indicatorBar.removeAllViews();
        if (indicatorDrawables == null || indicatorDrawables.length < 2) return;
        for (int i = 0; i < items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(4), 0, dp(4), 0);
            indicatorBar.addView(dot);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicatorDrawables == null || indicatorDrawables.length < 2) return;
        int current = getCurrentItem();
        for (int i = 0; i < indicatorBar.getChildCount(); i++) {
            ((ImageView) indicatorBar.getChildAt(i)).setImageResource(indicatorDrawables[i == current ? 1 : 0]);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (items.isEmpty() || creator == null) return 0;
            return looping() ? items.size() * LOOP_ROUNDS : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % items.size();
            View page = LayoutInflater.from(getContext()).inflate(creator.getLayoutId(), container, false);
            Holder<T> holder = creator.createHolder(page);
            holder.updateUI(items.get(index));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(index);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
