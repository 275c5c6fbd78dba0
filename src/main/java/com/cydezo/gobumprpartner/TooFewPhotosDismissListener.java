/*
 * Snackbar action for the message shown when the image list does not hold exactly three entries; a
 * click only dismisses that snackbar.
 */
package com.cydezo.gobumprpartner;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class TooFewPhotosDismissListener implements View.OnClickListener {
    final ImageFetchCallback callback;
    final Snackbar snackbar;
    TooFewPhotosDismissListener(ImageFetchCallback callback,Snackbar snackbar){
        this.callback=callback;
        this.snackbar = snackbar;
    }
    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }
}
