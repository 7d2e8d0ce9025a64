/*
 * Builds a two-button alert from the fragment's argument bundle and hands each press, with the
 * fragment itself, to the listener captured when the fragment attaches. onAttach has to run before
 * any button can be pressed, because both click handlers read the field it sets.
 */
package deep.news.epaperlokmat;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Alert with the arguments header (title), body (message), positive and negative (button words).
 * Both buttons report to the host activity, which implements NoticeDialogListener.
 */
public class Dialog extends DialogFragment {

    /**
     * Callback contract for the host; each method receives the fragment, so one host can tell
     * several dialogs apart.
     */
    public interface NoticeDialogListener {
        void onDialogPositiveClick(DialogFragment dialog);

        void onDialogNegativeClick(DialogFragment dialog);
    }

    NoticeDialogListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach time if the host context does not implement the
        // interface.
        listener = (NoticeDialogListener) context;
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns null when no arguments were set, so the getString calls below would then throw.
        Bundle bundle = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(bundle.getString("header"))
                .setMessage(bundle.getString("body"))
                .setPositiveButton(bundle.getString("positive"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Passes the fragment rather than the DialogInterface, matching the
                        // listener's signature.
                        listener.onDialogPositiveClick(Dialog.this);
                    }
                })
                .setNegativeButton(bundle.getString("negative"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.onDialogNegativeClick(Dialog.this);
                    }
                })
                .create();
    }
}
