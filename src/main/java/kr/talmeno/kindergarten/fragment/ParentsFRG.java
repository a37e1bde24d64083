/*
 * Lists the parents for the current user's CS_NUM and opens a detail screen for the tapped entry.
 * The list is fetched again on every onResume, so returning from the detail screen refreshes it. A
 * 200 response with entries and an empty message replaces the list contents. A 200 response
 * without them clears the list quietly. Other codes, server failures and exceptions clear it and
 * show a common error. The adapter, the click handler and the response handling all read the same
 * _list object, which is only cleared and refilled.
 */
package kr.talmeno.kindergarten.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.activity.parents.ParentsDetailACT;
import kr.talmeno.kindergarten.adapter.parents.ParentsAdapter;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseFRG;
import kr.talmeno.kindergarten.model.ParentsInfo;
import kr.talmeno.kindergarten.model.Retrofit.GetParentsInfo;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.Log4a;

import retrofit2.Call;
import retrofit2.Response;

public class ParentsFRG extends BaseFRG {

  private Unbinder unbinder;
  private MainACT activity;
  ParentsAdapter adapter;

  @BindView(R.id.lv_parents)ListView lvParents;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The cast fails unless the host is MainACT. The field is later used only to get the Retrofit
    // instance.
    this.activity = (MainACT) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.frg_parents, container, false);
    // Views must be bound before the adapter and click listener are attached to lvParents.
    unbinder = ButterKnife.bind(this, v);

    adapter = new ParentsAdapter(getActivity(), _list);
    lvParents.setAdapter(adapter);
    lvParents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // 디테일화면 오픈
        Intent i = new Intent(getActivity(), ParentsDetailACT.class);
        // The tapped ParentsInfo goes to ParentsDetailACT under the key "parent". The position
        // indexes _list directly, so the adapter must show _list in order.
        i.putExtra("parent", _list.get(position));
        startActivity(i);
        getActivity().overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
      }
    });

    return v;
  }

  @Override public void onResume() {
    super.onResume();

    // Loading here instead of in onCreateView refreshes the list each time the fragment comes back
    // into view.
    loadParentsList();
  }

  /**
   * 부모님 리스트 가져오는 메소드
   */
  private void loadParentsList() {
    TalmenoOSRetroApiInterface api =
        activity.getRetrofit().create(TalmenoOSRetroApiInterface.class);

    progressShow();

    api.getParentList(KApplication.currentUserInfo.getCS_NUM())
        .enqueue(new CustomResponse<GetParentsInfo>(getActivity()) {
          @Override
          public void onCustomFailed(Call<GetParentsInfo> call, Response<GetParentsInfo> response) {
            super.onCustomFailed(call, response);
            showNull();
          }

          @Override
          public void onCustomSuccess(Call<GetParentsInfo> call,
              Response<GetParentsInfo> response) {
            super.onCustomSuccess(call, response);

            try {
              GetParentsInfo getParentsInfo = response.body();
              if (getParentsInfo.code == 200) {
                // A non-empty message with code 200 is not treated as an error. The list is just
                // emptied in the else branch, without an error dialog.
                if (getParentsInfo.data != null && getParentsInfo.data.size() > 0 && TextUtils.isEmpty(getParentsInfo.message)) {
                  addLV(getParentsInfo.data);
                } else {
                  progressHide();
                  _list.clear();
                  adapter.notifyDataSetChanged();
                }
              } else {
                showNull();
              }
            } catch (Exception e) {
              Log.e("appdev", "interface 스트링 처리 실패", e);
              showNull();
            }
          }
        });
  }

  /**
   * isAdded guards getString, which needs an attached fragment. The catch covers a late response
   * after the views or the adapter are gone.
   */
  private void showNull() {
    try {
      progressHide();
      if (isAdded()) {
        error(getString(R.string.error_common));
      }
      _list.clear();
      adapter.notifyDataSetChanged();
    } catch (Exception e) {
      Log4a.e(e, "부모리스트 인터페이스 실패");
    }
  }

  /**
   * 부모님 리스트 뿌려주는 메소드
   * @param list List<ParentsInfo> 객체
   */
  private void addLV(List<ParentsInfo> list) {
    _list.clear();
    for (int i = 0; i < list.size(); i++) {
      _list.add(list.get(i));
    }
    adapter.notifyDataSetChanged();
    progressHide();
  }
  List<ParentsInfo> _list = new ArrayList<>();

  @Override public void onDestroyView() {
    super.onDestroyView();

    // Clears lvParents. A response that arrives later only touches _list and the adapter.
    unbinder.unbind();
  }
}
