/*
 * Binds the calendar layout's views to typed fields so callers can reach the content frame, the
 * divider line and the year, month and week pagers without repeated lookups. inflate places the
 * layout's content inside a caller-supplied parent and then passes that same parent to bind, so
 * the parent becomes the binding's root. bind fetches each required child in a fixed order. It
 * either builds the binding or throws, naming the first child it could not find.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.calendar.calendar.MonthViewPager;
import com.drarevik.yozocloud.ui.calendar.calendar.WeekViewPager;
import com.drarevik.yozocloud.ui.calendar.calendar.YearViewPager;

/**
 * Holds only references to views that already exist; it creates no views, and every field is set
 * once in the constructor.
 */
public final class CvLayoutCalendarViewBinding implements ViewBinding {
    /**
     * For a binding made by inflate, this is the caller's parent group rather than a view created
     * from the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout frameContent;

    @NonNull
    public final View line;

    @NonNull
    public final YearViewPager selectLayout;

    @NonNull
    public final MonthViewPager vpMonth;

    @NonNull
    public final WeekViewPager vpWeek;

    public CvLayoutCalendarViewBinding(@NonNull View rootView, @NonNull FrameLayout frameContent,
                                        @NonNull View line, @NonNull YearViewPager selectLayout, @NonNull MonthViewPager vpMonth,
                                        @NonNull WeekViewPager vpWeek) {
        this.rootView = rootView;
        this.frameContent = frameContent;
        this.line = line;
        this.selectLayout = selectLayout;
        this.vpMonth = vpMonth;
        this.vpWeek = vpWeek;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CvLayoutCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        // A null parent is rejected first because the layout is inflated into it and the parent is
        // what bind receives as root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this two-argument inflate attaches the inflated content to
        // parent, which is why bind can find the children under parent.
        inflater.inflate(R.layout.cv_layout_calendar_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CvLayoutCalendarViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        // id is reassigned before every lookup, so after a break it still holds the id that
        // failed. For example, if vp_month is absent, id equals R.id.vp_month and the vp_week
        // lookup never runs.
        missingId:
        {
            id = R.id.frameContent;
            FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
            if (frameContent == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.selectLayout;
            YearViewPager selectLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectLayout == null) {
                break missingId;
            }

            id = R.id.vp_month;
            MonthViewPager vpMonth = ViewBindings.findChildViewById(rootView, id);
            if (vpMonth == null) {
                break missingId;
            }

            id = R.id.vp_week;
            WeekViewPager vpWeek = ViewBindings.findChildViewById(rootView, id);
            if (vpWeek == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null views.
            return new CvLayoutCalendarViewBinding(rootView, frameContent, line, selectLayout,
                    vpMonth, vpWeek);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message,
        // and throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
