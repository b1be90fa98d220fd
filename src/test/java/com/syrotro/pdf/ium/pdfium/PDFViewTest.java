/*
 * Builds a three-page A4 PDF with PDFBox in the cache directory and loads it into a PDFView
 * measured and laid out at 1080x1920. The page-change and page-scroll callbacks are recorded as
 * strings in events. The test polls the main looper until loading reports finished, then jumps to
 * pages 2 and 0 and checks the order and values of the callbacks each jump produces.
 */
package com.syrotro.pdf.ium.pdfium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.syrotro.pdf.ium.pdfium.listener.OnPageChangeListener;
import com.syrotro.pdf.ium.pdfium.listener.OnPageScrollListener;
import com.syrotro.pdf.ium.pdfium.util.FitPolicy;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PDFViewTest {

    /**
     * Callbacks in arrival order, as "page p/n", "scroll p offset" or "finished"; cleared between
     * the load and the jumps.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void loadsPagesAndReportsPageChanges() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // PDFBox on Android needs its resources initialized before the first document is built.
        PDFBoxResourceLoader.init(context);
        File file = new File(context.getCacheDir(), "three.pdf");
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < 3; i++) {
                PDPage page = new PDPage(PDRectangle.A4);
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    // Each page gets a filled rectangle 100 points higher than the last, so no
                    // page is blank.
                    content.addRect(50, 50 + 100 * i, 200, 80);
                    content.fill();
                }
            }
            document.save(file);
        }

        PDFView view = new PDFView(context, null);
        // Given a fixed size by hand, since no window lays the view out in this test.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        // Opens on page 1 of pages 0 to 2, with spacing 10 and each page fitted to the width.
        view.fromFile(file)
                .defaultPage(1)
                .onPageChange((OnPageChangeListener) (page, pageCount) -> events.add("page " + page + "/" + pageCount))
                .onPageScroll(new OnPageScrollListener() {
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {
                        events.add("scroll " + page + " " + positionOffset);
                    }

                    @Override
                    public void onPageFinished() {
                        events.add("finished");
                    }
                })
                .spacing(10)
                .pageFitPolicy(FitPolicy.WIDTH)
                .load();
        // Polls up to 500 times, sleeping 10 ms and then running the main looper's queued tasks,
        // so about 5 seconds at most before the asserts.
        for (int i = 0; i < 500 && !events.contains("finished"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first callback is the change to the default page 1 of 3.
        assertEquals("page 1/3", events.get(0));
        assertTrue(events.contains("finished"));

        events.clear();
        // The asserts follow straight after jumpTo with no idling, so each jump's callbacks are
        // expected by the time it returns.
        view.jumpTo(2);
        assertEquals("page 2/3", events.get(0));
        // At the last page the scroll offset is 1.0; the jump to the first page gives 0.0.
        assertEquals("scroll 2 1.0", events.get(1));
        view.jumpTo(0);
        // events is not cleared after the first jump, so the second jump's callbacks are entries 2
        // and 3.
        assertEquals("page 0/3", events.get(2));
        assertEquals("scroll 0 0.0", events.get(3));
    }
}
