package com.cydezo.gobumprpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class HomeLeadsTest extends AppTestBase {

    /** J8: Home lists the stored shop's leads from enquiry_details, under their date headers. */
    @Test
    public void homeListsTheShopsLeads() {
        HomeActivity home = openHome("101", "11", "Lakeview Motors");
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // two days, one lead each, and the footer
        assertEquals(5, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "Maruti Swift"));
        assertNotNull(findText(list, "Divya Raman"));
        assertNotNull(findText(list, "16 Dec 2026"));
        assertNull(findText(list, "Karthik S"));
        assertEquals("4w", pref("VCHTYPE"));
        assertEquals("0", pref("NEW_FLAG"));
        assertEquals("120", pref("CREDREM"));
        // the freedom-pass badge only on the accepted lead that has the pass
        View swift = list.findContainingItemView(findText(list, "Maruti Swift"));
        assertEquals(View.GONE, swift.findViewById(R.id.freedom_pass_image).getVisibility());
        assertEquals(View.GONE, swift.findViewById(R.id.freedom_pass_bg).getVisibility());
        View i20 = list.findContainingItemView(findText(list, "Hyundai i20"));
        assertEquals(View.VISIBLE, i20.findViewById(R.id.freedom_pass_image).getVisibility());
    }
}
