/*
 * A configurator's load() first recycles the old document, then hands the file to the single
 * WORKER thread. WORKER opens the file, measures each page and posts the sizes back to the main
 * thread. layoutPages turns those sizes into zoom-1 slots once the view also has a size. Every
 * scroll, fling, snap, jump and zoom ends in moveTo, which clamps the offsets, picks the current
 * page and notifies the listeners and the handle. onDraw places the visible pages and, where a
 * cached bitmap is missing or too coarse, queues render on WORKER; the result returns through the
 * main handler into the LRU cache. The generation counter ties each posted result to the load that
 * asked for it.
 */
package com.syrotro.pdf.ium.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.syrotro.pdf.ium.pdfium.listener.OnPageChangeListener;
import com.syrotro.pdf.ium.pdfium.listener.OnPageScrollListener;
import com.syrotro.pdf.ium.pdfium.scroll.DefaultScrollHandle;
import com.syrotro.pdf.ium.pdfium.util.FitPolicy;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.ImageType;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A PDF page viewer. {@link #fromFile} starts a {@link Configurator}; its {@code load()} opens the
 * file with pdfbox-android on a background thread, lays the pages out one after another (top to
 * bottom, or side by side with swipeHorizontal) scaled by the fit policy, and shows the visible
 * ones from bitmaps that pdfbox's PDFRenderer draws on that thread. Pages scroll by drag and
 * fling, one page a fling with pageFling, settle on a page start with pageSnap, and zoom to twice
 * their size on a double tap with enableDoubletap. A tap is a click. A page that pdfbox cannot
 * render stays a plain white page.
 */
public class PDFView extends FrameLayout {

    private static final String TAG = "PDFView";
    /** pdfbox is not thread-safe: one thread opens, renders and closes every document. */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        // Used both as the log tag and as the worker thread's name.
        Thread thread = new Thread(r, TAG);
        // A daemon thread does not keep the JVM from exiting while it sits idle.
        thread.setDaemon(true);
        return thread;
    });
    /** the largest page bitmap rendered; a larger page is drawn scaled up from one this size */
    private static final float MAX_RENDER_PIXELS = 3_000_000f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    /**
     * Posts worker results back to the UI thread, which is the only place layout, cache and scroll
     * state are touched.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OverScroller scroller;
    private final GestureDetector gestures;
    /**
     * Filtering smooths bitmaps that are drawn into a page rectangle of a different size than the
     * bitmap.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Fills a page whose bitmap is not in the cache yet.
     */
    private final Paint blankPaint = new Paint();
    /**
     * Reused by onDraw for each page, so drawing allocates nothing.
     */
    private final RectF pageRect = new RectF();
    /**
     * The budget is an eighth of the heap limit in bytes, capped to int, and sizeOf counts each
     * bitmap's bytes. For example, a 256 MB heap gives 32 MB, and the least recently used pages
     * are evicted first.
     */
    private final LruCache<Integer, Bitmap> bitmaps =
            new LruCache<Integer, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(Integer page, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };
    /** pages being rendered, and pages pdfbox failed to render (kept until the next load) */
    private final Set<Integer> rendering = new HashSet<>();

    /** bumped on each load and recycle, so late results of an older document are dropped */
    private volatile int generation;
    /** open document and its renderer: used on WORKER only */
    private PDDocument document;
    private PDFRenderer renderer;

    /**
     * Holds the latest load's settings and is null before the first load. Gesture code checks
     * starts first, and starts is only set after a loaded document was laid out.
     */
    private Configurator config;
    /** page sizes in points, as rendered (rotation applied); null until a document is loaded */
    private float[] pageWidths, pageHeights;
    /** layout at zoom 1, in pixels: along the scroll axis (start, length, slot) and across it */
    private float[] starts, lengths, slots, crosses;
    /**
     * documentLength is all slots plus the gaps between them at zoom 1, maxCross is the widest
     * page across the scroll axis, and spacingPx is the dp spacing converted to pixels.
     */
    private float documentLength, maxCross, spacingPx;
    private float zoom = 1f;
    /**
     * Both offsets are pixels at the current zoom, measured from the document's start and from its
     * cross edge.
     */
    private float offset, crossOffset;
    /**
     * -1 means no page has been reported for this load; layoutPages uses it to recognise the first
     * layout.
     */
    private int currentPage = -1;
    /** page to show once the document is loaded and the view has a size */
    private int pendingPage = -1;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed because a FrameLayout skips onDraw by default.
        setWillNotDraw(false);
        blankPaint.setColor(Color.WHITE);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stopping a running fling on touch down lets the finger take over. Returning true
                // lets the detector see the rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap runs the view's click listener.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (starts == null || !config.enableDoubletap) {
                    return false;
                }
                // Any zoom above 1 goes back to 1, otherwise the page zooms to twice its size,
                // with the tapped point kept in place.
                zoomAround(zoom > 1f ? 1f : DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (starts != null) {
                    boolean horizontal = config.swipeHorizontal;
                    // dx and dy are the distance since the last event, signed so that adding them
                    // moves the content with the finger. They are mapped onto the scroll and cross
                    // axes by orientation.
                    moveTo(offset + (horizontal ? dx : dy), crossOffset + (horizontal ? dy : dx));
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (starts != null) {
                    fling(config.swipeHorizontal ? vx : vy, config.swipeHorizontal ? vy : vx);
                }
                return true;
            }
        });
    }

    /**
     * Nothing is loaded until the returned configurator's load() is called.
     */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Shows page (counted from 0) at the start of the view; before loading ends, once it has. */
    public void jumpTo(int page) {
        if (starts == null) {
            // layoutPages jumps to this page once the sizes and the view size are both known.
            pendingPage = page;
            return;
        }
        scroller.forceFinished(true);
        // A page out of range is clamped to the first or last page. moveTo clamps the offset too,
        // so a short last page ends flush with the view's end.
        moveTo(starts[Math.max(0, Math.min(page, starts.length - 1))] * zoom, crossOffset);
    }

    /** Scrolls to position, 0 (start) to 1 (end) of the document; the scroll handle's drag. */
    public void setPositionOffset(float position) {
        if (starts != null) {
            scroller.forceFinished(true);
            // maxOffset is the scrollable length, so 0.5 lands midway through the scroll range.
            moveTo(position * maxOffset(), crossOffset);
        }
    }

    private void load(Configurator configurator) {
        if (config != null && config.scrollHandle != null) {
            // The old handle is detached before the new one is added, so the view never holds two.
            config.scrollHandle.destroyLayout();
        }
        // recycle bumps generation before gen is read below, so any results for the previous
        // document are ignored.
        recycle();
        config = configurator;
        pendingPage = configurator.defaultPage;
        if (configurator.scrollHandle != null) {
            configurator.scrollHandle.setupLayout(this, configurator.swipeHorizontal);
        }
        int gen = generation;
        // The application context keeps the worker task from holding the view's activity.
        Context context = getContext().getApplicationContext();
        WORKER.execute(() -> {
            PDDocument doc = null;
            try {
                // pdfbox-android needs its resources initialised before a document is loaded.
                PDFBoxResourceLoader.init(context);
                doc = PDDocument.load(configurator.file);
                int count = doc.getNumberOfPages();
                float[] widths = new float[count];
                float[] heights = new float[count];
                for (int i = 0; i < count; i++) {
                    PDPage page = doc.getPage(i);
                    PDRectangle box = page.getCropBox();
                    // A page rotated 90 or 270 degrees swaps its sides, so a 612 by 792 crop box
                    // rotated 90 is laid out 792 wide and 612 high.
                    boolean turned = page.getRotation() % 180 != 0;
                    widths[i] = turned ? box.getHeight() : box.getWidth();
                    heights[i] = turned ? box.getWidth() : box.getHeight();
                }
                PDFRenderer pdfRenderer = new PDFRenderer(doc);
                if (!configurator.annotationRendering) {
                    // A filter that rejects every annotation makes PDFRenderer skip them all.
                    pdfRenderer.setAnnotationsFilter(annotation -> false);
                }
                // Set before the sizes are posted, so any render queued after layout runs later on
                // this same thread and finds the renderer.
                document = doc;
                renderer = pdfRenderer;
                main.post(() -> {
                    // A load or recycle in the meantime changed generation, so stale sizes are
                    // dropped.
                    if (gen == generation) {
                        pageWidths = widths;
                        pageHeights = heights;
                        layoutPages();
                    }
                });
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "cannot open " + configurator.file, e);
                // Closes a document that failed partway; a document already published in the
                // document field is closed by recycle instead.
                if (doc != null && document != doc) {
                    try {
                        doc.close();
                    } catch (IOException closeError) {
                        Log.w(TAG, "close", closeError);
                    }
                }
            }
        });
    }

    /** Drops the shown document, its bitmaps and the scroll state, and closes the document. */
    private void recycle() {
        generation++;
        scroller.forceFinished(true);
        bitmaps.evictAll();
        // Clearing the set also forgets pages that failed, so they are tried again after the next
        // load.
        rendering.clear();
        pageWidths = pageHeights = null;
        starts = null;
        zoom = 1f;
        offset = crossOffset = 0;
        currentPage = -1;
        // Closing is queued behind any pending renders on the one pdfbox thread. Those renders see
        // the changed generation and skip their work.
        WORKER.execute(() -> {
            try {
                if (document != null) {
                    document.close();
                }
            } catch (IOException e) {
                Log.w(TAG, "close", e);
            }
            document = null;
            renderer = null;
        });
        invalidate();
    }

    /** Lays the loaded pages out for the view's size and shows the pending or current page. */
    private void layoutPages() {
        int width = getWidth();
        int height = getHeight();
        // Runs when the sizes arrive and on every size change, in either order, and does nothing
        // until both the sizes and a size are there.
        if (pageWidths == null || width == 0 || height == 0) {
            return;
        }
        boolean horizontal = config.swipeHorizontal;
        float viewMain = horizontal ? width : height;
        int count = pageWidths.length;
        starts = new float[count];
        lengths = new float[count];
        slots = new float[count];
        crosses = new float[count];
        // Converts the dp spacing with the screen density.
        spacingPx = config.spacing * getResources().getDisplayMetrics().density;
        float position = 0;
        maxCross = 0;
        for (int i = 0; i < count; i++) {
            float scale;
            if (config.fitPolicy == FitPolicy.WIDTH) {
                scale = width / pageWidths[i];
            } else if (config.fitPolicy == FitPolicy.HEIGHT) {
                scale = height / pageHeights[i];
            } else {
                // For a 612 by 792 page in a 1080 by 1920 view, the width scale is 1.76 and the
                // height scale 2.42. The smaller one gives about 1080 by 1398 pixels.
                scale = Math.min(width / pageWidths[i], height / pageHeights[i]);
            }
            lengths[i] = (horizontal ? pageWidths[i] : pageHeights[i]) * scale;
            crosses[i] = (horizontal ? pageHeights[i] : pageWidths[i]) * scale;
            // with autoSpacing each page takes at least a whole view, so one page shows at a time
            slots[i] = config.autoSpacing ? Math.max(lengths[i], viewMain) : lengths[i];
            // With autoSpacing, a 1398 px page in a 1920 px high view gets a 1920 slot, and onDraw
            // centres the page in it with 261 px on each side.
            starts[i] = position;
            position += slots[i] + spacingPx;
            maxCross = Math.max(maxCross, crosses[i]);
        }
        // Removes the gap counted after the last page.
        documentLength = position - spacingPx;
        boolean first = currentPage < 0;
        // After a size change the current page is kept. With neither a pending nor a current page,
        // jumpTo(-1) clamps to page 0.
        int page = pendingPage >= 0 ? pendingPage : currentPage;
        pendingPage = -1;
        jumpTo(page);
        // Only the first layout after a load reports that the pages are at rest.
        if (first && config.onPageScroll != null) {
            config.onPageScroll.onPageFinished();
        }
    }

    private float viewMain() {
        return config.swipeHorizontal ? getWidth() : getHeight();
    }

    private float viewCross() {
        return config.swipeHorizontal ? getHeight() : getWidth();
    }

    private float maxOffset() {
        // A document 10000 px long at zoom 2 in a 1920 px view can scroll 18080 px.
        return Math.max(0, documentLength * zoom - viewMain());
    }

    private float maxCrossOffset() {
        return Math.max(0, maxCross * zoom - viewCross());
    }

    /** Scrolls to the given offsets (clamped) and tells the listeners and the scroll handle. */
    private void moveTo(float mainOffset, float cross) {
        float max = maxOffset();
        offset = Math.max(0, Math.min(mainOffset, max));
        crossOffset = Math.max(0, Math.min(cross, maxCrossOffset()));
        int page = 0;
        // At the very end the last page is current, even when it is too short to reach the middle
        // of the view.
        if (max > 0 && offset >= max) {
            page = starts.length - 1;
        } else {
            // Otherwise the current page is the last one whose start, less half a gap, is at or
            // above the view's middle converted back to zoom 1. If none after the first qualifies,
            // page 0 stays current.
            float center = (offset + viewMain() / 2) / zoom;
            for (int i = starts.length - 1; i > 0; i--) {
                if (center >= starts[i] - spacingPx / 2) {
                    page = i;
                    break;
                }
            }
        }
        if (page != currentPage) {
            currentPage = page;
            if (config.onPageChange != null) {
                config.onPageChange.onPageChanged(page, starts.length);
            }
        }
        // Position is 0 when the whole document fits in the view.
        float position = max > 0 ? offset / max : 0f;
        if (config.onPageScroll != null) {
            config.onPageScroll.onPageScrolled(page, position);
        }
        if (config.scrollHandle != null) {
            config.scrollHandle.setScroll(position, page);
        }
        invalidate();
    }

    private void fling(float velocity, float crossVelocity) {
        if (config.pageFling && zoom == 1f) {
            // At zoom 1 with pageFling, one fling moves exactly one page. A negative velocity
            // means the finger moves toward the start, so the next page comes up.
            int page = Math.max(0, Math.min(currentPage + (velocity < 0 ? 1 : -1), starts.length - 1));
            scrollSmoothly(starts[page]);
            return;
        }
        // Velocities are negated because the offset grows against the finger's motion. The
        // scroller keeps the result inside both scroll ranges.
        scroller.fling((int) offset, (int) crossOffset, (int) -velocity, (int) -crossVelocity,
                0, (int) maxOffset(), 0, (int) maxCrossOffset());
        // computeScroll then feeds each animation step to moveTo.
        postInvalidateOnAnimation();
    }

    private void scrollSmoothly(float target) {
        float to = Math.max(0, Math.min(target, maxOffset()));
        // Only the scroll axis is animated, over 250 ms.
        scroller.startScroll((int) offset, (int) crossOffset, (int) (to - offset), 0, 250);
        postInvalidateOnAnimation();
    }

    /** At rest: snaps to the current page's start with pageSnap, else tells the listener. */
    private void settle() {
        if (starts == null) {
            return;
        }
        if (config.pageSnap && zoom == 1f
                && Math.abs(Math.min(starts[currentPage], maxOffset()) - offset) >= 1) {
            scrollSmoothly(starts[currentPage]);
            return;
        }
        if (config.onPageScroll != null) {
            config.onPageScroll.onPageFinished();
        }
    }

    private void zoomAround(float newZoom, float x, float y) {
        float focusMain = config.swipeHorizontal ? x : y;
        float focusCross = config.swipeHorizontal ? y : x;
        float ratio = newZoom / zoom;
        zoom = newZoom;
        moveTo((offset + focusMain) * ratio - focusMain, (crossOffset + focusCross) * ratio - focusCross);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false when no animation is running.
        if (starts == null || !scroller.computeScrollOffset()) {
            return;
        }
        moveTo(scroller.getCurrX(), scroller.getCurrY());
        if (scroller.isFinished()) {
            // When the animation ends, settle either snaps or reports that the pages are at rest.
            settle();
        } else {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        // A drag that ends without a fling leaves the scroller finished, so lifting the finger
        // settles here. A fling or snap settles in computeScroll when it stops.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    /** A viewer takes all the room it is given, also when its size is wrap_content. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super still measures the children, such as the scroll handle.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutPages();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After a detach the view shows nothing until load() is called again.
        recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (starts == null) {
            return;
        }
        boolean horizontal = config.swipeHorizontal;
        float viewMain = viewMain();
        float viewCross = viewCross();
        // When the widest page fits across the view, all pages are centred across it; otherwise
        // they scroll with crossOffset.
        float crossBase = maxCross * zoom > viewCross ? -crossOffset : (viewCross - maxCross * zoom) / 2;
        for (int i = 0; i < starts.length; i++) {
            // Each page is centred in its slot, so autoSpacing pads both sides evenly.
            float mainStart = (starts[i] + (slots[i] - lengths[i]) / 2) * zoom - offset;
            float mainEnd = mainStart + lengths[i] * zoom;
            // Pages wholly outside the view are neither drawn nor rendered.
            if (mainEnd < 0 || mainStart > viewMain) {
                continue;
            }
            // A narrower page is centred within the widest page's width.
            float crossStart = crossBase + (maxCross - crosses[i]) * zoom / 2;
            float crossEnd = crossStart + crosses[i] * zoom;
            if (horizontal) {
                pageRect.set(mainStart, crossStart, mainEnd, crossEnd);
            } else {
                pageRect.set(crossStart, mainStart, crossEnd, mainEnd);
            }
            Bitmap bitmap = bitmaps.get(i);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, pageRect, bitmapPaint);
            } else {
                canvas.drawRect(pageRect, blankPaint);
            }
            // The render width is the drawn width, capped so that width times height stays within
            // MAX_RENDER_PIXELS at the page's aspect ratio. A 1080 by 1398 rectangle renders at
            // 1080 wide. At zoom 2 it becomes 2160 by 2796, which is capped to about 1522 wide.
            float wanted = Math.min(pageRect.width(),
                    (float) Math.sqrt(MAX_RENDER_PIXELS * pageRect.width() / pageRect.height()));
            // A page is rendered again only when its bitmap is more than a tenth narrower than
            // wanted, so small zoom changes cost nothing.
            if (bitmap == null || bitmap.getWidth() < wanted * 0.9f) {
                // Dividing by the page width in points gives pixels per point.
                render(i, wanted / pageWidths[i]);
            }
        }
    }

    /** Renders page at scale (pixels per point) on WORKER, then shows it. */
    private void render(int page, float scale) {
        // add fails for a page that is queued or has failed before, so a page has at most one
        // render in flight.
        if (!rendering.add(page)) {
            return;
        }
        int gen = generation;
        WORKER.execute(() -> {
            Bitmap bitmap = null;
            try {
                // Skips pages of a document that was replaced since the request; renderer is null
                // once recycle has closed it.
                if (gen == generation && renderer != null) {
                    bitmap = renderer.renderImage(page, scale, ImageType.RGB);
                }
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "cannot render page " + page, e);
            }
            Bitmap rendered = bitmap;
            main.post(() -> {
                // a page that failed stays in rendering, so it is not tried again until the next load
                if (gen == generation && rendered != null) {
                    // Stale results leave the set alone, because it now holds the newer document's
                    // requests.
                    rendering.remove(page);
                    // put may evict the least recently used pages, which are then drawn white and
                    // rendered again when they come into view.
                    bitmaps.put(page, rendered);
                    invalidate();
                }
            });
        });
    }

    /** The load settings of {@link #fromFile}; {@link #load()} applies them. */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean swipeHorizontal;
        private boolean annotationRendering;
        private boolean enableDoubletap = true;
        private boolean pageFling;
        private boolean pageSnap;
        private boolean autoSpacing;
        private int spacing;
        private FitPolicy fitPolicy = FitPolicy.WIDTH;
        private OnPageChangeListener onPageChange;
        private OnPageScrollListener onPageScroll;
        private DefaultScrollHandle scrollHandle;

        /**
         * Only fromFile creates one, and each one is bound to its view.
         */
        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            this.pageFling = pageFling;
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            this.pageSnap = pageSnap;
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            this.autoSpacing = autoSpacing;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy fitPolicy) {
            this.fitPolicy = fitPolicy;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener onPageScroll) {
            this.onPageScroll = onPageScroll;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public void load() {
            // Replaces whatever the view showed; it may be called again later with another
            // configurator.
            PDFView.this.load(this);
        }
    }
}
