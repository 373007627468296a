/*
 * Lists every SubjectType constant, one row each showing its name. A tap wraps the tapped subject
 * in a new TestTypeItem and opens LevelsFragment with it, where LevelsListViewAdapter later sets
 * the level on it. Row views are reused through a holder kept in each row's tag.
 */
package com.lorvilio.virtualenglishteacher.ui.adapters.questions;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.constants.PassingDataKeyConstants;
import com.lorvilio.virtualenglishteacher.models.SubjectType;
import com.lorvilio.virtualenglishteacher.models.TestTypeItem;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.questions.LevelsFragment;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.dalrivo.rdalibrary.ui.adapters.GeneralListAdapter;

import java.util.ArrayList;
import java.util.EnumSet;

public class SubjectTypeListViewAdapter extends GeneralListAdapter<SubjectType>
{
	/**
	 * Caches the row's text view so recycled rows skip the lookup.
	 */
	private class ViewHolder
	{
		RDATextView subjectTypeTextView;
	}

	public SubjectTypeListViewAdapter(Activity activity)
	{
		// EnumSet iterates in declaration order, so rows follow the order the constants are
		// declared in; the ArrayList gives the base adapter an indexed list.
		super(activity, new ArrayList<SubjectType>(EnumSet.allOf(SubjectType.class)), R.layout.row_subject_type);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		
		if (convertView == null) 
		{
			convertView = super.getView(position, convertView, parent);

			viewHolder = new ViewHolder();
			viewHolder.subjectTypeTextView = (RDATextView) convertView.findViewById(R.id.row_subject_type_textview_level_name);
			
			convertView.setTag(viewHolder);
		} 
		else 
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Refreshed on every bind so a recycled row shows the subject at its position.
		viewHolder.subjectTypeTextView.setText(getItem(position).getNameID());
		
		convertView.setOnClickListener(new View.OnClickListener() 
		{ 
			@Override
			public void onClick(View v) 
			{
				// A new TestTypeItem per tap means each subject choice starts with no level set
				// from an earlier choice.
				new LevelsFragment().open(activity, PassingDataKeyConstants.TEST_TYPE_ITEM, new TestTypeItem(getItem(position)));
			}
		});
		

		return convertView;
	}
}
