/*
 * Asks the user for a new alias, prefilled with the current one given to newInstance, and reports
 * OK or Cancel to the host activity through ChangeAliasDialogListener. The host is bound in
 * onAttach, so only an activity implementing that interface can show this dialog.
 */
package com.drarevik.yozocloud.ui.team.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drarevik.yozocloud.R;

/**
 * Dialog介绍：团队设置—修改别名Dialog
 */
public class ChangeAliasDialogFragment extends DialogFragment {

    /**
     * Implemented by the hosting activity; each callback receives this dialog so the host can tell
     * which dialog answered.
     */
    public interface ChangeAliasDialogListener {
        void onDialogChangeAlias(DialogFragment dialog, String newAlias);

        void onDialogCancel(DialogFragment dialog);
    }

    private static final String ARG_CURALIAS = "curAlias";
    private ChangeAliasDialogListener listener;

    public ChangeAliasDialogFragment() {
    }

    /**
     * The alias is kept in the arguments bundle so it is restored when the system recreates the
     * fragment.
     */
    public static ChangeAliasDialogFragment newInstance(String curAlias) {
        ChangeAliasDialogFragment fragment = new ChangeAliasDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CURALIAS, curAlias);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View dialogView = inflater.inflate(R.layout.dialog_team_input_alias, null);
        EditText aliasInput = dialogView.findViewById(R.id.dialog_input_alias);

        Bundle args = getArguments();
        if (args != null) {
            aliasInput.setText(args.getString(ARG_CURALIAS));
        }

        builder.setMessage(R.string.teamsetting_myalias)
                .setView(dialogView)
                .setPositiveButton(R.string.ensure, (dialog, which) -> {
                    // The text is passed on exactly as typed, with no trimming or empty check, so
                    // an empty string can reach the host.
                    String newAlias = aliasInput.getText().toString();
                    if (listener != null) {
                        listener.onDialogChangeAlias(ChangeAliasDialogFragment.this, newAlias);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (listener != null) {
                        listener.onDialogCancel(ChangeAliasDialogFragment.this);
                    }
                });

        return builder.create();
    }

    @Override
    public void onAttach(Activity activity) {
        // A host that does not implement the listener fails at attach time with a
        // ClassCastException naming the activity.
        super.onAttach(activity);
        try {
            listener = (ChangeAliasDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ChangeAliasDialogListener");
        }
    }

}
