/*
 * Runnable that reports failed lip detection. It shows a lips message when the editor's mode is
 * LIPCOLOR and a face message for any other mode, then finishes the editor activity.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.widget.Toast;

public final class ShowLipsNotFoundTask implements Runnable
{
	public final LipEditorActivity.LipDetectTask task;
	
	public ShowLipsNotFoundTask(LipEditorActivity.LipDetectTask task)
	{ 
		this.task = task; 
	}
	
	@Override
	public void run()
	{
		LipEditorActivity android = task.activity;
		if (android.mode.equals(BeautyActivity.BeautyMode.LIPCOLOR)) 
		{
			Toast.makeText(android.activity, "Could not find lips...", Toast.LENGTH_SHORT).show();
		}
		else 
		{
			Toast.makeText(android.activity, "Could not find face...", Toast.LENGTH_SHORT).show();
		}
		task.activity.finish();
	}
}
