/*
 * Fragment base that leaves view creation to the abstract onInitializeView and adds keyboard
 * hiding, a status-bar height lookup and a back hook: handleLeftAction calls handleBack, which
 * returns false unless a subclass overrides it.
 */
package com.drarevik.yozocloud.oldbase;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return onInitializeView(inflater, container, savedInstanceState);
	}
	protected abstract View onInitializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	protected void hideSoftKeyboard() {
		final View view = getView();
		if (view != null)
		{
			final InputMethodManager imm =  (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// The hide runs 100 ms after posting, but getContext is read at once, so the fragment
			// must be attached when this is called.
			view.postDelayed(() -> imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS), 100);
		}
	}
	
	protected void handleLeftAction () {
		handleBack();
	}
	
	public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when no such resource exists.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
	
	public boolean handleBack() {
        return false;
    }
}
