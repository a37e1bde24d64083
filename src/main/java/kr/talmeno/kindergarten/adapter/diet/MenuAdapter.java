/*
 * Shows a plain list of dishes, one FoodRecipeList per row, with the dish name and an icon that
 * appears only when RC_SICK_YN is "Y". Rows are inflated from item_menu_2 once and then reused,
 * with the holder kept in the view's tag.
 */
package kr.talmeno.kindergarten.adapter.diet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.model.FoodRecipeList;

public class MenuAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's own list, which must not be null.
     */
    List<FoodRecipeList> list = new ArrayList<>();
    Context context;

    public MenuAdapter(Context context, List<FoodRecipeList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FoodRecipeList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        mViewHolder mViewHolder;
        final FoodRecipeList foodRecipeList = getItem(position);
        // Inflates and binds only when there is no recycled view; a reused view already carries
        // its holder in its tag.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_menu_2, parent, false);
            mViewHolder = new mViewHolder(v);

            v.setTag(mViewHolder);
        } else {
            mViewHolder = (mViewHolder) v.getTag();
        }

        mViewHolder.tvMenu.setText(foodRecipeList.getRC_NAME());
        // Visibility is set both ways on each call because a reused row may still show the
        // previous row's icon; an empty or null flag hides it.
        mViewHolder.ivAl.setVisibility(
                (!TextUtils.isEmpty(foodRecipeList.getRC_SICK_YN()) && foodRecipeList.getRC_SICK_YN().equals("Y")) ? View.VISIBLE : View.GONE);

        return v;
    }

    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_menu)
        TextView tvMenu;
        @BindView(R.id.iv_menu)
        ImageView ivAl;

        mViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
