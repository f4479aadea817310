/*
 * Restricts a seek bar so that each progress change may move at most 3 units from the last
 * accepted position; larger jumps are pushed back to that position.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class MySeekBar extends android.widget.SeekBar {
    //上次进度条 的当前位置
    private int oldsign=0;
    private Context context;
    public MySeekBar(Context context) {
        super(context);
        this.context=context;
        init() ;
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    private void init(){
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            //拖动停止的时候
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            //拖动开始的时候
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Resets to the last accepted position when a drag begins, so a touch far along
                // the track does not jump there.
                seekBar.setProgress(oldsign);
            }
            //拖动中，每次最多只允许移动3个单位
            //progress,当前进度值
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Example: with oldsign 10, progress 12 is accepted and becomes the new base,
                // while 15 resets the bar to 10; that reset fires this callback again with 10,
                // which is in range and leaves oldsign unchanged.
                if(progress <= oldsign+3 && progress >= oldsign-3){
                    seekBar.setProgress(progress);
                    oldsign=progress;
                }else {
                    seekBar.setProgress(oldsign);
                }
            }
        });
    }


}
