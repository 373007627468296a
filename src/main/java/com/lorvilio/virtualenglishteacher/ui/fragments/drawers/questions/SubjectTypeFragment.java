/*
 * Shows the list of subject types under a fixed screen title, built from an adapter that needs
 * only the activity.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers.questions;

import android.os.Bundle;
import android.widget.ListView;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.ui.adapters.questions.SubjectTypeListViewAdapter;
import com.lorvilio.virtualenglishteacher.ui.fragments.BaseFragment;

public class SubjectTypeFragment extends BaseFragment
{
    private ListView subjectTypeListView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // No passed data is read, so getData stays empty and creation only finds the list and
        // binds it.
        initViews();
        setViews();
    }

    @Override
    protected void initViews()
    {
        subjectTypeListView = (ListView) getViewById(R.id.subject_type_listview);
    }

    @Override
    protected void setViews()
    {
        setHeaderTitle(getString(R.string.subject_type_screen_title));
        subjectTypeListView.setAdapter(new SubjectTypeListViewAdapter(getActivity()));
    }

    @Override
    protected void getData()
    {
    }

    @Override
    protected int setLayout()
    {
        // Layout holding the subject type list.
        return R.layout.fragment_subject_type;
    }
}
