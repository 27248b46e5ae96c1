/*
 * Draws upper-cased caption text onto the top and bottom of an image as a Picasso transformation.
 * transform copies the source into a mutable ARGB_8888 bitmap, then calls drawText for each
 * caption that is not blank. drawText lays the text out twice, once with a black outline paint and
 * once with a white fill paint, and draws them in that order at the same spot. Both paints are
 * built lazily on first use and then reused by this instance. key() combines both captions so
 * results with different captions are cached apart.
 */
package com.zenmerex.android.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.seldalin.util.StringUtils;
import com.zenmerex.android.R;
import com.squareup.picasso.Transformation;

public class MemeTransformation implements Transformation {

    private static final int TEXT_SIZE = 60;
    private TextPaint mStrokePaint;
    private TextPaint mFillPaint;
    private String mTopText;
    private String mBottomText;
    private final int mTextPadding;

    public MemeTransformation(Context context, String topText, String bottomText) {
        this.mTopText = topText;
        this.mBottomText = bottomText;
        mTextPadding = context.getResources().getInteger(R.integer.meme_text_padding);
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        if (StringUtils.isNotBlank(mTopText)) drawText(canvas, mTopText, true);
        if (StringUtils.isNotBlank(mBottomText)) drawText(canvas, mBottomText, false);

        return result;
    }

    private void drawText(Canvas canvas, String text, boolean topText) {
        text = StringUtils.upperCase(text);
        // Operator precedence subtracts only half the padding from the full width, e.g. a 500px
        // canvas with padding 20 wraps text at 490px.
        int maxWidth = canvas.getWidth() - mTextPadding / 2;
        StaticLayout strokeLayout = new StaticLayout(text, getStrokePaint(), maxWidth,
                Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        StaticLayout fillLayout = new StaticLayout(text, getFillPaint(), maxWidth,
                Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        // Both layouts wrap the same text at the same width, so the stroke layout's height also
        // stands for the fill.
        int textHeight = strokeLayout.getHeight();
        // The paints centre each line on its x position, so moving the origin to the canvas middle
        // centres the caption horizontally.
        int xPos = canvas.getWidth() / 2;
        // The top caption starts padding pixels below the top edge and the bottom caption ends
        // padding pixels above the bottom, e.g. height 800, text 120, padding 20 gives 660.
        int yPos = topText ? mTextPadding : (canvas.getHeight() - textHeight - mTextPadding);

        // The translation is undone by restore, so the second drawText call starts from the canvas
        // origin again.
        canvas.save();
        canvas.translate(xPos, yPos);
        // The outline is drawn first so the white fill covers its inner half and leaves a black
        // border around each letter.
        strokeLayout.draw(canvas);
        fillLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public String key() {
        // Null captions appear as "null" in the key, the same as they would in a caption-free key
        // built by string concatenation.
        return "meme(" + mTopText + "," + mBottomText + ")";
    }

    private TextPaint getStrokePaint() {
        if (mStrokePaint == null) {
            mStrokePaint = getBasePaint();
            mStrokePaint.setColor(Color.BLACK);
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
            mStrokePaint.setStrokeMiter(10);
            mStrokePaint.setStrokeWidth(4);
        }

        return mStrokePaint;
    }

    private TextPaint getFillPaint() {
        if (mFillPaint == null) {
            mFillPaint = getBasePaint();
            mFillPaint.setColor(Color.WHITE);
            mFillPaint.setStyle(Paint.Style.FILL);
        }

        return mFillPaint;
    }

    /**
     * Sets the common settings for both paints: centred alignment, size 60, anti-aliasing and fake
     * bold.
     */
    private static final TextPaint getBasePaint() {
        TextPaint paint = new TextPaint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TEXT_SIZE);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);

        return paint;
    }

}
