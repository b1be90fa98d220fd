package com.drarevik.yozocloud.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.util.Pair;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.util.Preconditions;

import java.util.ArrayDeque;
import java.util.Deque;

public class SpannableUtils {

    /**
     * apply extra styles to a string
     * @param text to style string
     * @return applied text
     */
    public static CharSequence bold(CharSequence... text) {
        return apply(text, new StyleSpan(Typeface.BOLD));
    }
    public static CharSequence italic(CharSequence... text) {
        return apply(text, new StyleSpan(Typeface.ITALIC));
    }
    public static CharSequence color(@ColorInt int color, CharSequence... text) {
        return apply(text, new ForegroundColorSpan(color));
    }

    private static CharSequence apply(CharSequence[] text, Object... spans) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        openTags(sb, spans);
        for (CharSequence item : text) {
            sb.append(item);
        }
        closeTags(sb, spans);
        return sb;
    }

    /**
     * put spans to string builder before the text chunk being appended
     */
    private static void openTags(Spannable text, Object[] spans) {
        for (Object span : spans) {
            text.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * put spans to string builder after the text chunk being appended
     *
     * @param text The Spannable object to which spans need to be attached
     * @param spans to attach to the text builder
     */
    private static void closeTags(Spannable text, Object[] spans) {
        final int len = text.length();
        for (Object span : spans) {
            if (len > 0) {
                text.setSpan(span, 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                text.removeSpan(span);
            }
        }
    }

    public static class Builder {
        private final SpannableStringBuilder builder;
        private final Deque<Pair<Integer, Object>> spannableStack;

        public Builder() {
            builder = new SpannableStringBuilder();
            spannableStack = new ArrayDeque<>();
        }

        public Builder(CharSequence text) {
            builder = new SpannableStringBuilder(text);
            spannableStack = new ArrayDeque<>();
        }

        /**
         * Dump formatted text
         * <p>
         * Popup all spans remaining in stack and return final spanned text.
         *
         * @return text as {@link CharSequence}
         */
        public CharSequence build() {
            popAll();
            return builder;
        }

        /**
         * Add text to builder.
         *
         * @param text {@link String}
         * @return self
         */
        public Builder text(CharSequence text) {
            builder.append(text);
            return this;
        }

        /**
         * Push span and wait for closing.
         *
         * @return self
         */
        public Builder bold() {
            return push(new StyleSpan(Typeface.BOLD));
        }

        /**
         * Push and pop span with text.
         *
         * @param text {@link String}
         * @return self
         */
        public Builder bold(CharSequence text) {
            bold();
            text(text);
            pop();
            return this;
        }

        /**
         * Push span and wait for closing.
         *
         * @return self
         */
        public Builder italic() {
            return push(new StyleSpan(Typeface.ITALIC));
        }

        /**
         * Push and pop span with text.
         *
         * @param text {@link String}
         * @return self
         */
        public Builder italic(CharSequence text) {
            italic();
            text(text);
            pop();
            return this;
        }

        /**
         * Push span and wait for closing.
         *
         * @param color color value
         * @return self
         */
        public Builder color(@ColorInt int color) {
            return push(new ForegroundColorSpan(color));
        }

        /**
         * Push and pop span with text.
         *
         * @param color color value
         * @param text  {@link String}
         * @return self
         */
        public Builder color(@ColorInt int color, CharSequence text) {
            color(color);
            text(text);
            pop();
            return this;
        }

        /**
         * Push span and wait for closing.
         *
         * @param size {@link int} in dp
         * @return self
         */
        public Builder size(int size) {
            return push(new AbsoluteSizeSpan(size, true));
        }

        /**
         * Push and pop span with text.
         *
         * @param sizePx {@link int} in dp
         * @param text   {@link String}
         * @return self
         */
        public Builder size(int sizePx, CharSequence text) {
            size(sizePx);
            text(text);
            pop();
            return this;
        }

        /**
         * Push span and wait for closing.
         *
         * @param font name
         * @return self
         */
        public Builder font(String font) {
            return push(new TypefaceSpan(font));
        }

        /**
         * Push and pop span with text.
         *
         * @param font name
         * @param text {@link String}
         * @return self
         */
        public Builder font(String font, String text) {
            font(font);
            text(text);
            pop();
            return this;
        }

        /**
         * Push span and wait for closing.
         *
         * @param url {@link String}
         * @return self
         */
        public Builder url(String url) {
            return push(new URLSpan(url));
        }

        /**
         * Push and pop span with text.
         *
         * @param url  {@link String}
         * @param text {@link String}
         * @return self
         */
        public Builder url(String url, String text) {
            url(url);
            text(text);
            pop();
            return this;
        }

        /**
         * Push and pop span with text.
         *
         * @param ctx    {@link Context}
         * @param bitmap {@link Bitmap}
         * @return self
         */
        public Builder image(Context ctx, Bitmap bitmap) {
            push(new ImageSpan(ctx, bitmap));
            text(" ");
            pop();
            return this;
        }

        public Builder image(Context ctx, @DrawableRes int image_res_id) {
            Drawable d = ctx.getResources().getDrawable(image_res_id);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            push(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM));
            text(" ");
            pop();
            return this;
        }

        /**
         * Pop last pushed span.
         *
         * @return self
         */
        public Builder pop() {
            Preconditions.checkArgument(!spannableStack.isEmpty());

            final Pair<Integer, Object> pair = spannableStack.pop();
            final int start = pair.first;
            final Object what = pair.second;
            final int end = builder.length();

            builder.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return this;
        }

        /**
         * Pop all remaining spans.
         *
         * @return self
         */
        public Builder popAll() {
            while (!spannableStack.isEmpty()) {
                pop();
            }
            return this;
        }


        @Override
        public String toString() {
            return builder.toString();
        }

        /**
         * Push span and wait for closing.
         *
         * @param span span object
         * @return self
         */
        private Builder push(Object span) {
            final int start = builder.length();
            spannableStack.push(new Pair(start, span));
            // mark the span start with a zero-length span until it is popped
            builder.setSpan(span, start, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }
    }
}
