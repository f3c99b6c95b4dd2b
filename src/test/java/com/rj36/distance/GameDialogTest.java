/*
 * Exercises GameDialog in two ways. The back key on HelpActivity opens one that fills in default
 * title, message and button texts, and its buttons close it or return to the main screen. A dialog
 * built directly with GameDialog.Builder has its own texts checked, along with the order and
 * arguments of its listener calls.
 */
package com.rj36.distance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** GameDialog: default texts for empty title and labels, and which button reaches the listener. */
@RunWith(RobolectricTestRunner.class)
public class GameDialogTest {

	/**
	 * Reads a view's text by id; an id missing from the dialog's layout gives a
	 * NullPointerException, and a view that is not a TextView gives a ClassCastException.
	 */
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void backDialogShowsDefaultsAndButtonsReachTheirListeners() {
		AppTestSupport.host();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		help.onBackPressed();
		// The latest dialog is the one the back key just opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(help.getString(R.string.dialog_hint), text(dialog, R.id.title));
		assertEquals(help.getString(R.string.dialog_return_main), text(dialog, R.id.message));
		assertEquals(help.getString(R.string.dialog_button_yes), text(dialog, R.id.positiveButton));
		assertEquals(help.getString(R.string.dialog_button_no), text(dialog, R.id.negativeButton));
		// The negative button only closes the dialog, so the positive path is checked on a second
		// dialog below.
		dialog.findViewById(R.id.negativeButton).performClick();
		assertFalse(dialog.isShowing());
		help.onBackPressed();
		// A second back press opens a fresh dialog; its positive button starts MainActivity.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(help).getNextStartedActivity().getComponent().getClassName());

		final List<Object> clicks = new ArrayList<Object>();
		DialogInterface.OnClickListener record = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				clicks.add(d);
				clicks.add(which);
			}
		};
		GameDialog own = new GameDialog.Builder(help).setTitle("购买确认").setMessage("m")
				.setNegativeButton("退出", record).setPositiveButton("确认", record).create();
		assertEquals("购买确认", text(own, R.id.title));
		assertEquals("确认", text(own, R.id.positiveButton));
		assertEquals("退出", text(own, R.id.negativeButton));
		// Positive first, then negative: entries 0 and 1 come from the first call and entries 2
		// and 3 from the second, and each call passes the dialog itself and its button constant.
		own.findViewById(R.id.positiveButton).performClick();
		own.findViewById(R.id.negativeButton).performClick();
		assertSame(own, clicks.get(0));
		assertEquals(DialogInterface.BUTTON_POSITIVE, clicks.get(1));
		assertSame(own, clicks.get(2));
		assertEquals(DialogInterface.BUTTON_NEGATIVE, clicks.get(3));
	}
}
