package com.lorvilio.virtualenglishteacher.ui.fragments.drawers.idioms;

import android.os.Bundle;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.constants.SharedKeyConstants;
import com.lorvilio.virtualenglishteacher.models.Idiom;
import com.lorvilio.virtualenglishteacher.ui.fragments.BaseFragment;
import com.dalrivo.rdalibrary.helpers.RDASharedHelpers;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;

import java.util.ArrayList;

/**
 * Picks an idiom from the database using the stored day count and shows it with its definitions,
 * replacing the header with the idiom-of-the-day title. Any failure while loading or picking falls
 * back to three error strings in the same text views.
 */
public class IdiomOfTheDayFragment extends BaseFragment {
	private RDATextView idiomOfTheDayTextView, englishDefinitionTextView, turkishDefinitionTextView;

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
		return R.layout.fragment_idiom_of_the_day;
	}

	@Override
	protected void initViews() {
		idiomOfTheDayTextView = (RDATextView) getViewById(R.id.idiom_of_the_day);
		englishDefinitionTextView = (RDATextView) getViewById(R.id.idiom_of_the_day_english_definition);
		turkishDefinitionTextView = (RDATextView) getViewById(R.id.idiom_of_the_day_turkish_definition);
	}

	@Override
	protected void setViews() {
		// All the steps that can fail share one try block. A database error, an empty list or a
		// bad index therefore all end in the fallback text instead of a crash.
		try {
			// This replaces the app name title that the base class set earlier in
			// onActivityCreated.
			setHeaderTitle(getString(R.string.day_of_idiom_screen_title));

			ArrayList<Idiom> idiomArrayList = Idiom.getAllIdiomsFromDB(getActivity());
			int day = RDASharedHelpers.getInt(getActivity(), SharedKeyConstants.DAY_COUNT);
			// The modulo wraps the day count around the list: a count of 10 with 4 idioms gives 10
			// % 4 = 2, the third idiom. An empty list makes this a division by zero. A negative
			// count gives a negative index. Both throw and are handled by the catch below.
			Idiom idiom = idiomArrayList.get(day % idiomArrayList.size());

			idiomOfTheDayTextView.setText(idiom.getIdiom());
			englishDefinitionTextView.setText(idiom.getEnglishDefinition());
			turkishDefinitionTextView.setText(idiom.getTurkishDefinition());
		} catch (Exception ex) {
			idiomOfTheDayTextView.setText(R.string.day_of_idiom_could_not_get);
			englishDefinitionTextView.setText(R.string.day_of_idiom_could_not_get_info_1);
			turkishDefinitionTextView.setText(R.string.day_of_idiom_could_not_get_info_2);
		}
	}
}
