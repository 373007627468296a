/*
 * Lists the levels passed in, one row per level showing its name. A tap stores the tapped level in
 * the shared testTypeItem and opens CategoryExamsFragment with that object under the
 * TEST_TYPE_ITEM key. Row views are reused through a holder kept in each row's tag.
 */
package com.lorvilio.virtualenglishteacher.ui.adapters.questions;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.constants.PassingDataKeyConstants;
import com.lorvilio.virtualenglishteacher.models.Level;
import com.lorvilio.virtualenglishteacher.models.TestTypeItem;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.questions.CategoryExamsFragment;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.dalrivo.rdalibrary.ui.adapters.GeneralListAdapter;

import java.util.ArrayList;

public class LevelsListViewAdapter extends GeneralListAdapter<Level>
{
	/**
	 * Caches the row's name text view across recycling.
	 */
	private class ViewHolder
	{
		RDATextView levelNameTextView;
	}

	/**
	 * One object shared by every row; each tap overwrites its level, so the latest tap decides
	 * what is passed on.
	 */
	private TestTypeItem testTypeItem;
	
	public LevelsListViewAdapter(Activity activity, ArrayList<Level> levels, TestTypeItem testTypeItem) 
	{
		super(activity, levels, R.layout.row_levels);
		this.testTypeItem = testTypeItem;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		
		if (convertView == null) 
		{
			convertView = super.getView(position, convertView, parent);

			viewHolder = new ViewHolder();
			viewHolder.levelNameTextView = (RDATextView) convertView.findViewById(R.id.row_levels_textview_level_name);
			
			convertView.setTag(viewHolder);
		} 
		else 
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Set on every bind so a recycled row shows the level at its current position.
		viewHolder.levelNameTextView.setText(getItem(position).getNameID());


		convertView.setOnClickListener(new View.OnClickListener() 
		{ 
			@Override
			public void onClick(View v) 
			{
				// The item is read at tap time from the position captured in the latest bind, and
				// the same testTypeItem, not a copy made here, goes to the next fragment.
				testTypeItem.setLevel(getItem(position));
				new CategoryExamsFragment().open(activity, PassingDataKeyConstants.TEST_TYPE_ITEM, testTypeItem);
			}
		});

		return convertView;
	}
}
