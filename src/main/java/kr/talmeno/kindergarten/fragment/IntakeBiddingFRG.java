package kr.talmeno.kindergarten.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.adapter.intake.IntakeMenuAdapter;
import kr.talmeno.kindergarten.model.FoodRecipeList;
import kr.talmeno.kindergarten.model.GetMenuList;
import kr.talmeno.kindergarten.model.MenuList;

/**
 * One page of the intake screen's menu pager. The arguments carry the whole list of meal groups
 * ("data") and the page number ("index"); the page shows groups index*3 to index*3+2, each as a
 * header (the group's meal-time name) over its dishes. Missing or empty groups are hidden.
 */
public class IntakeBiddingFRG extends Fragment {

    private Unbinder unbinder;

    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.lv_menu)
    ListView lvMenu1;
    @BindView(R.id.tv_menu2)
    TextView tvMenu2;
    @BindView(R.id.lv_menu2)
    ListView lvMenu2;
    @BindView(R.id.tv_menu3)
    TextView tvMenu3;
    @BindView(R.id.lv_menu3)
    ListView lvMenu3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_intake_bidding, container, false);
        // The unbinder is kept for onDestroyView; a recreated view gets a new one.
        unbinder = ButterKnife.bind(this, view);

        GetMenuList data = null;
        int index = 0;
        Bundle args = getArguments();
        if (args != null) {
            // The arguments bundle needs the app's class loader to unmarshal GetMenuList; without
            // it the read can fail with a BadParcelableException.
            args.setClassLoader(GetMenuList.class.getClassLoader());
            data = args.getParcelable("data");
            // With no arguments or no index, the page shows the first three groups.
            index = args.getInt("index", 0);
        }

        List<MenuList> list = data == null ? null : data.list;
        // Page 2, for example, shows groups 6, 7 and 8.
        setMenu(tvMenu, lvMenu1, getGroup(list, index * 3));
        setMenu(tvMenu2, lvMenu2, getGroup(list, index * 3 + 1));
        setMenu(tvMenu3, lvMenu3, getGroup(list, index * 3 + 2));

        return view;
    }

    private MenuList getGroup(List<MenuList> list, int position) {
        // A position past the list yields null, which hides that slot. With seven groups, page 2
        // shows only group 6.
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    /**
     * The header takes the first dish's meal-time name; an absent or empty group hides both views.
     */
    private void setMenu(TextView title, ListView listView, MenuList group) {
        List<FoodRecipeList> dishes = group == null ? null : group.getList();
        if (dishes == null || dishes.size() <= 0) {
            title.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            return;
        }

        title.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        // Every dish in a group is taken to share one meal time, so the first dish's name serves
        // as the header.
        title.setText(dishes.get(0).getRI_TM_GB_NM());
        // A new adapter is made on every view creation over the group's own dish list.
        listView.setAdapter(new IntakeMenuAdapter(getActivity(), dishes));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @BindView fields, so they must not be used after this point.
        unbinder.unbind();
    }
}
