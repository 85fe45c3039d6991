/*
 * Keeps a shared, process-wide list of open activities so other code can finish one activity, the
 * first of a given class, or all of them, and can find the running MusicContentPagersActivity. The
 * list is a static field created on the first push, so each method checks it for null first and
 * then does nothing or returns null. Activities enter through push and leave through remove, which
 * leaves them running, or through a finish method.
 */
package com.galsaza.app;

import android.app.Activity;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.Stack;

public class ActivityStack {
	private static Stack<Activity> activityStack;
	private static ActivityStack instance = null;

	private ActivityStack() {
	}

	/**
	 * Builds the single instance on the first call and returns that same object afterwards.
	 */
	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * 入栈
	 * 
	 * @param ac
	 */
	public void push(Activity ac) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(ac);
	}

	/**
	 * Drops the activity from the stack without finishing it, for an activity that is being
	 * destroyed.
	 */
	public void remove(Activity ac) {
		if (activityStack != null) {
			activityStack.remove(ac);
		}
	}

	/**
	 * Drops the activity from the list before finishing it; an activity that was never pushed is
	 * still finished.
	 */
	public void finishActivity(Activity aty) {
		if (aty != null) {
			if (activityStack != null && activityStack.size() > 0
					&& activityStack.contains(aty)) {
				activityStack.remove(aty);
			}
			aty.finish();
		}
	}

	/**
	 * Compares the exact runtime class, so subclasses don't match, and stops after finishing the
	 * first match counted from the bottom of the list.
	 */
	public void finishActivityByClass(Class<?> cls) {
		if (null != activityStack) {
			for (int i = 0; i < activityStack.size(); i++) {
				Activity aty = activityStack.get(i);
				if (aty != null) {
					if (aty.getClass().equals(cls)) {
						finishActivity(aty);
						break;
					}
				}
			}
		}
	}

	public void finishAll() {
		if (null != activityStack) {
			for (int i = 0, size = activityStack.size(); i < size; i++) {
				if (activityStack.get(i) != null) {
					activityStack.get(i).finish();
				}
			}
			// Empties the list in one step after every entry has been finished, instead of
			// removing entries one by one inside the loop.
			activityStack.clear();
		}
	}

	/**
	 * get the MusicContentPagersActivity from the stack
	 * 
	 * @return the first MusicContentPagersActivity in the stack, or null
	 */
	
	public MusicContentPagersActivity getMusicContentActivity() {
		if(null == activityStack){
			return null;
		}
		
		for (int i = 0; i < activityStack.size(); i++) {
			Activity aty = activityStack.get(i);
			
			if (null != aty && aty.getClass().equals(MusicContentPagersActivity.class)) {				
				return (MusicContentPagersActivity)aty;				
			}
		}
		
		
		return null;
	}

}
