/*
 * Highlights one view with a dimmed overlay and a text bubble. The Builder collects the target,
 * title, gravity, dismiss type and listener and passes them to the constructor, which builds the
 * bubble as the only child. show() finds the Activity behind the context and adds the guide
 * full-size to its decor view; onLayout then maps the target's screen position into the guide's
 * own coordinates and places the bubble, dispatchDraw paints the dim with a hole around the
 * target, and onTouchEvent dismisses on a release outside the bubble. The shown flag makes show()
 * and dismiss() each take effect once.
 */
package com.zaltalio.common.view.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A coach mark: dims the screen except for the target view, and shows the title in a bubble below
 * the target (above it when the target sits in the lower half). Built with the Builder and put on
 * the activity's window by show().
 */
@SuppressLint("ViewConstructor")
public class GuideView extends FrameLayout {

    public enum Gravity {
        /**
         * The bubble is centred horizontally on the target.
         */
        center
    }

    public enum DismissType {
        /**
         * A touch outside the bubble dismisses the guide.
         */
        outside
    }

    public interface GuideListener {
        /**
         * @param view the target view the guide pointed at
         */
        void onDismiss(View view);
    }

    /**
     * ARGB: black with alpha 0xB3, that is 179 of 255, about 70% opaque.
     */
    public static final int DIM_COLOR = 0xB3000000;

    public final View targetView;
    public final Gravity gravity;
    public final DismissType dismissType;
    public final GuideListener guideListener;
    public final TextView messageView;
    public final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Target bounds in this view's coordinates, recomputed in every layout pass and read by
     * dispatchDraw.
     */
    public final RectF targetRect = new RectF();
    /**
     * Keeps show() from adding the view twice and dismiss() from removing it and calling the
     * listener twice.
     */
    public boolean shown;

    public GuideView(Context context, View targetView, String title, Gravity gravity,
                     DismissType dismissType, GuideListener guideListener) {
        super(context);
        this.targetView = targetView;
        this.gravity = gravity;
        this.dismissType = dismissType;
        this.guideListener = guideListener;
        setWillNotDraw(false);
        // The cut-out around the target needs a software layer on older renderers.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        dimPaint.setColor(DIM_COLOR);

        float density = getResources().getDisplayMetrics().density;
        messageView = new TextView(context);
        messageView.setText(title);
        messageView.setTextColor(Color.BLACK);
        messageView.setTextSize(16);
        // 12 dp of padding; at density 3 that is 36 px.
        int padding = (int) (12 * density);
        messageView.setPadding(padding, padding, padding, padding);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.WHITE);
        bubble.setCornerRadius(8 * density);
        messageView.setBackground(bubble);
        // Being a child lets FrameLayout measure the bubble, so its measured size is ready when
        // onLayout places it by hand.
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        Activity activity = findActivity(getContext());
        // Returns without adding anything when no Activity is found, no target was given, or the
        // guide is already shown.
        if (activity == null || targetView == null || shown) {
            return;
        }
        // The decor view is the window's root, so MATCH_PARENT covers the whole window, not just
        // the content area.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shown = true;
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        // The flag is cleared first, so a dismiss() called again from the listener returns at
        // once.
        shown = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (guideListener != null) {
            guideListener.onDismiss(targetView);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super places the bubble by FrameLayout rules; the messageView.layout call below replaces
        // that position.
        super.onLayout(changed, left, top, right, bottom);
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationOnScreen(target);
        getLocationOnScreen(self);
        // Subtracting this view's own screen position converts the target's position: target at y
        // 500 with the guide at y 60 gives y 440.
        float x = target[0] - self[0];
        float y = target[1] - self[1];
        targetRect.set(x, y, x + targetView.getWidth(), y + targetView.getHeight());

        float gap = 8 * getResources().getDisplayMetrics().density;
        int width = messageView.getMeasuredWidth();
        int height = messageView.getMeasuredHeight();
        float messageLeft = targetRect.centerX() - width / 2f;
        // Clamps the bubble at least gap from both side edges. With a 1080 px width, a 400 px
        // bubble and a target centred at x 100, the raw left of -100 becomes gap. A bubble wider
        // than the view minus two gaps is pinned at gap.
        messageLeft = Math.max(gap, Math.min(messageLeft, getWidth() - width - gap));
        // Target centre in the upper half puts the bubble gap below the target; otherwise it ends
        // gap above it. With height 2000 and centre y 1500, top is targetRect.top - gap - height.
        float messageTop = targetRect.centerY() < getHeight() / 2f
                ? targetRect.bottom + gap : targetRect.top - gap - height;
        messageView.layout((int) messageLeft, (int) messageTop, (int) messageLeft + width, (int) messageTop + height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With even-odd filling, the area inside both the full rectangle and the rounded rectangle
        // is left unfilled, which cuts the hole.
        Path dim = new Path();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // The hole reaches 4 dp beyond the target on every side, with 4 dp corner radii.
        float margin = 4 * getResources().getDisplayMetrics().density;
        dim.addRoundRect(new RectF(targetRect.left - margin, targetRect.top - margin,
                targetRect.right + margin, targetRect.bottom + margin), margin, margin, Path.Direction.CW);
        canvas.drawPath(dim, dimPaint);
        // Children are drawn after the dim, so the bubble sits on top of it.
        super.dispatchDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release decides. The bubble bounds are in this view's coordinates, like the
        // event, so they compare directly; a release on the target hole is outside the bubble and
        // also dismisses.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && dismissType == DismissType.outside) {
            boolean inMessage = event.getX() >= messageView.getLeft() && event.getX() <= messageView.getRight()
                    && event.getY() >= messageView.getTop() && event.getY() <= messageView.getBottom();
            if (!inMessage) {
                dismiss();
            }
        }
        // The guide takes every touch while it is shown.
        return true;
    }

    public static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears; returns null once the chain
        // reaches a context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Defaults are Gravity.center and DismissType.outside; targetView and title stay null unless
     * set, and build() does not check them.
     */
    public static class Builder {

        public final Context context;
        public View targetView;
        public String title;
        public Gravity gravity = Gravity.center;
        public DismissType dismissType = DismissType.outside;
        public GuideListener guideListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        public GuideView build() {
            // Each call makes a new GuideView from the Builder's current values.
            return new GuideView(context, targetView, title, gravity, dismissType, guideListener);
        }
    }
}
