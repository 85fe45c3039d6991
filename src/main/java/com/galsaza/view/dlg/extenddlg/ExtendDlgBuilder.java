/*
 * Builds a bottom-anchored dialog from a layout resource and reports its lifecycle to an
 * ExtendDlgListener. The usual call order is constructor, inflateLayout, optional setters, then
 * show. The constructor registers the builder on the default EventBus. Dismissal calls release,
 * which unregisters it, clears the context and drops the dialog, so an instance serves one
 * showing.
 */
package com.galsaza.view.dlg.extenddlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExtendDlgBuilder
{
	
	
	/**
	 * Set only by the constructor and cleared by release, so inflateLayout has to run before
	 * release.
	 */
	private Context         context      = null;
	private Dialog          dialog       = null;
	private Display         display      = null;
	private View            contentView  = null;
	private ExtendDlgListener listener     = null;
	
	private Handler handler = new Handler();
	
	/**
	 * Read on each key press, so it can be changed while the dialog is showing.
	 */
	private boolean backCancelable  = true;

	
	public ExtendDlgBuilder(Context context) 
	{
		this.context        = context;
		this.listener     	= listener;
		
		
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
   		display = windowManager.getDefaultDisplay();
   		
		// The isRegistered guard avoids a double registration, which EventBus rejects with an
		// exception.
		if( !EventBus.getDefault().isRegistered(this) ){
			EventBus.getDefault().register(this);
		}
		
		
		
	}
	
	/**
	 * The listener is notified first, then release tears the builder down, so the listener must
	 * not expect the dialog to still exist.
	 */
	private void onDismiss(DialogInterface dialogInterface) 
	{
		if (listener != null)
		{
			listener.onDismiss();
		}
		
		release();
	}
	
	private boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) 
	{
		// Only the back key is forwarded, and only while backCancelable is true; it reaches the
		// listener as action type 1. Both branches return true, so the dialog reports every key as
		// handled.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && backCancelable)
		{
			if (listener != null)
			{
				listener.onKeyAction(1, keyCode, keyEvent);
			}
			
			return true;
		}
		else
			return true;
	}
	
	public ExtendDlgBuilder inflateLayout(int res) 
	{
		// The view is sized to at least the default display's width, so the panel spans the
		// screen.
		contentView = LayoutInflater.from(context).inflate(res, null);
		contentView.setMinimumWidth(display.getWidth());

		dialog = new Dialog(context, R.style.ActionOperateGroupDialogStyle);
		dialog.setContentView(contentView);
		Window window = dialog.getWindow();
		// Bottom-left gravity with x and y at 0 and zero decor padding places the content flush
		// against the bottom-left corner.
		window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		window.getDecorView().setPadding(0, 0, 0, 0);
		
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.x      = 0;
		attributes.y      = 0;
		// The width comes from WAApplication.applicationInstance.drawerMode, not from the display.
		attributes.width  = WAApplication.applicationInstance.drawerMode;
		window.setAttributes(attributes);
		
		
		return this;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CustomEventItem item) {

	}
	
	public void release()
	{
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		
		context     = null;
		
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		
		// Dismiss only when showing. After this the dialog field is null, so later setters and
		// show do nothing.
		if ((dialog != null) && dialog.isShowing())
		{
			dialog.dismiss();
		}
		
		dialog      = null;
	}

	
	public boolean isShowing()
	{
		if (dialog == null) return false;
		return dialog.isShowing();
	}
	
	public ExtendDlgBuilder setCancelable(boolean cancelable)
	{
		// Has no effect until inflateLayout has created the dialog. The same holds for
		// setCanceledOnTouchOutside.
		if (dialog != null)
			dialog.setCancelable(cancelable);
		
		return this;
	}
	
	public ExtendDlgBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside)
	{
		if (dialog != null)
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		
		return this;
	}
	
	public ExtendDlgBuilder setListener(ExtendDlgListener listener)
	{
		this.listener = listener;
		return this;
	}
	
	public ExtendDlgBuilder setBackCancelable(boolean backCancelable)
	{
		this.backCancelable = backCancelable;
		return this;
	}
	
	public void show()
	{
		// onBeforeShow receives the content view before the dialog checks, so it runs even when no
		// dialog was inflated or the dialog is already up.
		if (listener != null)
		{
			listener.onBeforeShow(contentView);
		}
		
		if (dialog == null) return;
		if (dialog.isShowing()) return;
		
		dialog.show();
		// Both listeners are attached after show() on every call. Dismissal routes to onDismiss
		// and release, and keys route to onKey.
		dialog.setOnDismissListener(dialogInterface -> onDismiss(dialogInterface));
		dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> onKey(dialogInterface, keyCode, keyEvent));
	}
}
