/*
 * Builds a row of text tabs from a ViewPager adapter's page titles and keeps that row and the
 * pager in step in both directions. A tab tap calls setCurrentItem, and the pager's page-selected
 * callback calls selectTab. The only state is the inner LinearLayout, and selectTab expects its
 * children to be exactly the TextViews that setViewPager created, in page order.
 */
package com.PeldaTro.village.ixvetec;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip over a ViewPager: one tab per page showing the page title; a tab tap selects its page
 * and the selected page's tab is highlighted.
 */
public class CustomTabLayout extends HorizontalScrollView {
    public final LinearLayout tabStrip;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        // The strip wraps its content in width, so a row wider than this view scrolls sideways
        // inside the HorizontalScrollView, which holds only this one child.
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager viewPager) {
        // Clearing first means setting a pager again rebuilds the tabs instead of adding a second
        // set. A pager with no adapter gives a count of 0 and leaves the strip empty.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 8, 24, 8);
            // A final copy of the loop index is captured so each listener selects its own page.
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Highlights the pager's current page right away, because the listener above reacts only
        // to later page changes.
        selectTab(viewPager.getCurrentItem());
    }

    public void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            // Only the tab at position is selected and tinted with the highlight colour; a
            // position outside the strip leaves every tab in the plain colour.
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.parseColor("#E91E63") : Color.parseColor("#2C2C3A"));
        }
    }
}
