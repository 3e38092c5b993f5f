package com.welbedex.shinephone.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.welbedex.shinephone.util.MyUtils;

/** Base of the home tabs and drawer menus. */
public class BaseFragment extends Fragment {

    public void jumpTo(Class<?> clazz, boolean finishSelf) {
        jumpTo(new Intent(getActivity(), clazz), finishSelf);
    }

    public void jumpTo(Intent intent, boolean finishSelf) {
        startActivity(intent);
        if (finishSelf) {
            requireActivity().finish();
        }
    }

    /** 0 for Chinese, 1 for every other language. */
    public int getLanguage() {
        return MyUtils.getLanguage(requireContext());
    }
}
