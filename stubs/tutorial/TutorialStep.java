// Stand-in for the tutorial-overlay library, written from the app's calls (no registry serves the library).
package tutorial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import callbacks.ViewInflatedCallback;
import tutorial.config.DialogBuilder;
import tutorial.config.TutorialOptions;

/**
 * One tutorial page: a dimmed overlay over the whole activity window with a clear highlight on the
 * target (or the explicit focus box), the options' custom layout on top, closed by a touch where the
 * options allow it or by {@link #perform()}.
 */
public final class TutorialStep {
    private static final int DIM_COLOR = 0xB3000000;

    private final Activity activity;
    private final TutorialOptions options;
    private final DialogBuilder window;
    private Overlay overlay;
    /** Set when the step is added to a sequence, which shows the next step once this one closes. */
    TutorialSequence sequence;

    public TutorialStep(Activity activity, TutorialOptions options, DialogBuilder dialogBuilder) {
        this.activity = activity;
        this.options = options;
        this.window = dialogBuilder;
    }

    /** Adds the overlay to the window and inflates the custom layout into it. */
    public void show() {
        if (overlay != null) {
            return;
        }
        View anchor = window == null ? null : window.anchor != null ? window.anchor : window.view;
        ViewGroup root = (ViewGroup) (anchor != null ? anchor.getRootView() : activity.getWindow().getDecorView());
        overlay = new Overlay(activity);
        overlay.setTag(this); // the overlay view leads to its step (highlight())
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int layoutRes = options.layoutToInflate();
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(activity).inflate(layoutRes, overlay, false);
            if (options.centered) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) custom.getLayoutParams();
                params.gravity = Gravity.CENTER;
            }
            overlay.addView(custom);
            ViewInflatedCallback listener = options.listenerToCall();
            if (listener != null) {
                listener.onViewInflated(custom);
            }
        }
    }

    /** The highlighted area in the overlay's (the window's) pixels while the step is shown, or null. */
    public RectF highlight() {
        RectF area = new RectF();
        return overlay != null && overlay.findHighlight(area) ? area : null;
    }

    /** Closes the step: removes the overlay, tells the dismiss listener, and lets the sequence go on. */
    public void perform() {
        if (overlay == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        overlay = null;
        if (options.dismissListener != null) {
            options.dismissListener.onDismiss();
        }
        if (sequence != null) {
            sequence.onStepClosed(this);
        }
    }

    /** The dimmed, touch-catching layer; the highlight is cut out of the dim with an even-odd path. */
    private final class Overlay extends FrameLayout {
        private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF highlight = new RectF();
        private float downX = Float.NaN;
        private float downY = Float.NaN;

        Overlay(Context context) {
            super(context);
            dim.setColor(DIM_COLOR);
            setWillNotDraw(false);
            setClickable(true);
        }

        /** The highlighted area in this view's coordinates; false when there is none or it is off screen. */
        private boolean findHighlight(RectF out) {
            int[] self = new int[2];
            getLocationInWindow(self);
            int[] origin = new int[2];
            int width = options.focusBoxWidth();
            int height = options.focusBoxHeight();
            if (width > 0 && height > 0) {
                View content = activity.findViewById(android.R.id.content);
                if (content != null) {
                    content.getLocationInWindow(origin);
                }
                float left = origin[0] - self[0] + options.focusCenterX() - width / 2f;
                float top = origin[1] - self[1] + options.focusCenterY() - height / 2f;
                out.set(left, top, left + width, top + height);
            } else if (options.target != null && options.target.view != null
                    && options.target.view.getWidth() > 0 && options.target.view.getHeight() > 0) {
                View target = options.target.view;
                target.getLocationInWindow(origin);
                float left = origin[0] - self[0];
                float top = origin[1] - self[1];
                out.set(left, top, left + target.getWidth(), top + target.getHeight());
            } else {
                return false;
            }
            return RectF.intersects(out, new RectF(0, 0, getWidth(), getHeight()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (findHighlight(highlight)) {
                if (options.highlightShape() == HighlightShape.ROUNDED_RECTANGLE) {
                    float radius = options.cornerRadius > 0
                            ? options.cornerRadius : Math.min(highlight.width(), highlight.height()) / 4f;
                    path.addRoundRect(highlight, radius, radius, Path.Direction.CW);
                } else {
                    float radius = (float) Math.hypot(highlight.width(), highlight.height()) / 2f;
                    path.addCircle(highlight.centerX(), highlight.centerY(), radius, Path.Direction.CW);
                }
            }
            canvas.drawPath(path, dim);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            }
            return super.onTouchEvent(event);
        }

        /** A click without a recorded touch (a programmatic one) counts as a touch on the highlight. */
        @Override
        public boolean performClick() {
            super.performClick();
            boolean onTarget = Float.isNaN(downX) || !findHighlight(highlight) || highlight.contains(downX, downY);
            downX = Float.NaN;
            downY = Float.NaN;
            if (options.closesOnAnyTouch() || (options.closesOnTargetTouch() && onTarget)) {
                perform();
            }
            return true;
        }
    }
}
