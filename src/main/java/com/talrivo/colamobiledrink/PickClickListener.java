/*
 * Click handler that asks ClrPk to show its colour picker, printing the stack trace instead of
 * crashing if no activity can handle the request.
 */
package com.talrivo.colamobiledrink;

import android.content.ActivityNotFoundException;
import android.view.View;

class PickClickListener implements View.OnClickListener
{
	final ClrPk colorPicker;

	PickClickListener(ClrPk colorPicker)
	{
		this.colorPicker = colorPicker;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			this.colorPicker.showColorPicker();
			return;
		}
		catch (ActivityNotFoundException e)
		{
			e.printStackTrace();
		}
	}
}
