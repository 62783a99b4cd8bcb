/*
 * Base fragment whose title defaults to null and which exposes its host activity as a
 * BaseActivity.
 */
package ua.eldeno.client.fragments;

import androidx.fragment.app.Fragment;

import ua.eldeno.client.activities.BaseActivity;

public class BaseFragment extends Fragment {

    public String getFragmentTitle() {
        return null;
    }

    public BaseActivity getBaseActivity() {
        return (getActivity() != null) ? (BaseActivity) getActivity() : null;
    }
}
