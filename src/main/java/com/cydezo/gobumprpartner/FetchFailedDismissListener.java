/*
 * Snackbar action for the message shown when the image fetch returns an unsuccessful HTTP status;
 * a click only dismisses that snackbar.
 */
package com.cydezo.gobumprpartner;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class FetchFailedDismissListener implements View.OnClickListener {
    final ImageFetchCallback callback;
    final Snackbar snackbar;
    FetchFailedDismissListener(ImageFetchCallback callback,Snackbar snackbar){
        this.callback=callback;
        this.snackbar = snackbar;
    }
    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }
}
