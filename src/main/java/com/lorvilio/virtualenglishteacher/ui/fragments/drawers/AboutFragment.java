/*
 * Shows the installed app's version name and turns a text view into a link to this app's listing
 * in the platform's app market, found by the app's own package name. onActivityCreated lets the
 * base class set the default header, then finds the views, fills them and attaches the click
 * handler. The order matters because setViews and setClickables dereference the fields that
 * initViews assigns.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers;

import android.os.Bundle;
import android.view.View;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.ui.fragments.BaseFragment;
import com.dalrivo.rdalibrary.helpers.RDAApplicationHelpers;
import com.dalrivo.rdalibrary.helpers.RDAIntentHelpers;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;

public class AboutFragment extends BaseFragment {
	private RDATextView versionNameTextView;
	private RDATextView gotoPlayStoreTextView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		setViews();
		setClickables();
	}

	/**
	 * Nothing to load here, because setViews reads the version name directly from the running app.
	 */
	@Override
	protected void getData() {

	}

	@Override
	protected int setLayout() {
		return R.layout.fragment_about;
	}

	@Override
	protected void initViews() {
		versionNameTextView = (RDATextView) getViewById(R.id.about_textview_version_name);
		gotoPlayStoreTextView = (RDATextView) getViewById(R.id.about_textview_go_to_market);
	}

	@Override
	protected void setViews() {
		versionNameTextView.setText(RDAApplicationHelpers.getAppVersionName(getActivity()));
	}

	private void setClickables() {
		gotoPlayStoreTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The package name is read at click time, so the link points at whatever package
				// is actually installed.
				RDAIntentHelpers.openMarket(getActivity(), RDAApplicationHelpers.getPackageName(getActivity()));
			}
		});
	}
}
