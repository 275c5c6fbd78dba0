/*
 * Stand-in for the MaterialShowcaseView library (not served in this build's registry): only the
 * members this app calls. A translucent dark overlay added to the activity's decor view, with a
 * clear window around the target view and the title, content and dismiss text placed below the
 * target (or above it when the target sits in the lower half). Clicking the dismiss text removes
 * the overlay; inside a MaterialShowcaseSequence that shows the next item.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {

    private static final int MASK_COLOUR = 0xDD000000;

    private View target;
    private final LinearLayout contentBox;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView dismissView;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();
    private final float padding;
    private long delay = 0;
    MaterialShowcaseSequence sequence;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            requestLayout();
            invalidate();
        }
    };

    public MaterialShowcaseView(Context context) {
        super(context);
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setWillNotDraw(false);
        // Swallows touches, so the screen below cannot be used while the overlay shows.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without dismiss text a tap anywhere dismisses.
                if (dismissView.getVisibility() != VISIBLE) {
                    dismiss();
                }
            }
        });
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        int pad = (int) padding;
        contentBox = new LinearLayout(context);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        contentBox.setPadding(pad * 2, pad, pad * 2, pad);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(0, 0, 0, pad);
        contentBox.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentBox.addView(contentView);

        dismissView = new TextView(context);
        dismissView.setTextColor(0xFFFFC107);
        dismissView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        dismissView.setTypeface(Typeface.DEFAULT_BOLD);
        dismissView.setPadding(0, pad, pad, pad);
        dismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentBox.addView(dismissView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(contentBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void setDelay(long delay) {
        this.delay = delay;
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Target bounds in this view's coordinates, widened by the padding; empty when the target is
     * not laid out.
     */
    private boolean updateHole() {
        hole.setEmpty();
        if (target == null || target.getWidth() == 0 || target.getHeight() == 0 || !target.isAttachedToWindow()) {
            return false;
        }
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationInWindow(mine);
        target.getLocationInWindow(theirs);
        float left = theirs[0] - mine[0];
        float top = theirs[1] - mine[1];
        hole.set(left - padding / 2, top - padding / 2, left + target.getWidth() + padding / 2, top + target.getHeight() + padding / 2);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        LayoutParams lp = (LayoutParams) contentBox.getLayoutParams();
        lp.topMargin = 0;
        lp.bottomMargin = 0;
        if (!updateHole()) {
            lp.gravity = Gravity.CENTER_VERTICAL;
        } else if (hole.centerY() < height / 2f) {
            lp.gravity = Gravity.TOP;
            lp.topMargin = (int) hole.bottom;
        } else {
            lp.gravity = Gravity.BOTTOM;
            lp.bottomMargin = Math.max(0, height - (int) hole.top);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(MASK_COLOUR);
        if (updateHole()) {
            // The clear window here is always a padded rounded rectangle around the target, while
            // the library draws a circle by default and offers rectangle or no shape as options.
            canvas.drawRoundRect(hole, padding, padding, clearPaint);
        }
        canvas.restoreToCount(save);
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    /**
     * Adds the overlay to the activity's decor view after the delay, unless the activity is
     * finishing by then.
     */
    void show(final Activity activity) {
        // When the delay runs out the overlay is added at once, with no fade-in, and nothing here
        // skips an item already shown, unlike the library, which fades the view in by default and
        // can mark a showcase single-use so it is not shown again.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || getParent() != null) {
                    return;
                }
                ((ViewGroup) activity.getWindow().getDecorView()).addView(MaterialShowcaseView.this,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }, delay);
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (sequence != null) {
            sequence.onItemDismissed(this);
        }
    }

    public static class Builder {

        private final Activity activity;
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            this.activity = activity;
            this.showcaseView = new MaterialShowcaseView(activity);
            setText(showcaseView.titleView, null);
            setText(showcaseView.contentView, null);
            setText(showcaseView.dismissView, null);
        }

        public Builder setTarget(View target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setTitleText(CharSequence text) {
            setText(showcaseView.titleView, text);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            setText(showcaseView.contentView, text);
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            setText(showcaseView.dismissView, text);
            return this;
        }

        public Builder setDelay(int delayInMillis) {
            showcaseView.setDelay(delayInMillis);
            return this;
        }

        public MaterialShowcaseView build() {
            return showcaseView;
        }

        public MaterialShowcaseView show() {
            showcaseView.show(activity);
            return showcaseView;
        }
    }
}
