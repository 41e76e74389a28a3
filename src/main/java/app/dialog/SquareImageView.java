/*
 * An image view that forces itself square, taking the smaller of the width and height produced by
 * normal measurement.
 */
package app.dialog;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // Example: a view measured at 400 by 250 is set to 250 by 250.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        
        setMeasuredDimension(size, size);
    }
}
