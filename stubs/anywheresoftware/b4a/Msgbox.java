// Stand-in for the B4A runtime's modal dialogs: Msgbox2 and InputList show an AlertDialog and run
// the main thread's messages until the user answers.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static final int NONE = Integer.MIN_VALUE;
	private static AlertDialog visible;
	private static int[] answer;

	/** Closes the open modal dialog, which then answers CANCEL. */
	public static void dismiss(boolean onPause) {
		if (visible != null) {
			isDismissing = true;
			answer[0] = DialogInterface.BUTTON_NEUTRAL;
			visible.dismiss();
		}
	}
	/**
	 * Shows the dialog with the given items (their index is the answer) and buttons (positive,
	 * cancel, negative; an empty text shows none), and returns the answer. When the main thread
	 * has nothing left to run before an answer, it answers CANCEL.
	 */
	public static int showAndWait(AlertDialog.Builder builder, CharSequence[] items, int checkedItem, String... buttons) {
		final int[] result = {NONE};
		DialogInterface.OnClickListener click = (dialog, which) -> result[0] = which;
		if (items != null)
			builder.setSingleChoiceItems(items, checkedItem, click);
		if (buttons.length > 0 && buttons[0].length() > 0)
			builder.setPositiveButton(buttons[0], click);
		if (buttons.length > 1 && buttons[1].length() > 0)
			builder.setNeutralButton(buttons[1], click);
		if (buttons.length > 2 && buttons[2].length() > 0)
			builder.setNegativeButton(buttons[2], click);
		builder.setOnCancelListener(dialog -> result[0] = DialogInterface.BUTTON_NEUTRAL);
		AlertDialog d = builder.create();
		AlertDialog outerDialog = visible;
		int[] outerAnswer = answer;
		visible = d;
		answer = result;
		d.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue q = Looper.myQueue();
			while (result[0] == NONE && !q.isIdle()) {
				Message m = (Message) next.invoke(q);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			visible = outerDialog;
			answer = outerAnswer;
		}
		if (d.isShowing())
			d.dismiss();
		return result[0] == NONE ? DialogInterface.BUTTON_NEUTRAL : result[0];
	}
}
