/*
 * Tracks open activities on a static stack so callers can find one by class, read the newest, or
 * finish one or all of them. getInstance lazily creates both the singleton and the stack, so it
 * must run before any instance method touches the stack.
 */
package com.torvelix.droid;

import android.app.Activity;

import java.util.Stack;

public class ActivityManager {
	private static Stack<Activity> activities;
	private static ActivityManager instance;
	
	private ActivityManager() {}
	
	public static ActivityManager getInstance() {
		if (instance == null)
			instance = new ActivityManager();
		if (activities == null)
			activities = new Stack<Activity>();
		return instance;
	}
	
	/**
	 * Matches the exact runtime class only, scanning oldest first, and returns null if the stack
	 * was never created.
	 */
	public static Activity getActivity(Class<?> cls) {
		if (activities == null) return null;
		for (Activity activity : activities)  
			if (activity.getClass().equals(cls))
				return activity;
		return null;
	}
	
	// 添加Activity
	public void addActivity(Activity activity) {
		activities.add(activity);
	}
	
	// 获取当前Activity
	public Activity getTopActivity() {
		// Throws EmptyStackException when no activity is tracked.
		return activities.lastElement();
	}
	
	// 结束当前Activity
	public void finishTopActivity() {
		Activity activity = activities.lastElement();
		finishActivity(activity);
	}
	
	// 结束指定Activity
	public void finishActivity(Activity activity) {
		if (activity != null && activities.contains(activity)) {
			activities.remove(activity);
			activity.finish();
		}
	}
	
	// 移除指定Activity
	public void removeActivity(Activity activity) {
		if (activity != null && activities.contains(activity)) {
			activities.remove(activity);
		}
	}
	
	public void finishActivityOfClass(Class<?> cls) {  
		// Stops at the first match, because finishActivity removes from the very stack being
		// iterated.
		for (Activity activity : activities)  
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
				break;
			}
    }  
	
	// 结束所有Activity（倒序遍历，移除元素时下标不会错位）
	public void finishAllActivities() {
		int size = activities.size();
		for (int i = size - 1; i >= 0; i--)
			if (activities.get(i) != null)
				finishActivity(activities.get(i));
		// clear also drops any null entries that the loop skipped.
		activities.clear();
	}
	
	// 退出APP
	public void finishAllActivitiesQuietly() {
		try {
			finishAllActivities();
		} catch (Exception e) {}
	}
}
