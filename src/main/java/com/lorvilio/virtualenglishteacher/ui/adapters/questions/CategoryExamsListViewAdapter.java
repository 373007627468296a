/*
 * Lists the exams passed in, one row per exam showing its name and question count, coloured by
 * status. A tap passes the exam and the shared testTypeItem in a bundle to ExamQuestionsFragment.
 * A long press asks for confirmation and, on yes, deletes the exam from ExamTable, removes it from
 * the adapter's inherited list and refreshes the rows. Views are reused through a holder kept in
 * each row's tag.
 */
package com.lorvilio.virtualenglishteacher.ui.adapters.questions;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.be.ExamTable;
import com.lorvilio.virtualenglishteacher.constants.PassingDataKeyConstants;
import com.lorvilio.virtualenglishteacher.models.Exam;
import com.lorvilio.virtualenglishteacher.models.ExamStatus;
import com.lorvilio.virtualenglishteacher.models.TestTypeItem;
import com.lorvilio.virtualenglishteacher.models.VirtualEnglishTeacherProgress;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.questions.ExamQuestionsFragment;
import com.dalrivo.rdalibrary.helpers.RDAResourcesHelpers;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.ButtonClickListener;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.ButtonType;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.RDADialog;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.dalrivo.rdalibrary.ui.adapters.GeneralListAdapter;

import java.util.ArrayList;

public class CategoryExamsListViewAdapter extends GeneralListAdapter<Exam>
{
	/**
	 * Caches the name and count text views of one row so recycled rows skip the lookups.
	 */
	private class ViewHolder
	{
		RDATextView examNameTextView;
		RDATextView questionSizeTextView;
	}

	/**
	 * Not changed here; the same object goes into every bundle this adapter builds.
	 */
	private TestTypeItem testTypeItem;

	public CategoryExamsListViewAdapter(Activity activity, ArrayList<Exam> exams, TestTypeItem testTypeItem) 
	{
		super(activity, exams, R.layout.row_category_exams);
		this.testTypeItem = testTypeItem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		
		if (convertView == null) 
		{
			convertView = super.getView(position, convertView, parent);

			viewHolder = new ViewHolder();
			viewHolder.examNameTextView = (RDATextView) convertView.findViewById(R.id.row_category_exams_textview_exam_name);
			viewHolder.questionSizeTextView = (RDATextView) convertView.findViewById(R.id.row_category_exams_textview_exam_question_size);
			
			convertView.setTag(viewHolder);
		} 
		else 
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final Exam exam = getItem(position);
		
		viewHolder.examNameTextView.setText(exam.getName());

		// The count is turned into a String first so the number itself is what gets displayed.
		viewHolder.questionSizeTextView.setText(String.valueOf(exam.getQuestionSize()));
		
		// COMPLETED gives logo_dark_blue, NEW gives orange, and any other status gives
		// logo_light_blue; it is set on every bind so a recycled row never keeps the colour of the
		// exam it showed before.
		convertView.setBackgroundColor(exam.getExamStatus() == ExamStatus.COMPLETED ? RDAResourcesHelpers.getColor(activity, R.color.logo_dark_blue) : exam.getExamStatus() == ExamStatus.NEW ? RDAResourcesHelpers.getColor(activity, R.color.orange) : RDAResourcesHelpers.getColor(activity, R.color.logo_light_blue));

		convertView.setOnClickListener(new View.OnClickListener() 
		{ 
			@Override
			public void onClick(View v) 
			{
				// A fresh bundle per tap carries this row's exam and the test type under their
				// passing keys.
				Bundle bundle = new Bundle();
				bundle.putSerializable(PassingDataKeyConstants.EXAM, exam);
				bundle.putSerializable(PassingDataKeyConstants.TEST_TYPE_ITEM, testTypeItem);
				new ExamQuestionsFragment().open(activity, bundle);
			}
		});

		convertView.setOnLongClickListener(new View.OnLongClickListener() 
		{
			@Override
			public boolean onLongClick(View v) 
			{
				RDADialog rdaDialog = new RDADialog(activity);
				
				rdaDialog.setButtonListener(new ButtonClickListener() 
				{
					@Override
					public void onClick(RDADialog dialog, ButtonType buttonType) 
					{
						// The dialog closes before the button is checked, so the negative button
						// only dismisses it.
						dialog.dismiss();
						
						switch(buttonType)
						{
							case POSITIVE:

								// The progress indicator is opened and closed around the delete on
								// this same thread, so it is visible only while ExamTable.delete
								// runs.
								VirtualEnglishTeacherProgress.open(activity);
								VirtualEnglishTeacherProgress.setText(activity.getString(R.string.category_exams_progress_dialog_deleting_test));
								ExamTable.delete(activity, exam.getId());
								VirtualEnglishTeacherProgress.close();
								// Removing the captured exam from the backing list and notifying
								// the adapter makes the deleted row disappear without reloading
								// the exams.
								list.remove(exam);
								notifyDataSetChanged();

								break;
	
							default:
								break;
						}
					}
				});
				
				rdaDialog.setTitle(R.string.category_exams_deleting_test_dialog_title);
				rdaDialog.setBody(R.string.category_exams_deleting_test_dialog_message);
				rdaDialog.setPositiveButton(R.string.yes);
				rdaDialog.setNegativeButton(R.string.no);
				
				rdaDialog.show();
				
				// Returning true marks the long press as handled, so the tap listener does not
				// also fire.
				return true;
			}
		});
		
		return convertView;
	}
}
