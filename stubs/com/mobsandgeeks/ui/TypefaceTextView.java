// Replacement for the TypefaceTextView library, which is not served: a TextView that uses the font
// file in assets named by its customTypeface attribute.
package com.mobsandgeeks.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypefaceTextView extends TextView {

	public TypefaceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
		String fontFile = values.getString(R.styleable.TypefaceTextView_customTypeface);
		values.recycle();
		if (fontFile != null && !isInEditMode()) {
			setTypeface(Typeface.createFromAsset(context.getAssets(), fontFile));
		}
	}
}
