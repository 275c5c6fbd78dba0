/*
 * Snackbar action for the message raised in ImageFetchCallback.onFailure; a click only dismisses
 * that snackbar.
 */
package com.cydezo.gobumprpartner;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class FailureDismissListener implements View.OnClickListener {
    final ImageFetchCallback callback;
    final Snackbar snackbar;
    FailureDismissListener(ImageFetchCallback callback, Snackbar snackbar){
        this.callback=callback;
        this.snackbar = snackbar;
    }
    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }
}
