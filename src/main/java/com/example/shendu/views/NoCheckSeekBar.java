package com.example.shendu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 *
 *
 * class : NoCheckSeekBar.java<br>
 * describe : 禁止点击跳转、只能拖动的seekBar
 */
public class NoCheckSeekBar extends SeekBar {
    /**
     * Set once any move arrives between down and up; it decides whether the up event reaches
     * SeekBar.
     */
    private boolean isMove = false;

    public NoCheckSeekBar(Context context) {
        super(context);
    }

    public NoCheckSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoCheckSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                // Kept from SeekBar, which would jump to the tap and start tracking; a drag starts
                // on the first move.
                isMove = false;
                return true;
            // 移动
            case MotionEvent.ACTION_MOVE:
                isMove = true;
                break;
            // 抬起
            case MotionEvent.ACTION_UP:
                // A touch with no ACTION_MOVE has its up event consumed here, so SeekBar never
                // receives it.
                if (!isMove) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
