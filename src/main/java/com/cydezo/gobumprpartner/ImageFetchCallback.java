/*
 * Handles the result of an asynchronous image-details request for the ServiceStatus screen. On
 * success it reveals the overlay and the three photo views. When exactly three image records are
 * on hand, it fills the views and makes the check-in card open them full screen; otherwise it asks
 * for three photos. Every outcome closes the loading dialog if it is still showing, and both
 * failure paths show a short snackbar. The image list is shared with ImageViewerClickListener,
 * which reads the same three entries later.
 */
package com.cydezo.gobumprpartner;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.retrofitPacks.ImageUploadPack.ImageViewerResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ImageFetchCallback implements Callback<ImageViewerResponse> {
    final ServiceStatus owner;
    /**
     * Raw list: entries are cast to ImageUpload where they are read, so any other element type
     * fails at that cast.
     */
    final ArrayList imageFiles;
    final Dialog loadingDialog;
    ImageFetchCallback(ServiceStatus owner, ArrayList imageFiles, Dialog loadingDialog){
        this.owner=owner;
        this.imageFiles=imageFiles;
        this.loadingDialog=loadingDialog;
    }
    @Override
    public void onFailure(Call<ImageViewerResponse> call, Throwable t) {
        t.printStackTrace();

        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        System.out.println(owner + " failed : " + t.toString());
        Snackbar snackbar = Snackbar.make(owner.rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
        snackbar.setAction("Dismiss", new FailureDismissListener(this, snackbar));
        snackbar.show();
    }

    @Override
    public void onResponse(Call<ImageViewerResponse> call, Response<ImageViewerResponse> response) {
        int statusResp = response.code();
        System.out.println(owner + " Stat Code : " + statusResp);
        // isSuccessful covers 2xx codes. The body's status is only logged and does not affect
        // which branch runs.
        if (response.isSuccessful()) {
            String code = response.body().getStatus();
            System.out.println(" Status " + code);

            // show layout
            owner.showOverlay();
            owner.checkInReportButton.setVisibility(View.GONE);
            owner.photo1View.setVisibility(View.VISIBLE);
            owner.photo2View.setVisibility(View.VISIBLE);
            owner.photo3View.setVisibility(View.VISIBLE);
            // The click listener is installed only in this branch, which lets
            // ImageViewerClickListener read indexes 0 to 2 without a size check.
            if (imageFiles.size() == 3) {
                // One try wraps all three loads, so an exception on an earlier view leaves the
                // later views without their image.
                try {
                    owner.photo1View.setImageURI(Uri.parse(((ImageUpload)imageFiles.get(0)).getFilePath()));
                    owner.photo2View.setImageURI(Uri.parse(((ImageUpload)imageFiles.get(1)).getFilePath()));
                    owner.photo3View.setImageURI(Uri.parse(((ImageUpload)imageFiles.get(2)).getFilePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                owner.checkInCard.setOnClickListener(new ImageViewerClickListener(this));

            } else {
                Snackbar snackbar = Snackbar.make(owner.rootLayout2, "Should take 3 photos to complete the stage.", Snackbar.LENGTH_LONG);
                snackbar.setAction("Dismiss", new TooFewPhotosDismissListener(this, snackbar));
                snackbar.show();
            }

            // dismiss dialog
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        } else {
            // dismiss dialog
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            Snackbar snackbar = Snackbar.make(owner.rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
            snackbar.setAction("Dismiss", new FetchFailedDismissListener(this, snackbar));
            snackbar.show();
        }
    }
}
