/*
 * Tests the game space's custom views apart from any screen: InfiniteScrollAdapter with
 * DiscreteScrollView, TagFlowLayout fed by TagAdapter, FlowLayout's line wrapping,
 * ParticlePresenter's bursts, and the layout-alignment helpers. Each test builds its views on an
 * activity that is set up when the test instance is created.
 */
package com.transsion.gamespace.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.transsion.gamespace.R;
import com.transsion.gamespace.View.leonids.ParticleField;
import com.transsion.gamespace.presenter.ParticlePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameCardViewsTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A minimal adapter of count TextViews reading "game N", used as the real list inside the
     * infinite wrapper.
     */
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> items(int count) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("game " + position);
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    @Test
    public void infiniteGalleryStartsMidwayAndWrapsPositions() {
        // setRepeatCount is called on the class, before wrap builds the adapter.
        InfiniteScrollAdapter.setRepeatCount(5);
        InfiniteScrollAdapter adapter = InfiniteScrollAdapter.wrap(items(5));
        // With five items, the middle position maps back to real item 2.
        assertEquals(2, adapter.toRealPosition(adapter.getMiddlePosition()));
        // 6 maps to 1, as 6 mod 5 = 1.
        assertEquals(1, adapter.toRealPosition(6));
        assertTrue(adapter.isEdgePosition(50));

        DiscreteScrollView gallery = new DiscreteScrollView(activity);
        gallery.setAdapter(adapter);
        // The 480x300 size lets the gallery measure and lay out children once the looper runs.
        activity.setContentView(gallery, new ViewGroup.LayoutParams(480, 300));
        ShadowLooper.idleMainLooper();
        assertTrue(gallery.getChildCount() > 0);
        // The first child shows "game 2", the real item at the middle position, so the gallery
        // starts there.
        assertEquals("game 2", ((TextView) gallery.getChildAt(0)).getText().toString());

        try {
            // A wrapped adapter on a plain RecyclerView throws a RuntimeException whose message is
            // infinit_scroll_error.
            new RecyclerView(activity).setAdapter(InfiniteScrollAdapter.wrap(items(1)));
            fail("needs a DiscreteScrollView");
        } catch (RuntimeException e) {
            assertEquals(activity.getString(R.string.infinit_scroll_error), e.getMessage());
        }
    }

    @Test
    public void tagRowReusesContainersAndShowsCloseIconOnThirdTagOnly() {
        // Four tags in a TagFlowLayout test the close icon and data comparison; a second, shorter
        // adapter then tests what happens to surplus rows.
        TagFlowLayout row = new TagFlowLayout(activity);
        List<String> tags = Arrays.asList("FPS", "Shooter", "Online", "Team");
        row.setAdapter(new TagAdapter(tags) {
            @Override
            public View createView(FlowLayout parent, int position, Object o) {
                View tag = activity.getLayoutInflater().inflate(R.layout.if_layout_tag_chinese, parent, false);
                ((TextView) tag.findViewById(R.id.ifViewText)).setText((String) o);
                return tag;
            }
        });
        // One child per tag.
        assertEquals(4, row.getChildCount());
        // Only the tag at index 2, the third, shows its close icon; index 1 is checked as a sample
        // of the others.
        assertEquals(View.VISIBLE, row.getChildAt(2).findViewById(R.id.tagCloseIcon).getVisibility());
        assertEquals(View.GONE, row.getChildAt(1).findViewById(R.id.tagCloseIcon).getVisibility());
        assertTrue(row.isSameData(tags));
        // A three-tag list is not the same data as the four tags shown.
        assertFalse(row.isSameData(Arrays.asList("FPS", "Shooter", "Online")));

        row.setAdapter(new TagAdapter(Arrays.asList("RPG", "Solo")) {
            @Override
            public View createView(FlowLayout parent, int position, Object o) {
                return new TextView(activity);
            }
        });
        // The shorter adapter keeps all four children: the two spare containers stay in the row
        // and the last is hidden with GONE.
        assertEquals(4, row.getChildCount());
        assertEquals(View.GONE, row.getChildAt(3).getVisibility());
    }

    @Test
    public void flowLayoutWrapsChildrenOntoNewLines() {
        FlowLayout flow = new FlowLayout(activity);
        for (int i = 0; i < 3; i++) {
            View child = new View(activity);
            flow.addView(child, new ViewGroup.MarginLayoutParams(40, 10));
        }
        // Width is exactly 100 and height unspecified: two 40-wide children fill 80, and a third
        // would reach 120, so it moves to a second line.
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        // Two lines of 10-high children give 20; MarginLayoutParams margins default to 0, so
        // nothing is added.
        assertEquals(20, flow.getMeasuredHeight());
        assertEquals(2, flow.getMAllViews().size());
        // The wrapped child starts at y = 10, just below the first line.
        assertEquals(10, flow.getChildAt(2).getTop());
    }

    @Test
    public void particlesBurstFromEmittersAndStop() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ParticlePresenter presenter = new ParticlePresenter(activity, container);
        // stop before any start must not throw.
        presenter.stop();
        // Four emitter points at the corners of a 80 x 40 area give four ParticleField children.
        presenter.start(new int[]{10, 10}, new int[]{90, 10}, new int[]{10, 50}, new int[]{90, 50});
        assertEquals(4, container.getChildCount());
        ParticleField field = (ParticleField) container.getChildAt(0);
        // Each field starts with four particles.
        assertEquals(4, field.particles.size());
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        // Five seconds of main-looper time is enough for this burst to empty.
        assertEquals(0, field.particles.size());

        presenter.start(new int[]{10, 10}, new int[]{90, 10}, new int[]{10, 50}, new int[]{90, 50});
        // A second start reuses the container: still four children, not eight, and the same field
        // object is refilled.
        assertEquals(4, container.getChildCount());
        assertEquals(4, field.particles.size());
        presenter.stop();
        // stop clears the particles at once, without running the looper.
        assertEquals(0, field.particles.size());
    }

    @Test
    public void lineAlignmentFollowsParagraphDirection() {
        TextView text = new TextView(activity);
        // Measuring at 120 px wraps this sentence onto several lines, so the layout has more than
        // one line.
        text.setText("one two three four five six seven eight nine ten");
        text.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        text.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        Layout layout = text.getLayout();
        // CENTER_HORIZONTAL gravity resolves to the CENTER alignment.
        assertEquals(ExplicitLayoutAlignment.CENTER, LayoutAlignmentKtKt.resolveAlignment(layout));
        // getLineCount is one past the last line index, and for that line getLineAlignment gives
        // null.
        assertEquals(null, LayoutAlignmentKtKt.getLineAlignment(layout, layout.getLineCount()));
    }
}
