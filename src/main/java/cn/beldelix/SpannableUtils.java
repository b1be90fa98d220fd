/*
 * Builds styled CharSequences from bold, italic, colour, size, font, link and image spans. The
 * static helpers wrap a whole run of text through apply, which marks the spans with openTags,
 * appends the text and stretches each span over it with closeTags. Builder keeps a stack of open
 * spans with their start offsets: push records where a span begins, text appends, and pop closes
 * the most recent span at the current end, so spans nest last-opened-first-closed.
 */
package cn.beldelix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.util.Pair;

import androidx.annotation.DrawableRes;
import androidx.core.util.Preconditions;

import java.util.ArrayDeque;
import java.util.Deque;

public class SpannableUtils {

    public static CharSequence bold(CharSequence... text) {
        return apply(text, new StyleSpan(Typeface.BOLD));
    }

    public static CharSequence italic(CharSequence... text) {
        return apply(text, new StyleSpan(Typeface.ITALIC));
    }

    public static CharSequence color(int color, CharSequence... text) {
        return apply(text, new ForegroundColorSpan(color));
    }

    /**
     * Example: bold("ab", "cd") gives "abcd" with one bold span over 0..4; with no text the spans
     * are removed and an empty builder is returned.
     */
    public static CharSequence apply(CharSequence[] text, Object... spans) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        openTags(sb, spans);
        for (CharSequence item : text) {
            sb.append(item);
        }
        closeTags(sb, spans);
        return sb;
    }

    public static void openTags(Spannable text, Object[] spans) {
        int len = spans.length;
        for (int i = 0; i < len; i++) {
            // Zero-length marks at 0 attach the spans before any text exists; closeTags later
            // resets their range.
            text.setSpan(spans[i], 0, 0, Spanned.SPAN_MARK_MARK);
        }
    }

    public static void closeTags(Spannable text, Object[] spans) {
        int len = spans.length;
        int textLen = text.length();
        for (int i = 0; i < len; i++) {
            // An exclusive-exclusive span cannot have zero length, so on empty text the spans are
            // removed instead of resized.
            if (textLen > 0)
                text.setSpan(spans[i], 0, textLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            else text.removeSpan(spans[i]);
        }
    }

    public static class Builder {
        public final SpannableStringBuilder builder;
        /**
         * Each entry pairs the offset where a span was pushed with the span itself; the top entry
         * is the one the next pop closes.
         */
        public final Deque<Pair<Integer, Object>> spannableStack;

        public Builder() {
            builder = new SpannableStringBuilder();
            spannableStack = new ArrayDeque<>();
        }

        public Builder(CharSequence charSequence) {
            // The initial text gets no stack entries, so later spans cover only text appended
            // after it.
            builder = new SpannableStringBuilder(charSequence);
            spannableStack = new ArrayDeque<>();
        }

        /**
         * Closes every span still open at the current end before returning the builder itself.
         */
        public CharSequence build() {
            popAll();
            return builder;
        }

        public Builder text(CharSequence text) {
            builder.append(text);
            return this;
        }

        public Builder bold() {
            return push(new StyleSpan(Typeface.BOLD));
        }

        public Builder bold(CharSequence text) {
            return bold().text(text).pop();
        }

        public Builder italic() {
            return push(new StyleSpan(Typeface.ITALIC));
        }

        public Builder italic(CharSequence text) {
            return italic().text(text).pop();
        }

        public Builder color(int color) {
            return push(new ForegroundColorSpan(color));
        }

        public Builder color(int color, CharSequence text) {
            return color(color).text(text).pop();
        }

        public Builder size(int size) {
            // The second argument makes the size count in dp rather than pixels.
            return push(new AbsoluteSizeSpan(size, true ));
        }

        public Builder size(int size, CharSequence text) {
            return size(size).text(text).pop();
        }

        public Builder font(String type) {
            return push(new TypefaceSpan(type));
        }

        public Builder font(String type, String text) {
            return font(type).text(text).pop();
        }

        public Builder url(String url) {
            return push(new URLSpan(url));
        }

        public Builder url(String url, String text) {
            return url(url).text(text).pop();
        }

        public Builder image(Context context, Bitmap bitmap) {
            // A single space is appended under the ImageSpan, so the image takes the place of that
            // one character.
            return push(new ImageSpan(context, bitmap)).text(" ").pop();
        }

        public Builder image(Context context, @DrawableRes int resId) {
            Drawable drawable = context.getResources().getDrawable(resId);
            // ImageSpan draws within the drawable's bounds, so they are set to its intrinsic size
            // first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return push(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)).text(" ").pop();
        }

        @SuppressLint("RestrictedApi")
        public Builder pop() {
            // Popping an empty stack throws IllegalArgumentException, so each pop needs an earlier
            // push.
            Preconditions.checkArgument(!spannableStack.isEmpty());
            Pair<Integer, Object> span = spannableStack.pop();
            int start = span.first;
            Object style = span.second;
            // Example: push bold at 0, append "Hi ", push a colour at 3, append "you"; the first
            // pop colours 3..6 and the second bolds 0..6.
            int end = builder.length();
            builder.setSpan(style, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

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

        public final Builder push(Object span) {
            int start = builder.length();
            spannableStack.push(new Pair<>(start, span));
            // The zero-length mark holds the span's place until pop gives it its real range.
            builder.setSpan(span, start, start, Spanned.SPAN_MARK_MARK);
            return this;
        }
    }
}
