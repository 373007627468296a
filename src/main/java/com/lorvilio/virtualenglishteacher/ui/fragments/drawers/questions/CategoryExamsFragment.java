/*
 * Shows the locally stored exams of one test category in a list and lets the user download that
 * category's exams from a remote source into local storage. On creation it reads the passed
 * TestTypeItem, loads the local exams for its id, finds the views, binds them and attaches the
 * download handler, in that order, because loading and binding both need the item and the adapter
 * needs the loaded list. A download fetches exam records, turns each record's question JSON into
 * Question objects and saves it on a worker thread, counting the saves. When all records are
 * processed, the list is reloaded and rebound and a toast reports the count.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers.questions;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.constants.PassingDataKeyConstants;
import com.lorvilio.virtualenglishteacher.helpers.ExamHelpers;
import com.lorvilio.virtualenglishteacher.models.Exam;
import com.lorvilio.virtualenglishteacher.models.Question;
import com.lorvilio.virtualenglishteacher.models.TestTypeItem;
import com.lorvilio.virtualenglishteacher.models.VirtualEnglishTeacherProgress;
import com.lorvilio.virtualenglishteacher.models.VirtualEnglishTeacherRequestListener;
import com.lorvilio.virtualenglishteacher.models.parse_objects.ParseExam;
import com.lorvilio.virtualenglishteacher.ui.adapters.questions.CategoryExamsListViewAdapter;
import com.lorvilio.virtualenglishteacher.ui.fragments.BaseFragment;
import com.google.gson.reflect.TypeToken;
import com.dalrivo.rdahttplibrary.helpers.RDAJsonHelpers;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.dalrivo.rdalibrary.toast.RDAToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryExamsFragment extends BaseFragment
{
    /**
     * Number of exams that saveExam reported as saved in the current download. It feeds the
     * progress text and the final toast, and is set back to 0 after a non-zero result so the next
     * download starts from zero.
     */
    private int newExamCount = 0;

    /**
     * Local exams of the current category, loaded by getTests and handed to the adapter in
     * setViews.
     */
    private ArrayList<Exam> categoryExams;

    // Views
    private ListView categoryTestsListView;
    private RDATextView downloadNewExams;

    private CategoryExamsListViewAdapter categoryExamsListViewAdapter;

    /**
     * Category shown on this screen, read from the fragment data. Its id selects both the local
     * and the remote exams, and its screen name becomes the header title.
     */
    private TestTypeItem testTypeItem;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // getData must run first, since getTests and setViews both read testTypeItem.
        getData();
        getTests();
        initViews();
        setViews();
        setClickables();
    }

    @Override
    protected void getData()
    {
        testTypeItem = (TestTypeItem) getFragmentData(PassingDataKeyConstants.TEST_TYPE_ITEM);
    }

    private void getTests()
    {
        // The result replaces the field, and the list shows it only once setViews builds a new
        // adapter on it.
        categoryExams = Exam.getCategoryExams(getActivity(), testTypeItem.getId());
    }

    @Override
    protected void initViews()
    {
        downloadNewExams = (RDATextView) getViewById(R.id.category_exams_textview_download_new_exams);
        categoryTestsListView = (ListView) getViewById(R.id.category_exams_listview);
    }

    @Override
    protected void setViews()
    {
        setHeaderTitle(getScreenName(testTypeItem));

        // The ListView shows this info text in place of the rows while the adapter holds no exams.
        categoryTestsListView.setEmptyView(getViewById(R.id.category_exam_textview_empty_list_info));

        categoryExamsListViewAdapter = new CategoryExamsListViewAdapter(getActivity(), categoryExams, testTypeItem);
        categoryTestsListView.setAdapter(categoryExamsListViewAdapter);
    }

    private void setClickables()
    {
        downloadNewExams.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The dialog opens before the request and, on success, is closed on the UI thread
                // only after every record has been processed.
                VirtualEnglishTeacherProgress.open(getActivity());
                VirtualEnglishTeacherProgress.setText(getString(R.string.category_exams_progress_dialog_getting_exams));

                ParseExam.getCategoryExams(testTypeItem.getId(), new VirtualEnglishTeacherRequestListener<ArrayList<ParseExam>>(getActivity())
                {
                    @Override
                    public void onSuccess(final ArrayList<ParseExam> parseExams)
                    {
                        // Parsing and saving run off the main thread. Every progress or view
                        // change goes back through runOnUiThread. getActivity() in here is the
                        // listener's activity, which stays set when the fragment is detached
                        // before the saving ends, so strings are read through it.
                        new Thread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // The anonymous subclass keeps the generic element type at
                                // runtime, so the JSON helper can build Question elements rather
                                // than untyped maps.
                                Type type = new TypeToken<List<Question>>()
                                {
                                }.getType();

                                for (int i = 0; i < parseExams.size(); i++)
                                {
                                    ParseExam parseExam = parseExams.get(i);
                                    ArrayList<Question> questions = RDAJsonHelpers.jsonToObject(parseExam.getExamQuestionsJSONArray(), type);

                                    // saveExam returns whether the exam was stored, and only true
                                    // results are counted, so records it does not store add
                                    // nothing to the count.
                                    boolean examsSaved = ExamHelpers.saveExam(getActivity(), parseExam.getID(), parseExam.getText(), parseExam.getExamCategoryID(), parseExam.getExamName(), questions);

                                    if (examsSaved)
                                    {
                                        newExamCount += 1;

                                        getActivity().runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                // The text is the count followed by the saving
                                                // string, for example "3" and then that string after
                                                // the third saved exam.
                                                VirtualEnglishTeacherProgress.setText(newExamCount + getActivity().getString(R.string.category_exams_progress_dialog_saving_exams));
                                            }
                                        });
                                    }
                                }

                                getActivity().runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // This empties the list the current adapter holds.
                                        // getTests then replaces the field with a fresh load, and
                                        // setViews attaches a new adapter to it. A fragment that
                                        // was left meanwhile has no views; it loads the list
                                        // again when it is shown.
                                        if (isAdded())
                                        {
                                            categoryExams.clear();
                                            getTests();
                                            setViews();
                                        }

                                        VirtualEnglishTeacherProgress.close();
                                        // With no saved exam, the no-new-test toast is shown.
                                        // Otherwise the count comes first, for example 2 followed
                                        // by the added-test string, and the counter is then reset.
                                        if (newExamCount == 0)
                                        {
                                            RDAToast.makeToastShort(getActivity(), R.string.categpry_exams_toast_no_new_test);
                                        }
                                        else
                                        {
                                            RDAToast.makeToastShort(getActivity(), newExamCount + getActivity().getString(R.string.categpry_exams_toast_new_test_added));
                                            newExamCount = 0;
                                        }
                                    }
                                });
                            }
                        }).start();
                    }

                    // A failure goes only to the listener's own handling, and newExamCount and the
                    // list stay untouched.
                    @Override
                    public void onFail(Exception e)
                    {
                        super.onFail(e);
                    }
                });
            }
        });
    }

    @Override
    protected int setLayout()
    {
        // Layout holding the download text view, the exam list and its empty-list info text.
        return R.layout.fragment_category_exams;
    }
}
