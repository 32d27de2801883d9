/*
 * Moves a FloatingActionButton in step with an AppBarLayout inside a CoordinatorLayout. The
 * constructor reads the theme's action bar height once, layoutDependsOn makes any AppBarLayout
 * sibling a dependency, and onDependentViewChanged slides the button down by a share of its height
 * plus bottom margin equal to how far the bar has moved up.
 */
package velbeto.fandine.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollingFABBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {

    private int toolbarHeight;

    public ScrollingFABBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // Falls back to 0 when the theme sets no actionBarSize, and the float dimension is
        // truncated to whole pixels.
        toolbarHeight = (int) styledAttrs.getDimension(0, 0);
        styledAttrs.recycle();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return (dependency instanceof AppBarLayout);
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent,
                                          final FloatingActionButton child,
                                          final View dependency) {
        if (dependency instanceof AppBarLayout) {
            final int fabBottomMargin = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin;
            // The app bar's Y goes negative as it scrolls up, so the product is positive and
            // pushes the button down: height 56, margin 16, bar height 56 and Y -28 give -(72) *
            // (-0.5) = 36 px down, and Y -56 gives 72 px, fully off the bottom.
            child.setTranslationY(-(child.getHeight() + fabBottomMargin) * (dependency.getY() / toolbarHeight));
        }
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }

}
