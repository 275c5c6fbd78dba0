package com.cydezo.gobumprpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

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
    }
}
