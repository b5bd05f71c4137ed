/*
 * An ImageView that always measures as a square, with its height set to the width from the normal
 * measure pass.
 */
package ie.drataza.driverchecklist.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class SquaredImageView extends ImageView {
	public SquaredImageView(final Context context) {
		super(context);
	}
	
	public SquaredImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The width from super.onMeasure is used as the height too, so a view measured 300px wide
		// comes out 300px tall whatever the image's proportions.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
