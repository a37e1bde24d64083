package kr.talmeno.kindergarten.adapter.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.dialog.DietSearchDLG;
import kr.talmeno.kindergarten.model.MenuInfo;

/**
 * Dish search results of DietSearchDLG: each row shows the recipe's name; the row whose position
 * equals the static DietSearchDLG.nSelectedItem is highlighted.
 */
public class DietSearchAdapter extends BaseAdapter {

    List<MenuInfo> list = new ArrayList<>();
    Context context;

    public DietSearchAdapter(Context context, List<MenuInfo> list) {
        this.context = context;
        // The dialog's own list is kept by reference; it refills it and calls notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MenuInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the dialog refills the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        mViewHolder mViewHolder;
        final MenuInfo menuInfo = getItem(position);
        // On first inflation the holder is stored as the row's tag, so recycled rows skip
        // findViewById.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_diet_search, parent, false);
            mViewHolder = new mViewHolder(v);

            v.setTag(mViewHolder);
        } else {
            mViewHolder = (mViewHolder) v.getTag();
        }

        // The name is set on every bind, since a recycled row still shows the text of its earlier
        // position.
        mViewHolder.tvMenu.setText(menuInfo.getRC_NAME());

        // Set on every bind, since a recycled row may come from the previously selected one.
        boolean selected = position == DietSearchDLG.nSelectedItem;
        v.setBackgroundColor(selected ? ContextCompat.getColor(context, R.color.line) : ContextCompat.getColor(context, R.color.transparent));
        mViewHolder.tvMenu.setTextColor(ContextCompat.getColor(context, selected ? R.color.colorPrimary : R.color.text_main));

        return v;
    }

    /**
     * The ViewHolder base class is used here only as a field holder for a ListView row. Its
     * constructor needs a non-null view.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        TextView tvMenu;

        mViewHolder(View view) {
            super(view);
            tvMenu = view.findViewById(R.id.tv_menu);
        }
    }
}
