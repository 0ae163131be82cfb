/*
 * Click listener that starts a new NeonTask of the given activity with an empty argument array, so
 * each click starts another task.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.view.View;

public final class StartNeonTaskOnClick implements View.OnClickListener 
{
	public final NeonActivity activity;
	
	public StartNeonTaskOnClick(NeonActivity activity)
	{ 
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.new NeonTask().execute(new String[0]);
	}
}
