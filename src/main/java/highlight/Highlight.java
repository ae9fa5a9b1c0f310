/*
 * Keeps a list of target text views and, on each highlight call, rebuilds every target's text as a
 * spannable string with both colours over each match that the given Matcher reports. The text is
 * read back as a plain string first, so marks from an earlier call are dropped and a new query
 * replaces them. Colours should be set before highlight; while unset they are 0, which is fully
 * transparent.
 */
package highlight;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks every occurrence of a search text in its target views with a background and a text
 * colour. An empty search text leaves the targets unmarked.
 */
public class Highlight {

    /**
     * Finds where the search text starts in a view's text.
     */
    public interface Matcher {
        List<Integer> find(String text, String query);
    }

    /**
     * Case-insensitive, non-overlapping occurrences: "jav" is found once in "Java".
     */
    public static final Matcher DEFAULT_MATCHER = new CaseInsensitiveMatcher();

    private final List<TextView> targets = new ArrayList<>();
    private int backgroundColor;
    private int foregroundColor;

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setForegroundColor(int color) {
        foregroundColor = color;
    }

    public void addTarget(TextView target) {
        targets.add(target);
    }

    public void highlight(String query, Matcher matcher) {
        for (TextView target : targets) {
            String text = target.getText().toString();
            SpannableString marked = new SpannableString(text);
            if (query != null && !query.isEmpty()) {
                for (int start : matcher.find(text, query)) {
                    // Each match covers the query's length from its start: "jav" found at 0 marks
                    // characters 0 up to 3.
                    int end = start + query.length();
                    // Exclusive at both ends, so text inserted right next to a match does not take
                    // its colours.
                    marked.setSpan(new BackgroundColorSpan(backgroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    marked.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            target.setText(marked);
        }
    }

    static class CaseInsensitiveMatcher implements Matcher {
        @Override
        public List<Integer> find(String text, String query) {
            List<Integer> starts = new ArrayList<>();
            String upperText = text.toUpperCase();
            String upperQuery = query.toUpperCase();
            int index = upperText.indexOf(upperQuery);
            // The length check stops an empty query, which indexOf finds at every position, from
            // looping forever at the same index.
            while (index >= 0 && upperQuery.length() > 0) {
                starts.add(index);
                // The search resumes after the whole match, so matches never overlap: "AA" in
                // "AAAA" is found at 0 and 2, not at 1.
                index = upperText.indexOf(upperQuery, index + upperQuery.length());
            }
            return starts;
        }
    }
}
