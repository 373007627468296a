/*
 * Lists all idioms through an adapter built from the activity and uses a separate view as the
 * empty state. The header uses idioms_screen_title.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers.idioms;

import android.os.Bundle;
import android.widget.ListView;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.ui.adapters.IdiomsListViewAdapter;
import com.lorvilio.virtualenglishteacher.ui.fragments.BaseFragment;

public class IdiomsFragment extends BaseFragment {
	private ListView idiomListView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		setViews();
	}

	@Override
	protected void getData() {

	}

	@Override
	protected int setLayout() {
		return R.layout.fragment_idioms;
	}

	@Override
	protected void initViews() {
		idiomListView = (ListView) getViewById(R.id.idioms_listview);
	}

	@Override
	protected void setViews() {
		idiomListView.setAdapter(new IdiomsListViewAdapter(getActivity()));
		// ListView hides itself and shows this view whenever the adapter reports no items.
		idiomListView.setEmptyView(getViewById(R.id.idioms_linearlayout_empty_view));
	}

	@Override
	protected int screenNameStringId() {
		return R.string.idioms_screen_title;
	}
}
