/*
 * Shows a confirm dialog and reports one boolean result through ConfirmDialogListener when it is
 * dismissed. Three factories put the title, message and optional button texts, cancelability and
 * button colors into the arguments, and keep the listener in a field. onCreateDialog builds the
 * dialog from those arguments, defaulting the buttons to OK and No, and both buttons use a
 * FensalixConfirmClickListener holding this fragment. onDismiss passes whatever the confirmed
 * field holds at that moment.
 */
package com.fensalix.app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class FensalixConfirmDialog extends DialogFragment {
    /**
     * Argument keys shared by the factories and onCreateDialog. The presence of a key, not only
     * its value, decides whether a default text or color is replaced.
     */
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_MESSAGE = "arg_message";
    private static final String ARG_POSITIVE_BUTTON_TEXT = "arg_positive_button_text";
    private static final String ARG_NEGATIVE_BUTTON_TEXT = "arg_negative_button_text";
    private static final String ARG_CANCELABLE = "arg_cancelable";
    private static final String ARG_POSITIVE_BUTTON_TEXT_COLOR = "arg_positive_button_text_color";
    private static final String ARG_NEGATIVE_BUTTON_TEXT_COLOR = "arg_negative_button_text_color";

    public ConfirmDialogListener listener;
    /**
     * Starts false, so a dismissal is reported as false unless something sets this field first.
     */
    public boolean confirmed;

    /**
     * Stores only the title and message, so the buttons read OK and No, the dialog is cancelable,
     * and the button colors stay at the theme's defaults.
     */
    public static FensalixConfirmDialog newInstance(final String title, final String message,
                                                   final ConfirmDialogListener listener) {
        final FensalixConfirmDialog frag = new FensalixConfirmDialog();
        frag.listener = listener;

        final Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        frag.setArguments(args);

        return frag;
    }

    /**
     * Always stores cancelable as true and stores both colors, so both buttons are recolored.
     */
    public static FensalixConfirmDialog newInstanceWithButtonColors(final String title,
                                                                   final String message,
                                                                   final String positive,
                                                                   final String negative,
                                                                   final int positiveColor,
                                                                   final int negativeColor,
                                                                   final ConfirmDialogListener listener) {
        final FensalixConfirmDialog frag = new FensalixConfirmDialog();
        frag.listener = listener;

        final Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_POSITIVE_BUTTON_TEXT, positive);
        args.putString(ARG_NEGATIVE_BUTTON_TEXT, negative);
        args.putBoolean(ARG_CANCELABLE, true);
        args.putInt(ARG_POSITIVE_BUTTON_TEXT_COLOR, positiveColor);
        args.putInt(ARG_NEGATIVE_BUTTON_TEXT_COLOR, negativeColor);

        frag.setArguments(args);

        return frag;
    }

    /**
     * Stores no colors, so both buttons keep the theme's text colors.
     */
    public static FensalixConfirmDialog newInstanceWithCancelable(
            final String title, final String message, final String positive, final String negative,
            final boolean cancelable, final ConfirmDialogListener listener) {
        final FensalixConfirmDialog frag = new FensalixConfirmDialog();
        frag.listener = listener;

        final Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_POSITIVE_BUTTON_TEXT, positive);
        args.putString(ARG_NEGATIVE_BUTTON_TEXT, negative);
        args.putBoolean(ARG_CANCELABLE, cancelable);

        frag.setArguments(args);

        return frag;
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Fails immediately when the fragment has no arguments, since every later read
        // dereferences getArguments().
        if (getArguments() == null) {
            throw new RuntimeException("Arguments should never be null");
        }

        final String title = getArguments().getString(ARG_TITLE);
        final String message = getArguments().getString(ARG_MESSAGE);
        // The defaults come from Android's own strings and are replaced only when the key exists.
        // A key stored with a null value gives a null button text.
        String positiveButtonText = getString(android.R.string.ok);
        String negativeButtonText = getString(android.R.string.no);

        if (getArguments().containsKey(ARG_POSITIVE_BUTTON_TEXT)) {
            positiveButtonText = getArguments().getString(ARG_POSITIVE_BUTTON_TEXT);
        }

        if (getArguments().containsKey(ARG_NEGATIVE_BUTTON_TEXT)) {
            negativeButtonText = getArguments().getString(ARG_NEGATIVE_BUTTON_TEXT);
        }

        // A missing key means cancelable. setCancelable also makes DialogFragment apply it to the
        // dialog it creates.
        final boolean cancelable = getArguments().getBoolean(ARG_CANCELABLE, true);
        setCancelable(cancelable);
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonText, new FensalixConfirmClickListener(this, 0));

        final String negativeButtonTextFinal = negativeButtonText;
        builder.setNegativeButton(negativeButtonTextFinal, new FensalixConfirmClickListener(this, 1));
        builder.setTitle(title);

        final AlertDialog alertDialog = builder.create();
        // The buttons exist only once the dialog has been created.
        alertDialog.create();

        // The colors are read with getInt and passed to setTextColor, so they must be resolved
        // color values, not resource ids. They work only because create() above has already built
        // the buttons.
        if (getArguments().containsKey(ARG_NEGATIVE_BUTTON_TEXT_COLOR)) {
            final Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setTextColor(getArguments().getInt(ARG_NEGATIVE_BUTTON_TEXT_COLOR));
        }

        if (getArguments().containsKey(ARG_POSITIVE_BUTTON_TEXT_COLOR)) {
            final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setTextColor(getArguments().getInt(ARG_POSITIVE_BUTTON_TEXT_COLOR));
        }

        return alertDialog;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        // super.onDismiss runs first. The listener, when set, then gets exactly one onResult call
        // per dismissal.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onResult(confirmed);
        }
    }

    public interface ConfirmDialogListener {
        void onResult(final boolean confirmed);
    }
}
