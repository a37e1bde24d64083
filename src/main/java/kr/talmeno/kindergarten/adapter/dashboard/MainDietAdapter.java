/*
 * Shows a dashboard fragment's recipe menus in a list, one row per FoodRecipeList, with its name
 * and an allergy icon. Rows are recycled through a holder stored in each view's tag. Tapping a row
 * sends its position back to the fragment's moveToRecipeACT. For that reason, the fragment's own
 * data must be in the same order as this list.
 */
package kr.talmeno.kindergarten.adapter.dashboard;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.fragment.DashBoardFRG;
import kr.talmeno.kindergarten.model.FoodRecipeList;

public class MainDietAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list, so the caller's later changes show
     * after notifyDataSetChanged.
     */
    private List<FoodRecipeList> list = new ArrayList<>();
    private DashBoardFRG context;

    public MainDietAdapter(DashBoardFRG context, List<FoodRecipeList> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FoodRecipeList getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final FoodRecipeList data = getItem(i);
        final mViewHolder holder;
        // A row view is inflated only when none is recycled; otherwise the holder saved in its tag
        // is reused.
        if (view == null) {
            view = LayoutInflater.from(context.getActivity()).inflate(R.layout.item_main_menu, viewGroup, false);
            holder = new mViewHolder(view);
            view.setTag(holder);
        } else
            holder = (MainDietAdapter.mViewHolder) view.getTag();

        holder.tvMenu.setText(data.getRC_NAME());
        // Only the exact value "Y" shows the icon; null, empty, "N" or "y" all hide it.
        holder.ivAl.setVisibility(TextUtils.isEmpty(data.getALLERGY_YN()) || !data.getALLERGY_YN().equals("Y") ? View.GONE : View.VISIBLE);

        // The listener is reset on every bind so a recycled row reports its current position i,
        // not the one it was first built for.
        holder.ltMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.moveToRecipeACT(i);
            }
        });

        return view;
    }

    /**
     * Only holds the bound views; it is used here from a ListView adapter.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_menu)
        TextView tvMenu;
        @BindView(R.id.iv_al)
        ImageView ivAl;
        @BindView(R.id.lt_menu)
        RelativeLayout ltMenu;

        mViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
