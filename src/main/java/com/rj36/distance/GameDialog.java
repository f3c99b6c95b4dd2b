/*
 * Dialog with a fixed layout and theme, built through Builder. create() inflates dialog_game into
 * a GameDialog styled DialogTheme, fills in the title, message and two buttons, and wires each
 * button to its stored listener. An empty title or button text falls back to a string resource. A
 * click forwards the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE to the listener and does not
 * dismiss the dialog itself, so the listener must call dismiss() to close it.
 */
package com.rj36.distance;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 创建简介:<p>游戏对话框，布局 dialog_game，样式 DialogTheme</p>
 * 按钮点击只调用监听器，是否关闭由监听器决定。
 */
public class GameDialog extends Dialog {

	public GameDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 对话框构建器。标题或按钮文字为空时显示默认文字
	 */
	public static class Builder {
		/**
		 * Used both to inflate the layout and to resolve the default strings in getText.
		 */
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * 创建对话框
		 */
		public GameDialog create() {
			// Declared final so the click handlers below can pass this same dialog to the
			// listeners.
			final GameDialog dialog = new GameDialog(context, R.style.DialogTheme);
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_game, null);
			dialog.setContentView(layout);
			((TextView) layout.findViewById(R.id.title)).setText(getText(title, R.string.dialog_hint));
			((TextView) layout.findViewById(R.id.message)).setText(message);
			Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
			positiveButton.setText(getText(positiveButtonText, R.string.dialog_button_yes));
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The stored listener is called directly, so set both buttons with their
					// listeners before the dialog is shown.
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
			negativeButton.setText(getText(negativeButtonText, R.string.dialog_button_no));
			negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
				}
			});
			return dialog;
		}

		// 为空时取默认文字
		private String getText(String text, int defaultId) {
			// TextUtils.isEmpty treats null and "" alike, so setTitle(null) or setTitle("") both
			// show dialog_hint.
			return TextUtils.isEmpty(text) ? context.getString(defaultId) : text;
		}
	}
}
