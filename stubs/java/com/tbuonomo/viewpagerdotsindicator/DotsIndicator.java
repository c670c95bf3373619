// Stand-in for the view-pager dots indicator library (com.tbuonomo:dotsindicator, not served here):
// a View drawing one dot per page of the ViewPager2 it is attached to, the current page's dot filled.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Draws a row of dots for a ViewPager2's pages, sized from the adapter's item count, with the
 * selected page's dot filled and the rest outlined. It repaints when the page changes or the
 * adapter reports a change, insert or removal, and keeps the selected index within the current
 * count.
 */
public class DotsIndicator extends View {
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float spacing;
    private ViewPager2 pager;
    private int count;
    private int current;

    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshCount();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshCount();
        }
    };

    public DotsIndicator(@NonNull Context context) {
        this(context, null);
    }

    public DotsIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The library reads dotsSize, dotsSpacing and dotsColor from XML attributes; this stub
        // ignores attrs and always uses 8dp dots, 8dp gaps and dark gray.
        dotSize = 8 * density;
        spacing = 8 * density;
        filled.setColor(Color.DKGRAY);
        filled.setStyle(Paint.Style.FILL);
        outline.setColor(Color.DKGRAY);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(density);
    }

    /** Follows the pages of the given pager: one dot per page, the current one filled. */
    public void setViewPager2(@NonNull ViewPager2 viewPager2) {
        if (pager != null) {
            pager.unregisterOnPageChangeCallback(pageCallback);
            RecyclerView.Adapter<?> old = pager.getAdapter();
            if (old != null) {
                old.unregisterAdapterDataObserver(dataObserver);
            }
        }
        pager = viewPager2;
        RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        viewPager2.registerOnPageChangeCallback(pageCallback);
        current = viewPager2.getCurrentItem();
        refreshCount();
    }

    private void refreshCount() {
        RecyclerView.Adapter<?> adapter = pager == null ? null : pager.getAdapter();
        count = adapter == null ? 0 : adapter.getItemCount();
        if (current >= count) {
            current = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * dotSize + Math.max(0, count - 1) * spacing);
        int height = (int) (getPaddingTop() + getPaddingBottom() + dotSize);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float radius = dotSize / 2f;
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + radius + i * (dotSize + spacing);
            canvas.drawCircle(cx, cy, i == current ? radius : radius - outline.getStrokeWidth() / 2f,
                    i == current ? filled : outline);
        }
    }
}
