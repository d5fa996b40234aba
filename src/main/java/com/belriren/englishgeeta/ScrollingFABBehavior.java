package com.belriren.englishgeeta;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

import com.belriren.englishgeeta.Shared.Utils;

/**
 * Attached to a FloatingActionButton inside a CoordinatorLayout; it tracks any AppBarLayout
 * sibling.
 */
public class ScrollingFABBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {

    private int toolbarHeight;

    public ScrollingFABBehavior(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        // Measured once at construction, so a later change in toolbar height is not picked up.
        this.toolbarHeight = Utils.getToolbarHeight(context);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency)
    {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency)
    {
        // As the app bar scrolls up out of view, the button slides down out of view by the same
        // fraction of its height plus bottom margin, and comes back with it.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        int distanceToScroll = child.getHeight() + lp.bottomMargin;
        float ratio = dependency.getY() / (float) toolbarHeight;
        child.setTranslationY(-distanceToScroll * ratio);
        return true;
    }
}
