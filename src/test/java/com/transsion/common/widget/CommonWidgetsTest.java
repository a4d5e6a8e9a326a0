/*
 * Robolectric tests that build the common widgets against the application context and drive them
 * directly. EmptyView is checked for its single clickable retry span and for how setState switches
 * visibility and message text. BarChart gets its series keys from an attribute set and its rows
 * from JSON, and each test lays it out and draws it on a 600x400 bitmap canvas before the checks.
 * Touches go in as synthetic MotionEvents through dispatchTouchEvent, and the select listener
 * records every focus change in order.
 */
package com.transsion.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.transsion.common.widget.chart.BarChart;
import com.transsion.gamespace.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonWidgetsTest {

    /**
     * Shared by all tests for string and resource lookups, which need the Robolectric
     * application's resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The empty view shows its message with a clickable "try again" part that calls back. */
    @Test
    public void emptyViewTryAgainCallsBackAndStatesSwitchVisibility() {
        EmptyView view = new EmptyView(app);
        TextView message = view.findViewById(R.id.tv_message);
        Spanned text = (Spanned) message.getText();
        // The message's text must be a Spanned holding exactly one ClickableSpan, and the
        // characters it covers must equal the try_again string.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(app.getString(R.string.try_again),
                text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());

        // A one-element array lets the lambda change the counter while the local stays effectively
        // final.
        int[] tries = {0};
        view.setTryAgainCallback(() -> tries[0]++);
        // Calling the span's onClick directly stands in for a tap and must reach the callback
        // exactly once.
        spans[0].onClick(message);
        assertEquals(1, tries[0]);

        // An error state with a null message hides the whole view, while the empty state with text
        // shows it again and replaces the message text.
        view.setState(EmptyView.STATE_ERROR, null);
        assertEquals(View.GONE, view.getVisibility());
        view.setState(EmptyView.STATE_EMPTY, "No games");
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("No games", message.getText().toString());
    }

    /** The bar chart takes JSON data, and touching a column focuses it, and tells the listener, until the finger lifts. */
    @Test
    public void barChartFocusesTouchedColumn() {
        // xLabelKey names the JSON field used for the labels and yAxis lists two series keys, so
        // this chart has a second, right-axis series, unlike the one-key chart in the later test.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.xLabelKey, "day")
                .addAttribute(R.attr.yAxis, "time,delay")
                .build();
        BarChart chart = new BarChart(app, attrs);
        // With no data loaded yet, a touch-down is not consumed.
        assertFalse(chart.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100)));

        chart.setDataFromJson("[{\"day\":\"Mon\",\"time\":30,\"delay\":80},"
                + "{\"day\":\"Tue\",\"time\":50,\"delay\":60},{\"day\":\"Wed\",\"time\":10,\"delay\":90}]");
        assertEquals(3, chart.getData().size());
        // Focus must be switched on before touches select columns.
        chart.setFocuseAble(true);
        List<String> selected = new ArrayList<>();
        // The Kotlin listener receives the focused row's JSON text, or null when focus ends, and
        // must return Unit.
        chart.setSelectListener(item -> {
            selected.add(item);
            return Unit.INSTANCE;
        });
        // Layout and a draw come before any touch, so the chart has its 600-pixel width when it
        // maps touch x to a column.
        chart.layout(0, 0, 600, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));

        // Plot area runs from x = 32dp to 600 - 32dp; three columns share it.
        float left = chart.getLeftPadding();
        // For example, with a left padding of 32 px the width is (600 - 64) / 3 ≈ 178.7 px per
        // column, and x = 32 + 1.5 × 178.7 ≈ 300 falls in the middle of column 1 (Tue).
        float columnWidth = (600 - 2 * left) / 3;
        assertTrue(chart.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, left + columnWidth * 1.5f, 200)));
        assertEquals(1, chart.getFocusedDataIndex());
        // Moving into the third column shifts focus to index 2, and the listener gets Wed's row.
        chart.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, left + columnWidth * 2.5f, 200));
        assertEquals(2, chart.getFocusedDataIndex());
        // Lifting the finger clears focus to -1 and sends null, which is the third entry in the
        // expected list.
        chart.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, left + columnWidth * 2.5f, 200));
        assertEquals(-1, chart.getFocusedDataIndex());
        assertEquals(Arrays.asList("{\"day\":\"Tue\",\"time\":50,\"delay\":60}", "{\"day\":\"Wed\",\"time\":10,\"delay\":90}", null), selected);

        // A single object becomes a one-item list; other JSON keeps the data.
        chart.setDataFromJson("{\"day\":\"Thu\",\"time\":5,\"delay\":7}");
        assertEquals(1, chart.getData().size());
        // A bare number is neither an array nor an object, so the one-item list from Thu stays.
        chart.setDataFromJson("42");
        assertEquals(1, chart.getData().size());
    }

    /** A chart with no right-axis series draws its bars without animation, and its title. */
    @Test
    public void barChartWithOneSeriesDraws() {
        // One series key plus a title attribute.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.xLabelKey, "day")
                .addAttribute(R.attr.yAxis, "time")
                .addAttribute(R.attr.title, "Weekly play")
                .build();
        BarChart chart = new BarChart(app, attrs);
        chart.setDataFromJson("[{\"day\":\"Mon\",\"time\":30},{\"day\":\"Tue\",\"time\":50}]");
        chart.layout(0, 0, 600, 400);
        List<String> texts = new ArrayList<>();
        // A Canvas subclass that records every string drawn, so the test can check the title
        // reached the canvas.
        chart.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        assertEquals(2, chart.getData().size());
        // The recorded texts are the failure message, so a missing title shows what was drawn
        // instead.
        assertTrue(texts.toString(), texts.contains("Weekly play"));
    }

    /**
     * Down time and event time are the same uptime stamp, and meta state is 0.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }
}
