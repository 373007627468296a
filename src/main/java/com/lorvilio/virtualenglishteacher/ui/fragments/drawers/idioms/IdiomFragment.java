/*
 * Shows one idiom passed to the fragment under the IDIOM key, with its English and Turkish
 * definitions, using the same layout as the idiom-of-the-day screen. The data is read first, then
 * the views are found and filled, because setViews dereferences both the idiom and the text view
 * fields. The header keeps the base class's default app name.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers.idioms;

import android.os.Bundle;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.constants.PassingDataKeyConstants;
import com.lorvilio.virtualenglishteacher.models.Idiom;
import com.lorvilio.virtualenglishteacher.ui.fragments.BaseFragment;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;

public class IdiomFragment extends BaseFragment{
	private Idiom idiom;

	private RDATextView idiomOfTheDayTextView, englishDefinitionTextView, turkishDefinitionTextView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getData();
		initViews();
		setViews();
	}

	@Override
	protected void getData() {
		// Precondition: the opener must store an Idiom under this key, since setViews reads its
		// fields without a null check.
		idiom = (Idiom) getFragmentData(PassingDataKeyConstants.IDIOM);
	}

	@Override
	protected void initViews() {
		idiomOfTheDayTextView = (RDATextView) getViewById(R.id.idiom_of_the_day);
		englishDefinitionTextView = (RDATextView) getViewById(R.id.idiom_of_the_day_english_definition);
		turkishDefinitionTextView = (RDATextView) getViewById(R.id.idiom_of_the_day_turkish_definition);
	}

	@Override
	protected void setViews() {
		idiomOfTheDayTextView.setText(idiom.getIdiom());
		englishDefinitionTextView.setText(idiom.getEnglishDefinition());
		turkishDefinitionTextView.setText(idiom.getTurkishDefinition());
	}

	@Override
	protected int setLayout() {
		return R.layout.fragment_idiom_of_the_day;
	}
}
