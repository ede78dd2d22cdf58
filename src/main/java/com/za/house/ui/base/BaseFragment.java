package com.za.house.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment base whose subclasses keep their inflated view in rootView and reuse it.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;

    /**
     * Started through the fragment, so the result comes back to this fragment's onActivityResult.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }
}
