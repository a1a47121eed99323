/*
 * Robolectric tests for PercentRelativeLayout that measure and lay it out in an exact 1000 by 1000
 * px box, then check each child's resulting layout params or bounds. One test checks percent
 * scaling of width and height and that a second pass keeps the same sizes. The other builds
 * children from ElementLayoutParams through the add helper, which keeps a list of
 * ElementControllers so later children can bind to earlier ones by name.
 */
package io.bidmachine.rendering.internal.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import io.bidmachine.rendering.internal.ElementController;
import io.bidmachine.rendering.internal.view.PercentRelativeLayout.PercentLayoutParams;
import io.bidmachine.rendering.model.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PercentRelativeLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final PercentRelativeLayout layout = new PercentRelativeLayout(context);
    private final List<ElementController> controllers = new ArrayList<>();

    /**
     * requestLayout clears the cached measurement, so a repeated call measures again instead of
     * reusing the result for the same specs.
     */
    private void measureAndLayout() {
        layout.requestLayout();
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        layout.measure(spec, spec);
        layout.layout(0, 0, 1000, 1000);
    }

    private View add(String name, ElementLayoutParams params) {
        View view = new View(context);
        view.setId(View.generateViewId());
        // Sizes are converted to px before the constructor. The controller is added to the list
        // only after applyLayoutParams runs, so when a child's bindings are applied the list holds
        // only the elements added before it.
        PercentLayoutParams layoutParams = new PercentLayoutParams(params.getWidthPx(context), params.getHeightPx(context));
        layoutParams.applyLayoutParams(context, params, controllers);
        layout.addView(view, layoutParams);
        controllers.add(new ElementController(view, new ElementParams(name)));
        return view;
    }

    @Test
    public void percentSizes() {
        // Padding of 50 px on each side leaves 900 px of content width, and half of that is the
        // 450 expected for the MATCH_PARENT child.
        layout.setPadding(50, 0, 50, 0);
        PercentLayoutParams matching = new PercentLayoutParams(LayoutParams.MATCH_PARENT, 300);
        matching.setWidthPercent(0.5f);
        layout.addView(new View(context), matching);
        PercentLayoutParams wrapping = new PercentLayoutParams(LayoutParams.WRAP_CONTENT, 100);
        wrapping.setWidthPercent(0.25f);
        wrapping.setHeightPercent(0);
        // Reports 200 px wide where the spec allows and a fixed 80 px high; a quarter of 200 gives
        // the 50 expected below, and a height percent of 0 still leaves the fixed 100.
        layout.addView(new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension(resolveSize(200, widthMeasureSpec), 80);
            }
        }, wrapping);

        measureAndLayout();
        assertEquals(450, matching.width);
        assertEquals(300, matching.height);
        assertEquals(50, wrapping.width);
        assertEquals(100, wrapping.height);

        // A second pass must give the same widths, so scaling is not applied again on top of the
        // values from the first pass.
        measureAndLayout();
        assertEquals(450, matching.width);
        assertEquals(50, wrapping.width);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void placing() {
        // At xhdpi (density 2), 100 by 50 dp becomes 200 by 100 px and the 10 and 5 dp margins
        // become 20 and 10 px, which gives the anchor's left 20, top 10 and right 220.
        ElementLayoutParams params = new ElementLayoutParams();
        params.setWidth(100);
        params.setHeight(50);
        params.setMargins(10, 5, 0, 0);
        // These names match no element added so far, and the asserts expect the anchor to stay at
        // its margins.
        params.setLeftSideBindParams(new SideBindParams("missing", SideType.Left));
        params.setTopSideBindParams(new SideBindParams("", SideType.Top));
        View anchor = add("anchor", params);

        SideBindParams anchorRight = new SideBindParams("anchor", SideType.Right);
        params = new ElementLayoutParams();
        params.setLeftSideBindParams(anchorRight);
        params.setTopSideBindParams(new SideBindParams("anchor", SideType.Top));
        View beside = add("beside", params);

        // Centred vertically by its height; its negative width binds its sides instead.
        params.setWidth(LayoutParams.MATCH_PARENT);
        params.setHeight(50);
        params.setCenterXSideBindParams(anchorRight);
        params.setCenterYSideBindParams(anchorRight);
        // The same params object still carries beside's left and top bindings, so bar starts at
        // 220. Its 10 dp right margin becomes 20 px, so bar ends at 980. With a height of 100 px,
        // a top of 450 puts its centre at 500, the middle of the layout.
        params.setMargins(0, 0, 10, 0);
        params.setRightSideBindParams(new SideBindParams("", SideType.Right));
        View bar = add("bar", params);

        measureAndLayout();
        assertEquals(20, anchor.getLeft());
        assertEquals(10, anchor.getTop());
        assertEquals(220, anchor.getRight());
        assertEquals(220, beside.getLeft());
        assertEquals(10, beside.getTop());
        assertEquals(220, bar.getLeft());
        assertEquals(980, bar.getRight());
        assertEquals(450, bar.getTop());
    }
}
