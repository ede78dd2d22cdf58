/*
 * Fragment showing a list of Commission items, or an empty view instead when there are none.
 * newInstance stores a title in the arguments. onCreateView inflates the layout once, builds the
 * adapter, hands it that title, and replays any data that setData received earlier. setData may
 * therefore run before or after the view exists, because it keeps the list in datas and dataGiven
 * until the adapter is ready.
 */
package com.za.house.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.za.house.R;
import com.za.house.adapter.CommisionListAdapter;
import com.za.house.model.Commission;
import com.za.house.ui.base.BaseFragment;

import java.util.List;

public class CommisionFragment extends BaseFragment {

    private ListView listView;
    private CommisionListAdapter adapter;
    private View rlEmpty;
    /** Data given before onCreateView made the list, shown once it has. */
    private List<Commission> datas;
    private boolean dataGiven;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Once built, rootView is reused; its old parent must drop it first, since Android refuses
        // to add a view that already has a parent to another container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_list, null);
            initView(rootView);
            initListener();
            initData();
            // The test is dataGiven, not datas != null, so an earlier setData(null) still ends in
            // the empty view being shown.
            if (dataGiven) setData(datas);
        } else {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initView(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.lv);
        rlEmpty = rootView.findViewById(R.id.rl_empty);
        listView.setDivider(null);
        adapter = new CommisionListAdapter(getActivity());
        listView.setAdapter(adapter);

    }

    private void initListener() {

    }

    private void initData() {
        // This relies on arguments having been set, as newInstance does; built any other way, the
        // fragment has none and fails here.
        String title = getArguments().getString("title");
        adapter.setTitle(title);
    }

    /**
     * Before onCreateView has created listView, rlEmpty and adapter, the data is kept for it. Null
     * or empty data shows only the empty view.
     */
    public void setData(List<Commission> datas) {
        this.datas = datas;
        dataGiven = true;
        if (adapter == null) return;
        adapter.setDatas(datas);
        if (datas == null || datas.isEmpty()) {
            listView.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
        }
    }

    public static CommisionFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        CommisionFragment fragment = new CommisionFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
