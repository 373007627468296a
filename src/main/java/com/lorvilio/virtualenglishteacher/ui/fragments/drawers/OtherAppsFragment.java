/*
 * Lists other applications fetched by a remote request. getData opens a progress indicator and
 * starts the request. On success the list is made visible and given an adapter over the results;
 * on failure the fragment triggers the activity's back navigation. initViews must run before
 * getData because both callbacks use listView. The header uses other_apps_screen_title.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.models.VirtualEnglishTeacherProgress;
import com.lorvilio.virtualenglishteacher.models.VirtualEnglishTeacherRequestListener;
import com.lorvilio.virtualenglishteacher.ui.fragments.BaseFragment;
import com.dalrivo.raldato.models.RDAGooglePlayApplication;
import com.dalrivo.raldato.services.RDAGooglePlayApplicationsService;
import com.dalrivo.raldato.ui.adapters.OtherAppsListViewAdapter;

import java.util.ArrayList;

public class OtherAppsFragment extends BaseFragment {
	private ListView listView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		getData();
	}

	@Override
	protected void initViews() {
		listView = (ListView) getViewById(R.id.other_apps_listview);
	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void getData() {
		VirtualEnglishTeacherProgress.open(getActivity());
		RDAGooglePlayApplicationsService.getRDAApplications(new VirtualEnglishTeacherRequestListener<ArrayList<RDAGooglePlayApplication>>(getActivity()) {
			@Override
			public void onSuccess(ArrayList<RDAGooglePlayApplication> rdaGooglePlayApplications) {
				// Both callbacks call super first, so the shared listener's own handling runs
				// before the list is filled or the screen is left.
				super.onSuccess(rdaGooglePlayApplications);
				// The list is made visible only here, after data has arrived.
				listView.setVisibility(View.VISIBLE);
				fillList(rdaGooglePlayApplications);
			}

			@Override
			public void onFail(Exception ex) {
				super.onFail(ex);
				getActivity().onBackPressed();
			}
		});
	}

	private void fillList(ArrayList<RDAGooglePlayApplication> rdaApplications) {
		listView.setAdapter(new OtherAppsListViewAdapter(getActivity(), rdaApplications));
	}

	@Override
	protected int setLayout() {
		return R.layout.fragment_other_apps;
	}

	@Override
	protected int screenNameStringId() {
		return R.string.other_apps_screen_title;
	}
}
