/*
 * Shows the levels of one subject as a list, headed by the screen name of the passed TestTypeItem.
 * getData must run before setViews, which reads that item's subject type to pick the level set.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers.questions;

import android.os.Bundle;
import android.widget.ListView;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.constants.PassingDataKeyConstants;
import com.lorvilio.virtualenglishteacher.models.Level;
import com.lorvilio.virtualenglishteacher.models.SubjectType;
import com.lorvilio.virtualenglishteacher.models.TestTypeItem;
import com.lorvilio.virtualenglishteacher.ui.adapters.questions.LevelsListViewAdapter;
import com.lorvilio.virtualenglishteacher.ui.fragments.BaseFragment;

public class LevelsFragment extends BaseFragment
{
    // Views
    private ListView levelsListView;
    private TestTypeItem testTypeItem;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        getData();
        initViews();
        setViews();
    }
    @Override
    protected void getData()
    {
        testTypeItem = (TestTypeItem) getFragmentData(PassingDataKeyConstants.TEST_TYPE_ITEM);
    }

    @Override
    protected void initViews()
    {
        levelsListView = (ListView) getViewById(R.id.levels_listview);
    }

    @Override
    protected void setViews()
    {
        setHeaderTitle(getScreenName(testTypeItem));

        // GRAMMAR and VOCABULARY each get their own level list; any other subject type, including
        // null, falls through to the reading levels. Every adapter also receives testTypeItem.
        if (testTypeItem.getSubjectType() == SubjectType.GRAMMAR)
            levelsListView.setAdapter(new LevelsListViewAdapter(getActivity(), Level.getGrammarLevels(), testTypeItem));
        else if (testTypeItem.getSubjectType() == SubjectType.VOCABULARY)
            levelsListView.setAdapter(new LevelsListViewAdapter(getActivity(), Level.getVocabularyLevels(), testTypeItem));
        else
            levelsListView.setAdapter(new LevelsListViewAdapter(getActivity(), Level.getReadingLevels(), testTypeItem));
    }

    @Override
    protected int setLayout()
    {
        // Layout holding the levels list view.
        return R.layout.fragment_levels;
    }
}
