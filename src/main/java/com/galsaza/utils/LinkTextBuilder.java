package com.galsaza.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a text in which some words are coloured (highlights) and some are tappable links. The
 * words are found in the text by matching (the first occurrence of each). A link tap is passed to
 * the listener with the link's number in the order the links were given; the TextView showing
 * the text needs a LinkMovementMethod for taps to arrive.
 */
public class LinkTextBuilder {

    /** Hears taps on links; implement the method that fits. */
    public interface OnLinkClickListener {
        default void onLinkClick(int position) {
            onItemSelected(position);
        }

        default void onItemSelected(int position) {
        }
    }

    /** A listener for texts whose links all do the same: onClick and onLinkClick are both called on a tap. */
    public abstract static class ClickListener implements OnLinkClickListener {
        public void onClick() {
        }

        public void onLinkClick() {
        }

        @Override
        public void onItemSelected(int position) {
            onLinkClick();
            onClick();
        }
    }

    private static class Mark {
        final String word;
        final int color;

        Mark(String word, int color) {
            this.word = word;
            this.color = color;
        }
    }

    private final StringBuilder text = new StringBuilder();
    private final List<Mark> highlights = new ArrayList<Mark>();
    private final List<Mark> links = new ArrayList<Mark>();
    private boolean underline = true;
    private boolean clickable = true;
    private float textSize;
    private Typeface linkTypeface;
    private OnLinkClickListener listener;

    public void setText(String s) {
        text.setLength(0);
        if (s != null) {
            text.append(s);
        }
    }

    public void setContent(String s) {
        setText(s);
    }

    public void setFullText(String s) {
        setText(s);
    }

    public void append(String s) {
        if (s != null) {
            text.append(s);
        }
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    /** With false the links are drawn as links but taps on them do nothing. */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** The size, in pixels, of the whole text; 0 leaves the view's own size. */
    public void setTextSize(float px) {
        this.textSize = px;
    }

    /** The style (bold, italic) of the links. */
    public void setTypeface(Typeface typeface) {
        this.linkTypeface = typeface;
    }

    public void setHighlight(String word, int color) {
        highlights.add(new Mark(word, color));
    }

    public void setColorSpan(String word, int color) {
        setHighlight(word, color);
    }

    public void setHighlightWords(String[] words, int color) {
        if (words != null) {
            for (String w : words) {
                setHighlight(w, color);
            }
        }
    }

    public void setHighlightTexts(String[] words, int color) {
        setHighlightWords(words, color);
    }

    public void setLinkText(String word, int color) {
        links.add(new Mark(word, color));
    }

    public void addLink(String word, int color) {
        setLinkText(word, color);
    }

    public void setLinks(String[] words, int color) {
        if (words != null) {
            for (String w : words) {
                setLinkText(w, color);
            }
        }
    }

    public void setLinkTexts(String[] words, int color) {
        setLinks(words, color);
    }

    public void addLinks(String[] words, int color) {
        setLinks(words, color);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    public void setClickListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    public void setLinkListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    public SpannableStringBuilder build() {
        SpannableStringBuilder out = new SpannableStringBuilder(text.toString());
        String s = text.toString();
        if (textSize > 0 && s.length() > 0) {
            out.setSpan(new AbsoluteSizeSpan(Math.round(textSize)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (Mark m : highlights) {
            int start = indexOf(s, m.word);
            if (start >= 0) {
                out.setSpan(new ForegroundColorSpan(m.color), start, start + m.word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        for (int i = 0; i < links.size(); i++) {
            final Mark m = links.get(i);
            final int position = i;
            int start = indexOf(s, m.word);
            if (start < 0) {
                continue;
            }
            int end = start + m.word.length();
            out.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (clickable && listener != null) {
                        listener.onLinkClick(position);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(m.color);
                    ds.setUnderlineText(underline);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (linkTypeface != null) {
                out.setSpan(new StyleSpan(linkTypeface.getStyle()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return out;
    }

    private static int indexOf(String s, String word) {
        return word == null || word.isEmpty() ? -1 : s.indexOf(word);
    }
}
