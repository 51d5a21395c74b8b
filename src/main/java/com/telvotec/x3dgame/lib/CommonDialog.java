/*
 * A two-button dialog whose title, message, button names and optional never-remind key are set by
 * chained setters before show(). The setters only store values; onCreate reads them when the views
 * are built. When the never-remind box was ticked on an earlier click, show() for that key does
 * nothing.
 */
package com.telvotec.x3dgame.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvotec.x3dgame.R;

/**
 * The game's two-button dialog. With showNeverRemind(key), a ticked "never remind" box keeps
 * the dialog under that key from showing again.
 */
public class CommonDialog extends Dialog
{
	public interface OnCloseListener
	{
		void onClick(Dialog dialog, boolean confirm);
	}

	private final OnCloseListener listener;
	private String title;
	private String message;
	private String positiveName;
	private String negativeName;
	private String neverRemindKey;

	public CommonDialog(Context context, int themeResId, OnCloseListener listener)
	{
		super(context, themeResId);
		this.listener = listener;
	}

	public CommonDialog setTitle(String title)
	{
		this.title = title;
		return this;
	}

	public CommonDialog setMessage(String message)
	{
		this.message = message;
		return this;
	}

	public CommonDialog setPositiveButton(String name)
	{
		this.positiveName = name;
		return this;
	}

	public CommonDialog setNegativeButton(String name)
	{
		this.negativeName = name;
		return this;
	}

	public CommonDialog showNeverRemind(String prefKey)
	{
		this.neverRemindKey = prefKey;
		return this;
	}

	private SharedPreferences prefs()
	{
		return PreferenceManager.getDefaultSharedPreferences(getContext());
	}

	@Override
	public void show()
	{
		// The saved flag stops the dialog before it appears, so neither button's callback runs.
		if (neverRemindKey != null && prefs().getBoolean(neverRemindKey, false))
			return;
		super.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_dialog);
		setCanceledOnTouchOutside(false);
		((TextView) findViewById(R.id.title)).setText(title);
		((TextView) findViewById(R.id.content)).setText(message);
		final CheckBox neverRemind = (CheckBox) findViewById(R.id.cb_nver_remind);
		neverRemind.setVisibility(neverRemindKey != null ? View.VISIBLE : View.GONE);
		bind((Button) findViewById(R.id.submit), positiveName, true, neverRemind);
		bind((Button) findViewById(R.id.cancel), negativeName, false, neverRemind);
	}

	private void bind(Button button, String name, final boolean confirm, final CheckBox neverRemind)
	{
		// A null name keeps the button text from the layout.
		if (name != null)
			button.setText(name);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				// The never-remind choice is saved when either button is clicked, before the
				// callback runs, and commit writes it right away.
				if (neverRemindKey != null && neverRemind.isChecked())
					prefs().edit().putBoolean(neverRemindKey, true).commit();
				// When a listener is given, the dialog stays open until the listener dismisses it.
				if (listener != null)
					listener.onClick(CommonDialog.this, confirm);
				else
					dismiss();
			}
		});
	}
}
