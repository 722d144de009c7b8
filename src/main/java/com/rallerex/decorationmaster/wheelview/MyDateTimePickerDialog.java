/*
 * Shows a date picker in a dialog, and tapping the OK button passes the picked year, month and day
 * to the listener given to the constructor before closing the dialog.
 */
package com.rallerex.decorationmaster.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.rallerex.decorationmaster.R;

/**
 * 选择日期的对话框，点击确定后把选中的年月日交给监听器
 */
public class MyDateTimePickerDialog extends Dialog {
	private DatePicker datePicker;
	private OnDateTimeSetListener listener;

	public MyDateTimePickerDialog(Context context, OnDateTimeSetListener listener) {
		super(context);
		this.listener = listener;
		setTitle("选择日期");
		setContentView(R.layout.dialog_date_picker);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		findViewById(R.id.btn_date_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// DatePicker的月份从0开始，调用方直接显示月份，所以加1
				listener.onDateTimeSet(datePicker.getYear(),
						datePicker.getMonth() + 1, datePicker.getDayOfMonth());
				// Dismissal comes after the callback, so the listener runs while the dialog is
				// still showing, and each OK tap reports the date once.
				dismiss();
			}
		});
	}

	/**
	 * 日期选择监听，monthOfYear为1-12
	 */
	public interface OnDateTimeSetListener {
		void onDateTimeSet(int year, int monthOfYear, int dayOfMonth);
	}
}
