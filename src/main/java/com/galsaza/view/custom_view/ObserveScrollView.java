/*
 * A ScrollView that forwards each scroll position change, after the base class has handled it, to
 * the single listener set through setScrollListener; a later call replaces the listener, and null
 * stops the callbacks.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObserveScrollView extends ScrollView {
	
    public interface OnScrollListener {
        /**
         * l and t are the new horizontal and vertical scroll origins, and oldl and oldt are the
         * previous ones.
         */
        void onScrolled(int l, int t, int oldl, int oldt);
    }
	
	
    public ObserveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if(mListener != null) {
            mListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public void setScrollListener(OnScrollListener listener) {
        this.mListener = listener;
    }

    public ObserveScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
    public ObserveScrollView(Context context){
    	super(context);
    }
    
    
    private OnScrollListener mListener;

}
