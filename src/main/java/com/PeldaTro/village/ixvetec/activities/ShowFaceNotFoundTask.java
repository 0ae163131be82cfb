/*
 * Runnable that shows a short "could not find face" toast using the detect task's activity
 * context, then dismisses the task's progress dialog but leaves the activity open.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.widget.Toast;

public final class ShowFaceNotFoundTask implements Runnable
{
	public final BeautyActivity.FaceDetectTask task;
	
	public ShowFaceNotFoundTask(BeautyActivity.FaceDetectTask task)
	{ 
		this.task = task; 
	}
	
	@Override
	public void run()
	{
		BeautyActivity android = task.activity;
		Toast.makeText(android.context, "Could not find face...", Toast.LENGTH_SHORT).show();
		task.progressDialog.dismiss();
	}
}
