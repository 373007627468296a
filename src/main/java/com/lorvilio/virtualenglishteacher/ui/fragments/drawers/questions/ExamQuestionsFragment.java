/*
 * Lists every question of one exam, with the exam's own text above the list when it has any, and
 * marks the exam completed once each question holds a user answer. The passed data is read first,
 * then the views are bound, and only then is the status check run.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers.questions;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.constants.PassingDataKeyConstants;
import com.lorvilio.virtualenglishteacher.models.Exam;
import com.lorvilio.virtualenglishteacher.models.ExamStatus;
import com.lorvilio.virtualenglishteacher.models.Question;
import com.lorvilio.virtualenglishteacher.models.TestTypeItem;
import com.lorvilio.virtualenglishteacher.ui.adapters.questions.ExamQuestionsListViewAdapter;
import com.lorvilio.virtualenglishteacher.ui.fragments.BaseFragment;
import com.dalrivo.rdalibrary.helpers.RDAStringHelpers;
import com.dalrivo.rdalibrary.helpers.RDAViewHelpers;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;

public class ExamQuestionsFragment extends BaseFragment
{
    private Exam exam;

    private ListView examQuestionsListView;
    private RDATextView examTextTextView;

    private TestTypeItem testTypeItem;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        getData();
        initViews();
        setViews();
        checkExamStatus();
    }

    @Override
    protected void getData()
    {
        testTypeItem = (TestTypeItem) getFragmentData(PassingDataKeyConstants.TEST_TYPE_ITEM);
        exam = (Exam) getFragmentData(PassingDataKeyConstants.EXAM);
    }

    @Override
    protected void initViews()
    {
        examQuestionsListView = (ListView) getViewById(R.id.exam_questions_listview);
        examTextTextView = (RDATextView) getViewById(R.id.exam_question_textview_exam_text);
    }

    @Override
    protected void setViews()
    {
        // The header joins the category's screen name and the exam name with " / ".
        setHeaderTitle(getScreenName(testTypeItem) + " / " + exam.getName());

        // Empty exam text hides the text view entirely; otherwise the text is shown with an info
        // string appended.
        if (RDAStringHelpers.isEmpty(exam.getText()))
            examTextTextView.setVisibility(View.GONE);
        else {
            examTextTextView.setVisibility(View.VISIBLE);
            examTextTextView.setText(exam.getText() + getString(R.string.exam_question_text_info));
        }

        examQuestionsListView.setAdapter(new ExamQuestionsListViewAdapter(getActivity(), exam.getQuestions(getActivity()), exam));
        // The height is computed from the adapter's rows, so this call has to follow setAdapter.
        RDAViewHelpers.setListViewHeightBasedOnChildren(examQuestionsListView);
    }

    private void checkExamStatus() {
        // A user answer index of -1 means unanswered, and the first such question stops the loop.
        // With no questions at all, the flag stays true and the exam is marked completed.
        boolean everybodyIsFilled = true;
        for (Question examQuestion : exam.getQuestions(getActivity())) {
            if (examQuestion.getUserAnswerIndex() == -1)
            {
                everybodyIsFilled = false;
                break;
            }
        }

        // QuestionFragment sets NOT_COMPLETED on every saved answer, so this is where COMPLETED
        // gets written and persisted.
        if (everybodyIsFilled) {
            exam.setExamStatus(ExamStatus.COMPLETED);
            exam.update(getActivity());
        }
    }

    @Override
    protected int setLayout()
    {
        return R.layout.fragment_exam_questions;
    }
}
