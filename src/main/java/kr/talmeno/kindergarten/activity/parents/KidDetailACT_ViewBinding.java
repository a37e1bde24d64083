package kr.talmeno.kindergarten.activity.parents;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

/**
 * Binds KidDetailACT's annotated fields to views found under a source view and routes btn_feed
 * clicks to onClickFeed through a debouncing listener. A required view missing from the layout, or
 * of the wrong type, makes construction fail. unbind clears every field and the click listener and
 * throws if called a second time.
 */
public class KidDetailACT_ViewBinding implements Unbinder {
  private KidDetailACT target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View btnFeedView;

  public KidDetailACT_ViewBinding(KidDetailACT target) {
    // Searches the window's decor view, so the activity's content view must already be set;
    // KidDetailACT binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public KidDetailACT_ViewBinding(final KidDetailACT target, View source) {
    this.target = target;

    View view;
    target.tvKids = Utils.findRequiredViewAsType(source, R.id.tv_kids, "field 'tvKids'", TextView.class);
    target.tvKidsClass = Utils.findRequiredViewAsType(source, R.id.tv_kids_class, "field 'tvKidsClass'", TextView.class);
    target.tvAllergy = Utils.findRequiredViewAsType(source, R.id.tv_allergy, "field 'tvAllergy'", TextView.class);
    target.tvUnlike = Utils.findRequiredViewAsType(source, R.id.tv_unlike, "field 'tvUnlike'", TextView.class);
    target.tvFeed = Utils.findRequiredViewAsType(source, R.id.tv_feed, "field 'tvFeed'", TextView.class);
    target.ivKids = Utils.findRequiredViewAsType(source, R.id.iv_kids, "field 'ivKids'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_feed, "field 'btnFeed' and method 'onClickFeed'");
    target.btnFeed = Utils.castView(view, R.id.btn_feed, "field 'btnFeed'", Button.class);
    btnFeedView = view;
    // The debouncing listener drops clicks that follow in quick succession, which limits duplicate
    // confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeed();
      }
    });
  }

  @Override
  public void unbind() {
    KidDetailACT target = this.target;
    // The target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKids = null;
    target.tvKidsClass = null;
    target.tvAllergy = null;
    target.tvUnlike = null;
    target.tvFeed = null;
    target.ivKids = null;
    target.btnFeed = null;

    // Removing the listener stops later clicks from reaching the released activity.
    btnFeedView.setOnClickListener(null);
    btnFeedView = null;
  }
}
