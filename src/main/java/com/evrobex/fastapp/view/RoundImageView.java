/*
 * Draws its drawable clipped to a circle (shape 0, the default) or a rounded rectangle (shape 1).
 * onDraw scales the drawable into an offscreen bitmap and masks it with a black shape from
 * getBitmap using DST_IN, which keeps image pixels only where the mask is opaque. The masked
 * output is held weakly and reused until invalidate drops it, and the mask is kept until
 * invalidate recycles it. onMeasure squares the view for circles, which the circle mask depends
 * on.
 */
package com.evrobex.fastapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.evrobex.fastapp.StyleableAttrs;

import java.lang.ref.WeakReference;

public class RoundImageView extends ImageView {


    /**
     * Weak, so the masked output can be reclaimed between draws. onDraw rebuilds it when it is
     * gone or recycled.
     */
    private WeakReference<Bitmap> cacheRef;
    /**
     * The shape mask, rebuilt only after invalidate recycles it. It therefore does not follow size
     * changes made without an invalidate.
     */
    private Bitmap cachedBitmap;
    private int cornerRadius;

    private int shape;
    
    private Paint paint;
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public RoundImageView(Context context) {
        this(context, null);
        
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.progressAttrs);
        // Index 0 is the corner radius, defaulting to 10 dp in pixels. Index 1 is the shape,
        // defaulting to 0 (circle).
        cornerRadius = array.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        shape = array.getInt(1, 0);
        array.recycle();
    }

    public Bitmap getBitmap(){
    	Bitmap output = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
	 
		final int color = 0xff000000;
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		
		if( shape == 1 ){
			final RectF rectF = new RectF(0,0,  getWidth(), getHeight() );
			canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
		}else{
			// The center and radius both use the width alone, which relies on onMeasure making
			// circular views square.
			canvas.drawCircle(getWidth()/2, getWidth()/2, getWidth()/2, paint);
		}
    	 
    	return output;
    }
    
    /**
     * Drops both cached bitmaps so the next draw rebuilds the output and the mask from the current
     * drawable.
     */
    @Override
    public void invalidate() {
    	cacheRef = null;
		if( cachedBitmap != null ){
			cachedBitmap.recycle();
			cachedBitmap = null;
		}
    	super.invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	Bitmap cachedOutPutBitmap = null;
    	
    	if( cacheRef != null ){
    		cachedOutPutBitmap = cacheRef.get();
    	}
    	
		if( cachedOutPutBitmap == null || cachedOutPutBitmap.isRecycled() ){
			Drawable drawable = getDrawable();
	        if(drawable != null){
	        	 int intrinsicWidth = drawable.getIntrinsicWidth();
	             int intrinsicHeight = drawable.getIntrinsicHeight();
	             cachedOutPutBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
	             Canvas cacheCanvas = new Canvas(cachedOutPutBitmap);
	             final float scale;
	             
	             if( shape == 1 ){
	            	 // Covers the whole view. For example, a 200x100 view with a 100x100 drawable
	            	 // gets a scale of max(2, 1) = 2, giving a 200x200 drawing that is cropped to
	            	 // 200x100 by the bitmap.
	            	 scale = Math.max(getWidth()*1.0f/intrinsicWidth, getHeight()*1.0f/intrinsicHeight);
	             }else{
	            	 // Fits the shorter side to the width. For example, a width of 150 with a
	            	 // 300x200 drawable gives 0.75, so the drawable is drawn at 225x150.
	            	 scale = getWidth()*1.0f /Math.min( intrinsicWidth, intrinsicHeight);
	             }
	             
	             drawable.setBounds(0, 0, (int)(intrinsicWidth * scale) , (int)(intrinsicHeight * scale));
	             drawable.draw(cacheCanvas);
	
	             if( cachedBitmap == null || cachedBitmap.isRecycled() ){
	            	 cachedBitmap = getBitmap();
	            	
	             }
	             // mask the drawn image with the round shape
	             paint.reset();
	             paint.setFilterBitmap(false);
	             paint.setXfermode(xfermode);
	             cacheCanvas.drawBitmap(cachedBitmap, 0, 0, paint);
	             paint.setXfermode(null);
	             canvas.drawBitmap(cachedOutPutBitmap, 0, 0, null);
	             cacheRef = new WeakReference<Bitmap>(cachedOutPutBitmap);
	        }
		}

        if( cachedOutPutBitmap != null ){
        	paint.setXfermode(null);
        	canvas.drawBitmap(cachedOutPutBitmap, 0, 0, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For example, a circle measured at 300x200 becomes 200x200.
        if(shape==0){
        	int wid = Math.min(getMeasuredWidth(),getMeasuredHeight());
        	setMeasuredDimension(wid, wid);
        }
    }
}
