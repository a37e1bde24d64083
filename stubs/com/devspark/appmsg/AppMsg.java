// Stand-in for AppMsg: a message view (the given layout, text set into its android.R.id.message TextView,
// background from the Style) laid over the activity's content at the layout gravity (top by default), with
// optional in/out animations, and removed after the Style's duration. cancelAll() removes every one shown.
package com.devspark.appmsg;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AppMsg {
    private static final List<AppMsg> shown = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final View view;
    private final int duration;
    private int gravity = Gravity.TOP;
    private int inAnimation;
    private int outAnimation;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable remove = new Runnable() {
        @Override
        public void run() {
            remove();
        }
    };

    private AppMsg(Activity activity, View view, int duration) {
        this.activity = activity;
        this.view = view;
        this.duration = duration;
    }

    public static AppMsg makeText(Activity context, CharSequence text, Style style, int layoutId) {
        View view = context.getLayoutInflater().inflate(layoutId, null);
        view.setBackgroundResource(style.background);
        TextView message = view.findViewById(android.R.id.message);
        message.setText(text);
        return new AppMsg(context, view, style.duration);
    }

    public void setLayoutGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setAnimation(int inAnimation, int outAnimation) {
        this.inAnimation = inAnimation;
        this.outAnimation = outAnimation;
    }

    public boolean isShowing() {
        return view.getParent() != null;
    }

    /**
     * Each show() adds its view at once, so several messages can be on screen together, unlike
     * AppMsg, whose manager queues messages and shows them one at a time.
     */
    public void show() {
        if (isShowing()) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        if (inAnimation != 0) {
            view.startAnimation(AnimationUtils.loadAnimation(activity, inAnimation));
        }
        shown.add(this);
        handler.postDelayed(hide, duration);
    }

    /** Removes every message still shown, at once. */
    public static void cancelAll() {
        for (AppMsg msg : new ArrayList<>(shown)) {
            msg.remove();
        }
    }

    private void hide() {
        if (outAnimation == 0) {
            remove();
            return;
        }
        Animation out = AnimationUtils.loadAnimation(activity, outAnimation);
        view.startAnimation(out);
        handler.postDelayed(remove, out.getDuration());
    }

    private void remove() {
        handler.removeCallbacks(hide);
        handler.removeCallbacks(remove);
        view.clearAnimation();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) parent.removeView(view);
        shown.remove(this);
    }

    /** How long a message stays (ms) and its background resource (a color or drawable). */
    public static class Style {
        private final int duration;
        private final int background;

        public Style(int duration, int background) {
            this.duration = duration;
            this.background = background;
        }
    }
}
