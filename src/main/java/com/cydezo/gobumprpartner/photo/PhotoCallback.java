/*
 * Callbacks for a photo file about to be captured and for a selected image view.
 */
package com.cydezo.gobumprpartner.photo;

import android.widget.ImageView;

import java.io.File;

public interface PhotoCallback {

    void onPhotoTaken(File photo, int position, int slot);
    void onImageSelected(ImageView imageView, int position);
}
