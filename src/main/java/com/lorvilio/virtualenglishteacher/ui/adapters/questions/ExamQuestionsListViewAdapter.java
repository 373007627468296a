/*
 * Shows an exam's questions as numbered rows coloured by answer state. The constructor first
 * stores each question's 1-based place in the exam on the Question objects themselves. A tap opens
 * QuestionFragment with the exam and a list of wrong and unanswered questions, the tapped one
 * first, built afresh from the adapter's inherited list on each tap.
 */
package com.lorvilio.virtualenglishteacher.ui.adapters.questions;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.constants.PassingDataKeyConstants;
import com.lorvilio.virtualenglishteacher.models.Exam;
import com.lorvilio.virtualenglishteacher.models.Question;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.questions.QuestionFragment;
import com.dalrivo.rdalibrary.helpers.RDAResourcesHelpers;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.dalrivo.rdalibrary.ui.adapters.GeneralListAdapter;

import java.util.ArrayList;

public class ExamQuestionsListViewAdapter extends GeneralListAdapter<Question>
{
	private class ViewHolder
	{
		RDATextView questionNoTextView;
	}

	/**
	 * Passed unchanged to QuestionFragment with every tap.
	 */
	private Exam exam;

	public ExamQuestionsListViewAdapter(Activity activity, ArrayList<Question> questions, Exam exam) 
	{
		super(activity, questions, R.layout.row_exam_questions);
		// This writes into the same Question objects handed to the base adapter, so any other
		// holder of them sees the new places.
		setQuestionNo(questions);
		this.exam = exam;
	}

	private void setQuestionNo(ArrayList<Question> questions) 
	{
		// Places follow list order: three questions get 1, 2 and 3.
		for(int i = 0; i < questions.size(); i++)
		{
			Question q = questions.get(i);
			q.setPlaceInExam(i + 1);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		
		if (convertView == null) 
		{
			convertView = super.getView(position, convertView, parent);
		
			viewHolder = new ViewHolder();
			viewHolder.questionNoTextView = (RDATextView) convertView.findViewById(R.id.row_exam_questions_textview_no);

			convertView.setTag(viewHolder);
		} 
		else 
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
				
		final Question question = getItem(position);
		
		// A user index of -1 gives orange; a user index equal to the right index gives
		// right_green; any other gives red. With right index 2, a user index of 2 is green and 0
		// is red.
		convertView.setBackgroundColor(question.getUserAnswerIndex() == -1 ? RDAResourcesHelpers.getColor(activity, R.color.orange) : question.getRightAnswerIndex() == question.getUserAnswerIndex() ? RDAResourcesHelpers.getColor(activity, R.color.right_green) : RDAResourcesHelpers.getColor(activity, R.color.red));
		// The label is the 1-based row position.
		viewHolder.questionNoTextView.setText(String.valueOf(position + 1));

		convertView.setOnClickListener(new View.OnClickListener() 
		{ 
			@Override
			public void onClick(View v) 
			{
				Bundle bundle = new Bundle();
				bundle.putSerializable(PassingDataKeyConstants.EXAM, exam);
				// The list handed on is rebuilt from the current answers at tap time.
				bundle.putSerializable(PassingDataKeyConstants.QUESTIONS, getWrongAndEmptyQuestions(question));
				new QuestionFragment().open(activity, bundle);
				getWrongAndEmptyQuestions(question);
			}
		});
		
		return convertView;
	}

	// Wrong and unanswered questions, with the selected one moved to the front
	private ArrayList<Question> getWrongAndEmptyQuestions(Question nextQuestion) 
	{
		// Built new on each call, so later changes to this list do not touch the adapter's list.
		ArrayList<Question> wrongAndEmptyQuestions = new ArrayList<Question>();
		
		for(Question q : list)
		{
			// Only questions whose user index matches the right index are skipped, so one with
			// user index -1 stays unless its right index is also -1.
			if(q.getUserAnswerIndex() == q.getRightAnswerIndex())
				continue;
			
			wrongAndEmptyQuestions.add(q);
		}
		
		// Removing then inserting at 0 keeps the tapped question exactly once and first, even when
		// it was answered right. With wrong questions [Q2, Q5], tapping Q5 gives [Q5, Q2]; tapping
		// a right Q3 gives [Q3, Q2, Q5].
		if(wrongAndEmptyQuestions.contains(nextQuestion))
			wrongAndEmptyQuestions.remove(nextQuestion);
		
		wrongAndEmptyQuestions.add(0, nextQuestion);
		
		return wrongAndEmptyQuestions;
	}
}
