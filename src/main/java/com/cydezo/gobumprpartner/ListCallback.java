package com.cydezo.gobumprpartner;

import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.support.SelectableValue;

import java.util.ArrayList;

public interface ListCallback {

    /**
     * Called with the image list after it changed (e.g. after a delete), and the position of the
     * list it belongs to.
     */
    void onItemsLoaded(ArrayList<ImageUpload> items, int position);

    /**
     * Called with the selected values after a check change. action is "<3", "3" or ">3": the
     * selection count against 3.
     */
    void onSupportItemsLoaded(ArrayList<SelectableValue> selected, String action);
}
