/*
 * Circular progress indicator that draws a background ring, a progress arc growing clockwise from
 * the top, and the percentage in the middle. updateProgress stores the value and requests a
 * redraw, and onDraw turns that value into the arc's sweep.
 */
package com.example.shendu.widget.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.example.shendu.utils.CViewUtil;

/**
 * Description:进度条
 */
public class UpdateProgressView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintP = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintT = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private float start;

    public UpdateProgressView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#E6E6EB"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(CViewUtil.dp2px(context, 5));
        paintP.setColor(Color.parseColor("#00CD80"));
        paintP.setStyle(Paint.Style.STROKE);
        paintP.setStrokeWidth(CViewUtil.dp2px(context, 5));
        paintP.setStrokeCap(Paint.Cap.ROUND);
        // Half the stroke width, used to inset the ring and the arc so that their strokes stay
        // inside the view bounds.
        start = paint.getStrokeWidth() / 2f;

        paintT.setColor(Color.parseColor("#000027"));
        paintT.setTextSize(CViewUtil.dp2px(context, 16));
        paintT.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius uses the width only, while the arc's oval uses both sides, so the two line up
        // only in a square view such as the 92 dp one UpdateDialog adds.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f - start, paint);
        // 270° is the top of the oval; the sweep is progress scaled to degrees, so 25 gives 90°,
        // ending at the right.
        canvas.drawArc(start, start, getWidth() - start, getHeight() - start, 270f, progress * 360f / 100f, false, paintP);
        String string = progress + "%";
        paintT.measureText(string);
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        float offsetBaseline = (metricsInt.bottom - metricsInt.top) / 2f - metricsInt.bottom;
        float intervalY = getHeight() / 2f + offsetBaseline + 5;
        canvas.drawText(string, getWidth() / 2f + 5, intervalY, paintT);
    }

    public void updateProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }
}
