package kr.talmeno.kindergarten.adapter.diet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.model.MenuChangeInfo;

/**
 * Rows of the diet change request list: the date, the old and the new dish, and the result as the
 * server gives it. Item clicks are handled by the activity.
 */
public class DietChangeListAdapter extends BaseAdapter {

    List<MenuChangeInfo> list = new ArrayList<>();
    Context context;

    public DietChangeListAdapter(Context context, List<MenuChangeInfo> list) {
        this.context = context;
        // The activity's list is kept by reference; it refills it and calls notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MenuChangeInfo getItem(int position) {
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
        final MenuChangeInfo info = getItem(position);
        // On first inflation the holder is stored as the row's tag, so recycled rows skip
        // findViewById.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_diet_change, parent, false);
            mViewHolder = new mViewHolder(v);

            v.setTag(mViewHolder);
        } else {
            mViewHolder = (mViewHolder) v.getTag();
        }

        mViewHolder.tvDate.setText(getDate(info));
        // Both names go through string concatenation, so a name missing from the server shows as
        // the text "null".
        mViewHolder.tvMenu.setText(info.getRC_NAME1() + " → " + info.getRC_NAME2());
        // The result text is shown exactly as the server sends it; no mapping is done here.
        mViewHolder.tvResult.setText(info.getCR_RESULT());

        return v;
    }

    /**
     * An RM_DAY containing "식단" names a month-level kind (e.g. "생일 식단") and is shown alone;
     * otherwise the date reads year-month-day, e.g. "2024-3-5".
     */
    private String getDate(MenuChangeInfo info) {
        // RM_DAY is dereferenced before anything else, so it must be non-null for every item.
        if (info.getRM_DAY().contains("식단")) {
            return info.getRM_DAY();
        }
        // No part is zero-padded: year 2024, month 3 and day 15 give "2024-3-15".
        return info.getRM_YEAR() + "-" + info.getRM_MONTH() + "-" + info.getRM_DAY();
    }

    /**
     * The ViewHolder base class is used here only as a field holder for a ListView row.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvMenu;
        TextView tvResult;

        mViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.tv_date);
            tvMenu = view.findViewById(R.id.tv_menu);
            tvResult = view.findViewById(R.id.tv_result);
        }
    }
}
