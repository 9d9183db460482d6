package com.belnevia.wisedu.activity.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.apache.cordova.exampleFudan.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Departure details, opened with the lineId as LineDetailsAdapter (String) or BusLinesFragment (long) sends it. */
public class BusLineDetailsActivityTest extends AppTest {

    @Test
    public void showsTheDepartureWithItsStops() {
        List<String> shown = show(new Intent().putExtra("lineId", "11"));
        assertTrue(shown.containsAll(Arrays.asList("南区宿舍-本部正门", "09:50", "起始: 南区宿舍", "终点: 本部正门",
                "班车说明:本班次经停国权路，请提前五分钟候车")));
        // One row per stop before the last; the stops come only when the options are sent.
        assertEquals(Arrays.asList("途经: 南区宿舍", "途经: 国权路", "途经: 本部东门"), passing(shown));

        shown = show(new Intent().putExtra("lineId", 10L));
        assertTrue(shown.containsAll(Arrays.asList("09:30", "起始: 南区宿舍")));
        assertEquals(3, passing(shown).size());
        assertFalse(shown.toString().contains("班车说明"));
    }

    @Test
    public void unknownDepartureToastsTheServiceError() {
        show(new Intent().putExtra("lineId", 999L));
        // The server's ServiceException, read from the reply, reaches onError.
        assertEquals("No bus 999", ShadowToast.getTextOfLatestToast());
    }

    private static List<String> show(Intent intent) {
        BusLineDetailsActivity activity = Robolectric.buildActivity(BusLineDetailsActivity.class, intent).setup().get();
        drain();
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> passing(List<String> shown) {
        List<String> out = new ArrayList<String>();
        for (String text : shown) {
            if (text.startsWith("途经")) {
                out.add(text);
            }
        }
        return out;
    }
}
