/*
 * Runnable that shows a short "could not find eyes" toast using the detect task's activity
 * context, then finishes that editor activity.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.widget.Toast;

public final class ShowEyesNotFoundTask implements Runnable
{
	public final EyeEditorActivity.EyeDetectTask task;
	
	public ShowEyesNotFoundTask(EyeEditorActivity.EyeDetectTask task)
	{ 
		this.task = task; 
	}
	
	@Override
	public void run()
	{
		EyeEditorActivity android = task.activity;
		Toast.makeText(android.context, "Could not find eyes...", Toast.LENGTH_SHORT).show();
		task.activity.finish();
	}
}
