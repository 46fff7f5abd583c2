/*
 * Static builders pack a title, a message and up to three button labels into the arguments Bundle
 * of a new AlertDialogFragment, under the keys title, message, positive, negative and neutral.
 * Every other method delegates to the five-argument newInstance and passes null for the labels it
 * does not take. The builders therefore differ only in which labels a caller can supply.
 */
package unnamed;

import android.os.Bundle;

/**
 * Makes AlertDialogFragments; a null or empty button text leaves that button out.
 */
public abstract class DialogFactory {

    /**
     * Labels are stored exactly as given, null included, so reading a missing label back with
     * getString also gives null.
     */
    public static AlertDialogFragment newInstance(String title, String message, String positive, String negative, String neutral) {
        AlertDialogFragment dialog = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positive", positive);
        args.putString("negative", negative);
        args.putString("neutral", neutral);
        dialog.setArguments(args);
        return dialog;
    }

    public static AlertDialogFragment newInstance(String title, String message, String positive, String negative) {
        return newInstance(title, message, positive, negative, null);
    }

    /**
     * Only a positive label is taken here; negative and neutral are stored as null, so at most one
     * button remains.
     */
    public static AlertDialogFragment createDialog(String title, String message, String positive) {
        return newInstance(title, message, positive, null, null);
    }

    public static AlertDialogFragment createDialog(String title, String message, String positive, String negative) {
        return newInstance(title, message, positive, negative, null);
    }

    public static AlertDialogFragment createAlert(String title, String message, String positive) {
        return newInstance(title, message, positive, null, null);
    }

    public static AlertDialogFragment create(String title, String message, String positive, String negative) {
        return newInstance(title, message, positive, negative, null);
    }

    public static AlertDialogFragment createConfirmDialog(String title, String message, String positive, String negative) {
        return newInstance(title, message, positive, negative, null);
    }

    public static AlertDialogFragment createPermissionDialog(String title, String message, String positive, String negative) {
        return newInstance(title, message, positive, negative, null);
    }

    public static AlertDialogFragment newDialog(String title, String message, String positive, String negative) {
        return newInstance(title, message, positive, negative, null);
    }

    /**
     * Both three-button builders pass all five strings straight through, exactly as newInstance
     * receives them.
     */
    public static AlertDialogFragment createThreeButtonDialog(String title, String message, String positive, String negative, String neutral) {
        return newInstance(title, message, positive, negative, neutral);
    }

    public static AlertDialogFragment newConfirmDialog(String title, String message, String positive, String negative, String neutral) {
        return newInstance(title, message, positive, negative, neutral);
    }
}
