// Stand-in for io.gresse.hugo.vumeterlibrary.VuMeterView (HugoGresse/AndroidVuMeter): three bars in the
// theme's accent colour that rise and fall at random while playing; pause freezes them, stop lowers them.
package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

public class VuMeterView extends View {
    private static final int BARS = 3;
    /** Bar height when stopped, as a fraction of the view height. */
    private static final float STOP_LEVEL = 0.1f;
    /** Fraction of the view height a bar moves per second. */
    private static final float SPEED = 2f;
    private static final int PLAYING = 0;
    private static final int PAUSED = 1;
    private static final int STOPPED = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float[] levels = new float[BARS];
    private final float[] targets = new float[BARS];
    private int state = PLAYING;
    private long lastFrame;

    public VuMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        boolean isColor = value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
        paint.setColor(found && isColor ? value.data : Color.WHITE);
        for (int i = 0; i < BARS; i++) {
            levels[i] = STOP_LEVEL;
            targets[i] = randomLevel();
        }
    }

    /** Lowers the bars to their stopped height, moving there if withAnimation, else at once. */
    public void stop(boolean withAnimation) {
        state = STOPPED;
        for (int i = 0; i < BARS; i++) {
            targets[i] = STOP_LEVEL;
            if (!withAnimation) {
                levels[i] = STOP_LEVEL;
            }
        }
        restart();
    }

    /** Starts the bars moving again; without animation they jump to new heights first. */
    public void resume(boolean withAnimation) {
        state = PLAYING;
        for (int i = 0; i < BARS; i++) {
            targets[i] = randomLevel();
            if (!withAnimation) {
                levels[i] = randomLevel();
            }
        }
        restart();
    }

    /** Freezes the bars where they are. */
    public void pause() {
        state = PAUSED;
    }

    private void restart() {
        lastFrame = SystemClock.uptimeMillis();
        invalidate();
    }

    private float randomLevel() {
        return STOP_LEVEL + random.nextFloat() * (1f - STOP_LEVEL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        float step = SPEED * Math.min(now - lastFrame, 100L) / 1000f;
        lastFrame = now;
        boolean moving = false;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // bars are twice as wide as the gaps between them
        float barWidth = width / (BARS + (BARS - 1) / 2f);
        for (int i = 0; i < BARS; i++) {
            if (state != PAUSED) {
                float delta = targets[i] - levels[i];
                levels[i] = Math.abs(delta) <= step ? targets[i] : levels[i] + Math.signum(delta) * step;
                if (levels[i] == targets[i] && state == PLAYING) {
                    targets[i] = randomLevel();
                }
                moving |= levels[i] != targets[i];
            }
            float left = getPaddingLeft() + i * barWidth * 1.5f;
            float bottom = getPaddingTop() + height;
            canvas.drawRect(left, bottom - levels[i] * height, left + barWidth, bottom, paint);
        }
        if (moving) {
            postInvalidateOnAnimation();
        }
    }
}
