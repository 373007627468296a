/*
 * Walks through a passed list of questions one at a time, letting the user pick an answer, reveal
 * the right one, save the pick or skip ahead. setNextQuestion takes the question at
 * nextQuestionIndex, advances the index and redraws through setViews, which rebuilds the answer
 * rows with setAnswerPart. The userAnswer field holds the pending pick between a row tap and the
 * answer button. Saving writes the pick to the question and marks the exam not completed, then
 * moves on or leaves the screen after the last question.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers.questions;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.constants.PassingDataKeyConstants;
import com.lorvilio.virtualenglishteacher.constants.SettingsForEnablesConstants;
import com.lorvilio.virtualenglishteacher.models.Exam;
import com.lorvilio.virtualenglishteacher.models.ExamStatus;
import com.lorvilio.virtualenglishteacher.models.Question;
import com.lorvilio.virtualenglishteacher.ui.fragments.BaseFragment;
import com.dalrivo.rdaadvertslibrary.FullScreenAdvert;
import com.dalrivo.rdalibrary.helpers.RDAResourcesHelpers;
import com.dalrivo.rdalibrary.objects.views.fontables.RDAButton;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.dalrivo.rdalibrary.toast.RDAToast;

import java.util.ArrayList;

public class QuestionFragment extends BaseFragment
{
    private Exam exam;
    /**
     * Index of the next question to show. setNextQuestion reads it and then increments it, so it
     * is 1 while the first question is shown.
     */
    private int nextQuestionIndex = 0;
    /**
     * Question on screen. Only setNextQuestion sets it, and the view and click methods read it.
     */
    private Question currentQuestion;
    /**
     * Answer row picked but not yet saved, or null; every redraw and every reveal set it back to
     * null.
     */
    private Integer userAnswer = null;

    // Data
    private ArrayList<Question> questions;

    // Views
    private RDATextView questionTextView;
    private LinearLayout answersPartLinearLayout;
    private RDAButton passButton;
    private RDAButton answerButton;
    private RDAButton showAnswerButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        getData();
        initViews();
        // Views must be found before the first question is drawn into them.
        setNextQuestion();
        setClickables();
    }

    private void setNextQuestion()
    {
        // Reading past the end would throw, so both button handlers check the index against the
        // list size before calling here.
        this.currentQuestion = questions.get(nextQuestionIndex);
        nextQuestionIndex += 1;

        setViews();

        // When adverts are enabled, a full-screen advert is prepared for each question whose place
        // in the exam is a multiple of ten, for example the 10th and the 20th.
        if (SettingsForEnablesConstants.showAdverts(getActivity()) && currentQuestion.getPlaceInExam() % 10 == 0)
            FullScreenAdvert.prepareFullScreenAdvert(getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

    }

    @Override
    protected void getData()
    {
        questions = (ArrayList<Question>) getFragmentData(PassingDataKeyConstants.QUESTIONS);
        exam = (Exam) getFragmentData(PassingDataKeyConstants.EXAM);
    }

    @Override
    protected void initViews()
    {
        questionTextView = (RDATextView) getViewById(R.id.question_fragment_textview_question);
        answersPartLinearLayout = (LinearLayout) getViewById(R.id.question_fragment_linearlayout_answer_part);
        passButton = (RDAButton) getViewById(R.id.question_fragment_button_pass);
        answerButton = (RDAButton) getViewById(R.id.question_fragment_button_answer);
        showAnswerButton = (RDAButton) getViewById(R.id.question_fragment_button_show_answer);
    }

    @Override
    protected void setViews()
    {
        // For the fourth of twenty questions, the header is the question string followed by "4 /
        // 20".
        setHeaderTitle(getString(R.string.question_question) + currentQuestion.getPlaceInExam() + " / " + exam.getQuestionSize());

        questionTextView.setText(currentQuestion.getQuestion());

        // Every row is first reset to the default look, and the pending pick is cleared. The
        // answer button therefore needs a fresh tap even while a saved answer is shown.
        setAnswerPart(null, false);

        // If user already selected an answer, show it.
        if (currentQuestion.getUserAnswerIndex() != -1) {

            // The saved index is used as a child position, so it must lie within the rows
            // setAnswerPart just filled.
            LinearLayout linearLayout = (LinearLayout) answersPartLinearLayout.getChildAt(currentQuestion.getUserAnswerIndex());
            RDATextView textViewAnswerIndex = (RDATextView) linearLayout.getChildAt(0);
            RDATextView textViewAnswer = (RDATextView) linearLayout.getChildAt(1);
            textViewAnswerIndex.setTextColor(RDAResourcesHelpers.getColor(getActivity(), R.color.white));
            textViewAnswer.setTextColor(RDAResourcesHelpers.getColor(getActivity(), R.color.white));

            if (currentQuestion.getUserAnswerIndex() == currentQuestion.getRightAnswerIndex()) {
                linearLayout.setBackgroundColor(RDAResourcesHelpers.getColor(getActivity(), R.color.right_green));
            }
            else if (currentQuestion.getUserAnswerIndex() != currentQuestion.getRightAnswerIndex()) {
                linearLayout.setBackgroundColor(RDAResourcesHelpers.getColor(getActivity(), R.color.red));
            }
        }
    }

    private void setClickables()
    {
        showAnswerButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Revealing also clears any pending pick, so a row must be tapped again before
                // saving.
                setAnswerPart(null, true);
            }
        });

        answerButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Without a pending pick, a toast asks for one, and nothing is saved or advanced.
                if (userAnswer == null) {
                    RDAToast.makeToastShort(getActivity(), R.string.question_toast_no_answer_message);
                    return;
                }

                currentQuestion.setUserAnswerIndex(userAnswer);
                currentQuestion.update(getActivity());

                // Each saved answer puts the exam back to not completed. ExamQuestionsFragment
                // sets completed once every question holds an answer.
                exam.setExamStatus(ExamStatus.NOT_COMPLETED);
                exam.update(getActivity());

                // nextQuestionIndex already points past the shown question. When it equals the
                // list size, the last question was on screen and the screen closes.
                if (nextQuestionIndex < questions.size())
                    setNextQuestion();
                else {
                    RDAToast.makeToastShort(getActivity(), R.string.question_toast_test_ended);
                    getActivity().onBackPressed();
                }
            }
        });

        passButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Passing saves nothing: the question keeps whatever answer it had, and the exam
                // status is untouched.
                if (nextQuestionIndex < questions.size())
                    setNextQuestion();
                else {
                    RDAToast.makeToastShort(getActivity(), R.string.question_toast_test_ended);
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Redraws every answer row of currentQuestion and stores the given index as the pending pick.
     * With showAnswer, the right row turns green; otherwise the picked row turns dark blue and the
     * rest get the default background.
     */
    private void setAnswerPart(final Integer userAnswer, boolean showAnswer)
    {
        this.userAnswer = userAnswer;

        // Only as many rows are made visible as the question has answers, and the rest are hidden
        // again after a question with more answers. The answers layout must hold at least that
        // many rows.
        for (int i = currentQuestion.getAnswers().size(); i < answersPartLinearLayout.getChildCount(); i++)
            answersPartLinearLayout.getChildAt(i).setVisibility(View.GONE);

        for (int i = 0; i < currentQuestion.getAnswers().size(); i++)
        {
            final int currentIndex = i;
            // Row i holds the index label as child 0 and the answer text as child 1, and only the
            // answer text is set here.
            LinearLayout linearLayout = (LinearLayout) answersPartLinearLayout.getChildAt(i);
            linearLayout.setVisibility(View.VISIBLE);

            RDATextView textViewAnswerIndex = (RDATextView) linearLayout.getChildAt(0);
            RDATextView textViewAnswer = (RDATextView) linearLayout.getChildAt(1);
            textViewAnswer.setText(currentQuestion.getAnswers().get(i));

            if (showAnswer && i == currentQuestion.getRightAnswerIndex())
            {
                linearLayout.setBackgroundColor(RDAResourcesHelpers.getColor(getActivity(), R.color.right_green));
                textViewAnswer.setTextColor(RDAResourcesHelpers.getColor(getActivity(), R.color.white));
                textViewAnswerIndex.setTextColor(RDAResourcesHelpers.getColor(getActivity(), R.color.white));
            }
            else if (userAnswer != null && userAnswer == i)
            {
                linearLayout.setBackgroundColor(RDAResourcesHelpers.getColor(getActivity(), R.color.logo_dark_blue));
                textViewAnswer.setTextColor(RDAResourcesHelpers.getColor(getActivity(), R.color.white));
                textViewAnswerIndex.setTextColor(RDAResourcesHelpers.getColor(getActivity(), R.color.white));
            }
            else
            {
                linearLayout.setBackgroundDrawable(RDAResourcesHelpers.getDrawable(getActivity(), R.drawable.background_default_answer));
                textViewAnswer.setTextColor(RDAResourcesHelpers.getColor(getActivity(), R.color.logo_dark_blue));
                textViewAnswerIndex.setTextColor(RDAResourcesHelpers.getColor(getActivity(), R.color.logo_dark_blue));
            }

            // Tapping a row redraws all rows with that row as the pick, which also removes a
            // revealed right answer.
            linearLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    setAnswerPart(currentIndex, false);
                }
            });
        }
    }

    @Override
    protected int setLayout()
    {
        return R.layout.fragment_question;
    }
}
