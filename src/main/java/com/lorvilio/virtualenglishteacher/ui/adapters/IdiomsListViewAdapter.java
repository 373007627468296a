/*
 * Shows the idioms read from the database as a list, each row giving the idiom's day number and
 * its text. Tapping a row opens IdiomFragment with that row's idiom under the IDIOM key. Rows are
 * recycled: the text views a row holds are looked up once and kept in the row's tag for later
 * binds.
 */
package com.lorvilio.virtualenglishteacher.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.constants.PassingDataKeyConstants;
import com.lorvilio.virtualenglishteacher.models.Idiom;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.idioms.IdiomFragment;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.dalrivo.rdalibrary.ui.adapters.GeneralListAdapter;

public class IdiomsListViewAdapter extends GeneralListAdapter<Idiom>
{
	/**
	 * Holds the two text views of one row, so a recycled row can be filled without searching its
	 * views again.
	 */
	private class ViewHolder
	{
		RDATextView dayNoTextView;
		RDATextView idiomTextView;
	}

	public IdiomsListViewAdapter(Activity activity)
	{
		super(activity, Idiom.getAllIdiomsFromDB(activity), R.layout.row_idioms);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
	
		if (convertView == null) 
		{
			// Only a row that is not being recycled needs its views found; the holder made here
			// stays attached through setTag.
			convertView = super.getView(position, convertView, parent);

			viewHolder = new ViewHolder();
			viewHolder.dayNoTextView = (RDATextView) convertView.findViewById(R.id.row_idioms_textview_day_no);
			viewHolder.idiomTextView = (RDATextView) convertView.findViewById(R.id.row_idioms_textview_idiom);
			
			convertView.setTag(viewHolder);
		} 
		else 
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final Idiom idiom = getItem(position);

		// A day number of 12, for example, is shown as "12. ".
		viewHolder.dayNoTextView.setText(idiom.getDayNo() + ". ");
		viewHolder.idiomTextView.setText(idiom.getIdiom());

		// The listener is replaced on every bind, so a recycled row opens the idiom it now shows.
		convertView.setOnClickListener(new View.OnClickListener() 
		{ 
			@Override
			public void onClick(View v) 
			{
				new IdiomFragment().open(activity, PassingDataKeyConstants.IDIOM, idiom);
			}
		});

		return convertView;
	}
}
