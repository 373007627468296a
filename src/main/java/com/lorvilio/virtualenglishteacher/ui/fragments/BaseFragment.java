/*
 * Base for the app's screens: once the host activity exists, it sets the activity's header to the
 * string resource picked by screenNameStringId, which defaults to the app name. Each subclass
 * declares getData, initViews and setViews and calls them in the order its own data needs.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments;

import android.os.Bundle;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.models.TestTypeItem;
import com.lorvilio.virtualenglishteacher.ui.activities.MainActivity;
import com.dalrivo.rdalibrary.ui.abstracts.RDAFragment;

public abstract class BaseFragment extends RDAFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeaderTitle(getString(screenNameStringId()));
	}

	/**
	 * Builds a title from the test item's subject name, adding " / " and the level name only when
	 * a level is set; with no level the title is the subject name alone.
	 */
	protected String getScreenName(TestTypeItem testTypeItem) {
		String ret = getString(testTypeItem.getSubjectType().getNameID());
		if(testTypeItem.getLevel() != null) {
			ret += " / " + getString(testTypeItem.getLevel().getNameID());
		}
		return ret;
	}

	protected abstract void getData();
	protected abstract void initViews();
	protected abstract void setViews();

	@Override
	public int fragmentLayoutID() {
		return R.id.main_linearlayout_fragment_part;
	}

	protected int screenNameStringId() {
		return R.string.app_name;
	}

	/**
	 * The cast assumes MainActivity hosts the fragment; any other host throws ClassCastException.
	 */
	protected void setHeaderTitle(String title) {
		((MainActivity) getActivity()).setHeaderTitle(title);
	}
}
