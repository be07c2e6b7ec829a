// Stand-in for the like-button library: a view that a tap toggles between liked (a filled red
// circle) and not liked (a grey ring), telling its OnLikeListener.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LikeButton extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked != null && liked;
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    @Override
    public boolean performClick() {
        setLiked(!liked);
        if (listener != null) {
            if (liked) {
                listener.liked(this);
            } else {
                listener.unLiked(this);
            }
        }
        return super.performClick();
    }

    /**
     * Draws only a filled red circle or a grey ring with no animation, unlike the library's
     * button, which shows a like icon and animates the change.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(liked ? Color.rgb(229, 57, 53) : Color.GRAY);
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
