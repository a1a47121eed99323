/*
 * Sizes and places child views inside a RelativeLayout using fractions of a reference size and
 * rules built from element layout data. Each measure pass first walks the children and rewrites
 * the width and height of those holding PercentLayoutParams, then lets RelativeLayout measure with
 * those values. applyLayoutParams must run beforehand to store the percents, margins and either
 * centering or side-alignment rules, with side targets looked up by name among the given element
 * controllers.
 */
package io.bidmachine.rendering.internal.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import io.bidmachine.rendering.internal.ElementController;
import io.bidmachine.rendering.model.ElementLayoutParams;
import io.bidmachine.rendering.model.SideBindParams;
import io.bidmachine.rendering.model.SideType;

import java.util.List;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    private void applyPercentSize(int parentWidth,
                                  int parentHeight,
                                  View child,
                                  PercentLayoutParams params) {
        if (params.widthSpec == LayoutParams.WRAP_CONTENT || params.heightSpec == LayoutParams.WRAP_CONTENT) {
            // A wrap-content percent takes the child's own size, not one an earlier pass scaled.
            child.measure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST));
        }
        // Only percents strictly between 0 and 1 scale the size, so the default of 1, zero or
        // negative values leave the width the RelativeLayout already holds.
        if (params.widthPercent > 0 && params.widthPercent < 1) {
            Integer newWidth = resolvePercentSize(params.widthSpec, parentWidth, child.getMeasuredWidth(), params.widthPercent);
            if (newWidth != null) {
                params.width = newWidth;
            }
        }

        if (params.heightPercent > 0 && params.heightPercent < 1) {
            Integer newHeight = resolvePercentSize(params.heightSpec, parentHeight, child.getMeasuredHeight(), params.heightPercent);
            if (newHeight != null) {
                params.height = newHeight;
            }
        }
    }

    // Returns the percent of the resolved size, or null when the size can't be resolved
    Integer resolvePercentSize(int dimension, int parentDimension, int childDimension, float percent) {
        int dimensionPx;
        // Picks the base size from the spec the params were built with: a positive spec is a fixed
        // pixel size, MATCH_PARENT takes the padded parent size and WRAP_CONTENT takes the
        // measured child size. Any other negative spec gives null.
        if (dimension > 0) {
            dimensionPx = dimension;
        } else if (dimension == LayoutParams.MATCH_PARENT) {
            dimensionPx = parentDimension;
        } else if (dimension == LayoutParams.WRAP_CONTENT) {
            // A child that wraps nothing measures 0 and keeps its size.
            if (childDimension == 0) {
                return null;
            } else {
                dimensionPx = childDimension;
            }
        } else {
            return null;
        }
        // A parent size of 0 also gives null, so the current width or height is kept rather than
        // set to 0.
        if (dimensionPx == 0) {
            return null;
        }
        // For example, MATCH_PARENT with a padded parent width of 333 and a percent of 0.5 gives
        // 166.5, which rounds to 167.
        return Math.round(dimensionPx * percent);
    }

    void applyPercentSizes(int widthMeasureSpec, int heightMeasureSpec) {
        int parentLeft = getPaddingLeft();
        int parentTop = getPaddingTop();
        // The parent size is the spec size minus padding. Under an UNSPECIFIED spec this size may
        // be 0, which makes MATCH_PARENT children resolve to null.
        int parentRight = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int parentBottom = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom();

        int parentWidth = parentRight - parentLeft;
        int parentHeight = parentBottom - parentTop;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof PercentLayoutParams) {
                applyPercentSize(parentWidth, parentHeight, child, (PercentLayoutParams) layoutParams);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Percents are applied before the base measure so RelativeLayout lays out children with
        // the scaled pixel sizes.
        applyPercentSizes(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class PercentLayoutParams extends RelativeLayout.LayoutParams {

        /**
         * Keeps the requested width and height because width and height are overwritten with
         * pixels on every pass; scaling from these keeps repeated passes from shrinking an already
         * scaled size.
         */
        private final int widthSpec;
        private final int heightSpec;

        /**
         * A value of 1 means no scaling, since only values between 0 and 1 take effect.
         */
        private float widthPercent = 1;
        private float heightPercent = 1;

        public PercentLayoutParams(int w, int h) {
            super(w, h);
            widthSpec = w;
            heightSpec = h;
        }

        // Helpers

        private View findTargetView(List<ElementController> controllers, String name) {
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            // Controllers are searched in list order, so if several share a name, the first match
            // is used.
            for (ElementController ec : controllers) {
                if (ec.getParams().getName().equals(name)) {
                    return ec.getView();
                }
            }
            return null;
        }

        // Setters

        public void setWidthPercent(float widthPercent) {
            this.widthPercent = widthPercent;
        }

        public void setHeightPercent(float heightPercent) {
            this.heightPercent = heightPercent;
        }

        // Public methods

        public void applyLayoutParams(Context context, ElementLayoutParams params, List<ElementController> controllers) {
            setWidthPercent(params.getWidthPercent());
            setHeightPercent(params.getHeightPercent());
            setMargins(
                    params.getMarginLeftPx(context),
                    params.getMarginTopPx(context),
                    params.getMarginRightPx(context),
                    params.getMarginBottomPx(context)
            );

            // Centering takes precedence: when it applies, the top and bottom binds are never
            // read. It applies only when center bind params are present and the size is not
            // negative.
            if (!addCenterRule(params.getCenterYSideBindParams(), CENTER_VERTICAL, params.getHeightPx(context))) {
                addVerticalRules(params.getTopSideBindParams(), params.getBottomSideBindParams(), controllers);
            }

            // Same precedence on the horizontal axis: a center bind overrides the left and right
            // binds.
            if (!addCenterRule(params.getCenterXSideBindParams(), CENTER_HORIZONTAL, params.getWidthPx(context))) {
                addHorizontalRules(params.getLeftSideBindParams(), params.getRightSideBindParams(), controllers);
            }
        }

        private void addHorizontalRules(SideBindParams leftSide, SideBindParams rightSide, List<ElementController> controllers) {
            addSideRule(leftSide, SideType.Left, ALIGN_LEFT, RIGHT_OF, ALIGN_PARENT_LEFT, controllers);
            addSideRule(rightSide, SideType.Right, ALIGN_RIGHT, LEFT_OF, ALIGN_PARENT_RIGHT, controllers);
        }

        private void addVerticalRules(SideBindParams topSide, SideBindParams bottomSide, List<ElementController> controllers) {
            addSideRule(topSide, SideType.Top, ALIGN_TOP, BELOW, ALIGN_PARENT_TOP, controllers);
            addSideRule(bottomSide, SideType.Bottom, ALIGN_BOTTOM, ABOVE, ALIGN_PARENT_BOTTOM, controllers);
        }

        private void addSideRule(SideBindParams currentSide,
                                 SideType referencedSide,
                                 int main,
                                 int opposite,
                                 int parent,
                                 List<ElementController> controllers) {
            if (currentSide == null) {
                return;
            }
            View view = findTargetView(controllers, currentSide.getTargetName());
            if (view != null) {
                SideType targetSide = currentSide.getTargetSideType();
                // Binding to the matching side of the target, such as left to left, aligns the
                // edges; binding to the other side places the view next to it, such as RIGHT_OF.
                addRule(targetSide == referencedSide ? main : opposite, view.getId());
            } else {
                // A missing or empty target name, or a name that matches no controller, pins this
                // side to the matching edge of the parent.
                addRule(parent);
            }
        }

        private boolean addCenterRule(SideBindParams params, int rule, int size) {
            if (size < 0 || params == null) {
                return false;
            }
            addRule(rule);
            return true;
        }

    }

}
