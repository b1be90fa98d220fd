/*
 * Cycles schedule entries through a ViewFlipper one row at a time, each row showing a title and a
 * begin-end time. Input is either a list of TaskInfoBean items or a plain string. A string is cut
 * into chunks that fit the laid-out width and wrapped as title-only items. start puts the first
 * row in place and, for more than one item, sets the animations and begins flipping; the
 * in-animation listener then advances position and adds the next row. XML attributes set the flip
 * interval, animation duration, text size and in/out animation pair.
 */
package com.drarevik.yozocloud.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import cn.beldelix.YZDateUtils;
import cn.beldelix.YZScreenTool;
import cn.beldelix.YZStringUtil;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.ScheduleCheckMessage;
import com.drarevik.yozocloud.utils.ChooseColorUtil;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    // 默认每3秒滚动一次
    public int interval = 3000;
    /**
     * Stays false unless the mvAnimDuration attribute is given, in which case animDuration
     * overrides the durations in the animation resources.
     */
    public boolean hasSetAnimDuration = false;
    public int animDuration = 1000;
    public int textSize = 14;
    public int textColor = 0xffffffff;
    public boolean singleLine = false;
    public int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

    /**
     * These values match the mvDirection attribute, and init uses them to choose the animation
     * pair.
     */
    public static final int DIRECTION_BOTTOM_TO_TOP = 0;
    public static final int DIRECTION_TOP_TO_BOTTOM = 1;
    public static final int DIRECTION_RIGHT_TO_LEFT = 2;
    public static final int DIRECTION_LEFT_TO_RIGHT = 3;

    /**
     * These values match the mvGravity attribute, and init maps them to Gravity flags.
     */
    public static final int GRAVITY_LEFT = 0;
    public static final int GRAVITY_CENTER = 1;
    public static final int GRAVITY_RIGHT = 2;

    public boolean hasSetDirection = false;
    public int direction = DIRECTION_BOTTOM_TO_TOP;
    @AnimRes
    public int inAnimResId = R.anim.anim_bottom_in;
    @AnimRes
    public int outAnimResId = R.anim.anim_top_out;
    /**
     * Holds the items being cycled. startWithList replaces the reference, and startWithFixedWidth
     * clears and refills it.
     */
    public List<ScheduleCheckMessage.TaskInfoBean> notices = new ArrayList<>();

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * 初始化
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is 0 from the two-argument constructor, so each value comes from the XML
        // attributes or from the field default passed to its getter.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        interval = ta.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        // Presence is recorded separately because getInteger cannot tell a given value from the
        // default.
        hasSetAnimDuration = ta.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        animDuration = ta.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        singleLine = ta.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);

        if (ta.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // The dimension arrives in pixels and is converted with px2sp; startWithFixedWidth
            // later divides a dp width by it.
            textSize = (int) ta.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = YZScreenTool.px2sp(textSize);
        }

        textColor = ta.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);

        // Unknown gravity values match no case and keep the left, vertically centred default.
        int gravityType = ta.getInt(R.styleable.MarqueeViewStyle_mvGravity, GRAVITY_LEFT);
        switch (gravityType) {
            case GRAVITY_LEFT:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case GRAVITY_CENTER:
                gravity = Gravity.CENTER;
                break;
            case GRAVITY_RIGHT:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }

        hasSetDirection = ta.hasValue(R.styleable.MarqueeViewStyle_mvDirection);
        direction = ta.getInt(R.styleable.MarqueeViewStyle_mvDirection, direction);
        // Without the attribute, or with an unlisted direction value, the pair stays
        // anim_bottom_in and anim_top_out.
        if (hasSetDirection) {
            switch (direction) {
                case DIRECTION_BOTTOM_TO_TOP:
                    inAnimResId = R.anim.anim_bottom_in;
                    outAnimResId = R.anim.anim_top_out;
                    break;
                case DIRECTION_TOP_TO_BOTTOM:
                    inAnimResId = R.anim.anim_top_in;
                    outAnimResId = R.anim.anim_bottom_out;
                    break;
                case DIRECTION_RIGHT_TO_LEFT:
                    inAnimResId = R.anim.anim_right_in;
                    outAnimResId = R.anim.anim_left_out;
                    break;
                case DIRECTION_LEFT_TO_RIGHT:
                    inAnimResId = R.anim.anim_left_in;
                    outAnimResId = R.anim.anim_right_out;
                    break;
            }
        } else {
            inAnimResId = R.anim.anim_bottom_in;
            outAnimResId = R.anim.anim_top_out;
        }

        // Recycled only after the last read, because a recycled TypedArray must not be used again.
        ta.recycle();
        setFlipInterval(interval);
    }

    public void startWithText(String notices) {
        startWithText(notices, inAnimResId, outAnimResId);
    }

    /**
     * 传入需要轮播的文字及进出动画
     *
     * @param notices      要轮播的文字，可以是数字、字母、数字混合组成的paragraph或长句
     * @param inAnimResId  传入的动画
     * @param outAnimResID 传出的动画
     */
    public void startWithText(final String notices, @AnimRes final int inAnimResId, @AnimRes final int outAnimResID) {
        // Null or empty text returns at once, so nothing starts and the current rows stay.
        if (YZStringUtil.isEmpty(notices)) {
            return;
        }

        // getWidth is 0 before layout, so chunking waits for the next global layout. The listener
        // removes itself, so it runs only once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                startWithFixedWidth(notices, inAnimResId, outAnimResID);
            }
        });
    }

    /**
     * 根据MarqueeView的宽度将notices做切分
     *
     * @param notices
     * @param inAnimResId
     * @param outAnimResID
     */
    public final void startWithFixedWidth(String notices, @AnimRes int inAnimResId, @AnimRes int outAnimResID) {
        int length = notices.length();
        // paragraph是多行
        List<String> ellipsizeNotices = new ArrayList<>();
        int width = getWidth();
        // px转dp
        width = YZScreenTool.px2dp(getContext(), width);
        // If the width is still 0 after layout, the method throws instead of splitting into
        // zero-width lines.
        if (width == 0) {
            throw new RuntimeException("Please set the width of MarqueeView !");
        }

        // 一行可以放几个文字
        int y = width / textSize;
        // y is characters per line, the dp width divided by textSize; for example, 300dp with
        // textSize 14 gives 21.
        if (length <= y) {
            // 如果可以显示一行
            ellipsizeNotices.add(notices);
        } else {
            int z = length / y;
            // The chunk count rounds up. Fifty characters with y of 21 give 2 full chunks plus a
            // remainder of 8, so 3 chunks covering [0,21), [21,42) and [42,50).
            z = length % y != 0 ? z + 1 : z;
            for (int i = 0; i < z; i++) {
                String notice;
                // The last chunk ends at length, so it may be shorter than y.
                if ((i + 1) * y >= length) {
                    notice = notices.substring(i * y, length);
                } else {
                    notice = notices.substring(i * y, (i + 1) * y);
                }

                ellipsizeNotices.add(notice);
            }
        }

        // Guards against a null list set through setNotices before items are added.
        if (this.notices == null) {
            this.notices = new ArrayList<>();
        }

        // clear empties whatever list is held, which may be the same list a caller passed to
        // startWithList.
        this.notices.clear();
        // Each chunk becomes an item whose title createLinear shows.
        for (String notice : ellipsizeNotices) {
            ScheduleCheckMessage.TaskInfoBean item = new ScheduleCheckMessage.TaskInfoBean();
            item.setTitle(notice);
            this.notices.add(item);
        }
        postStart(inAnimResId, outAnimResID);
    }

    /**
     * 使用默认动画轮播日程列表
     *
     * @param notices
     */
    public void startWithList(List<ScheduleCheckMessage.TaskInfoBean> notices) {
        startWithList(notices, inAnimResId, outAnimResId);
    }

    public void startWithList(List<ScheduleCheckMessage.TaskInfoBean> notices, @AnimRes int inAnimResId, @AnimRes int outAnimResID) {
        // Null or empty lists are ignored, so start never reads item 0 of an empty list. A
        // non-empty list is kept by reference, not copied.
        if (notices == null || notices.isEmpty()) return;
        setNotices(notices);
        postStart(inAnimResId, outAnimResID);
    }

    public final void postStart(@AnimRes final int inAnimResId, @AnimRes final int outAnimResID) {
        // Posting runs start later from the view's message queue rather than inside the calling
        // code.
        post(new Runnable() {
            @Override
            public void run() {
                start(inAnimResId, outAnimResID);
            }
        });
    }

    public final void start(@AnimRes final int inAnimResId, @AnimRes final int outAnimResID) {
        // Old rows and any running animation are cleared and position resets to 0, so a restart
        // always begins at the first item.
        removeAllViews();
        clearAnimation();
        position = 0;
        addView(createLinear(notices.get(position)));
        // With one item no animations are set and flipping never starts, so that item stays shown.
        if (notices.size() > 1) {
            // size>1开始动画
            setInAndOutAnimation(inAnimResId, outAnimResID);
            // 开始轮播
            startFlipping();
        }

        // This also runs for a single item when an earlier start has already set an in-animation.
        if (getInAnimation() != null) {
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                    // If an in-animation starts while the flag says one is still running, the new
                    // one is cancelled; onAnimationEnd clears the flag.
                    if (mIsAnimStart) {
                        animation.cancel();
                    }
                    mIsAnimStart = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // position wraps to 0 past the last item; with 3 items it goes 0, 1, 2, 0.
                    position++;
                    if (position >= notices.size()) {
                        position = 0;
                    }

                    View linear = createLinear(notices.get(position));
                    // A row found among the existing children already has a parent, so it is not
                    // added again.
                    if (linear.getParent() == null) {
                        addView(linear);
                    }

                    mIsAnimStart = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Shared by start and the animation listener; position is the index of the item most recently
     * built into a row.
     */
    public boolean mIsAnimStart = false;
    public int position;

    /**
     * 注意Item的构造
     */
    @SuppressLint("SetTextI18n")
    public final LinearLayout createLinear(ScheduleCheckMessage.TaskInfoBean entity) {
        // Looks at the child after the one shown, wrapping by item count. For example, with 3
        // items and child 2 shown, it checks index 0.
        LinearLayout layout = (LinearLayout) this.getChildAt((this.getDisplayedChild() + 1) % notices.size());
        // Only a newly inflated row gets its title, time text and marker drawable; a child found
        // at that index is returned with only its tag changed.
        if (layout == null) {
            layout = (LinearLayout) View.inflate(this.getContext(), R.layout.layout_marquee, null);
            ImageView iv_type =  layout.findViewById(R.id.iv_type);
            TextView  schedule_title_tv =  layout.findViewById(R.id.schedule_title_tv);
            TextView schedule_time =  layout.findViewById(R.id.schedule_time);
            iv_type.setImageDrawable(ChooseColorUtil.StringToDrawable(getContext(),"rl_color1"));
            schedule_title_tv.setText(entity.getTitle());
            // Begin and end times are each formatted as HH:mm and joined with a dash, as in
            // 09:00-10:30.
            schedule_time.setText(YZDateUtils.getLongToFormatDate3(entity.getBeginTime(),"HH:mm") + "-" +YZDateUtils.getLongToFormatDate3(entity.getEndTime(),"HH:mm"));
            schedule_time.setTextColor(getContext().getResources().getColor(R.color.color_gray));
        }

        // The tag stores the item index, which getPosition reads back.
        layout.setTag(position);
        return layout;
    }

    public int getPosition() {
        // Reads the Integer tag that createLinear set on the child now displayed.
        return (int) getCurrentView().getTag();
    }

    public List<ScheduleCheckMessage.TaskInfoBean> getNotices() {
        return notices;
    }

    public void setNotices(List<ScheduleCheckMessage.TaskInfoBean> notices) {
        this.notices = notices;
    }

    public final void setInAndOutAnimation(@AnimRes int inAnimResId, @AnimRes int outAnimResID) {
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), inAnimResId);
        // Duration overrides apply only when the mvAnimDuration attribute was given; otherwise
        // each resource keeps its own duration.
        if (hasSetAnimDuration) {
            inAnim.setDuration(animDuration);
        }

        setInAnimation(inAnim);
        Animation outAnim = AnimationUtils.loadAnimation(getContext(), outAnimResID);
        if (hasSetAnimDuration) {
            outAnim.setDuration(animDuration);
        }

        setOutAnimation(outAnim);
    }


    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);

        void ontwoItemClick(int position, int itemtwoPostion, TextView textView);
    }
}
