/*
 * Draws outlined text by keeping a second TextView, built from the same constructor arguments,
 * that has a 6-pixel stroke paint and its own colour. That inner view is drawn beneath this view's
 * normal text. Layout, measure and layout-params changes are mirrored onto the inner view so that
 * both texts line up. onMeasure also copies the current text across, so the outline follows
 * setText on this view.
 */
package oms.mmc.fortunetelling.jibai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

/**
 * 描边 TextView，即组合两个 TextView 实现文字描边效果。
 */
public class StrokeTextView extends TextView {

	private TextView innerTextView = null;

	public StrokeTextView( Context context ) {
		super( context );
		innerTextView = new TextView( context );
		initPaint();
	}

	public StrokeTextView( Context context, AttributeSet attrs, int defStyle ) {
		super( context, attrs, defStyle );
		innerTextView = new TextView( context, attrs, defStyle );
		initPaint();
	}

	public StrokeTextView( Context context, AttributeSet attrs ) {
		super( context, attrs );
		innerTextView = new TextView( context, attrs );
		initPaint();
	}

	private void initPaint() {
		TextPaint tp = innerTextView.getPaint();
		tp.setStrokeWidth( ( float ) 6.0 );
		tp.setStyle( Paint.Style.STROKE );
		innerTextView.setTextColor( getResources().getColor( R.color.jiabai_border_text_inner ) );
		// Gravity is copied only here, at construction, so a later setGravity on this view does
		// not reach the outline.
		innerTextView.setGravity( getGravity() );
	}

	@Override
	protected void onDraw( Canvas canvas ) {
		// The outline is drawn first so that the fill from super.onDraw lands on top of it and
		// hides the inner half of the stroke.
		innerTextView.draw( canvas );
		super.onDraw( canvas );
	}

	@Override
	protected void onLayout( boolean changed, int left, int top, int right, int bottom ) {
		super.onLayout( changed, left, top, right, bottom );
		innerTextView.layout( left, top, right, bottom );
	}

	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
		CharSequence ct = innerTextView.getText();
		CharSequence nt = getText();
		// The text is copied only when it differs from the outline's current text; postInvalidate
		// then asks for a redraw showing the new outline.
		if( ct == null || !ct.equals( nt ) ) {
			innerTextView.setText( getText() );
			postInvalidate();
		}
		super.onMeasure( widthMeasureSpec, heightMeasureSpec );
		// The inner view is measured with the same specs as this view, so the two come out the
		// same size before onLayout gives them identical bounds.
		innerTextView.measure( widthMeasureSpec, heightMeasureSpec );
	}

	/**
	 * 覆写将TextView的布局参数设置给InnerTextView
	 */
	@Override
	public void setLayoutParams( android.view.ViewGroup.LayoutParams params ) {
		super.setLayoutParams( params );
		innerTextView.setLayoutParams( params );
	}
}
