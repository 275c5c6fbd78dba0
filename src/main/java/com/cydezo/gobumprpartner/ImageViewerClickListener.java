/*
 * Opens FullscreenImage for the three images held by an ImageFetchCallback. It copies their file
 * paths onto the ServiceStatus owner and passes each non-blank path as an img1 to img3 extra.
 */
package com.cydezo.gobumprpartner;

import android.content.Intent;
import android.view.View;

import com.cydezo.gobumprpartner.models.ImageUpload;

class ImageViewerClickListener implements View.OnClickListener {
    final ImageFetchCallback callback;
    ImageViewerClickListener(ImageFetchCallback callback){
        this.callback=callback;
    }
    @Override
    public void onClick(View view) {
        callback.owner.nextAction = 0;
        Intent intent = new Intent(callback.owner, FullscreenImage.class);
        intent.putExtra("flg", "just");
        // Paths are re-read on each click and overwrite the owner's imageUrl fields, so those
        // fields reflect the list as it is at click time.
        callback.owner.imageUrl1 = ((ImageUpload)callback.imageFiles.get(0)).getFilePath();
        callback.owner.imageUrl2 = ((ImageUpload)callback.imageFiles.get(1)).getFilePath();
        callback.owner.imageUrl3 = ((ImageUpload)callback.imageFiles.get(2)).getFilePath();
        // A path that is empty or only whitespace gets no extra, so FullscreenImage receives
        // anywhere from zero to three of the img keys.
        if (!(callback.owner.imageUrl1.trim().equals("") ||
                callback.owner.imageUrl1.trim().length() == 0))
            intent.putExtra("img1", callback.owner.imageUrl1);
        if (!(callback.owner.imageUrl2.trim().equals("") ||
                callback.owner.imageUrl2.trim().length() == 0)) {
            System.out.println("Intent url 2 : " + callback.owner.imageUrl2);
            intent.putExtra("img2", callback.owner.imageUrl2);
        }
        if (!(callback.owner.imageUrl3.trim().equals("") ||
                callback.owner.imageUrl3.trim().length() == 0))
            intent.putExtra("img3", callback.owner.imageUrl3);

        callback.owner.startActivity(intent);
    }
}
