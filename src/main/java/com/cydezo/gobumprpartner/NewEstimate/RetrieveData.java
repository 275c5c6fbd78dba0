/*
 * Callbacks through which the rows adapter reports edited rows and deleted ids.
 */
package com.cydezo.gobumprpartner.NewEstimate;

import java.util.ArrayList;

public interface RetrieveData {
    void onItemSelect(ArrayList<PartsItem> parts);

    void onDeleteItem(ArrayList<String> deleteIds);
}
