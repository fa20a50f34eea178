/*
 * Shows that the library's keypad and pattern-lock entry points fail before any view appears.
 * These are both licence checks, the inline and web controllers, the dialog and pop-over keypads,
 * both pattern managers and both pattern activities. setUp makes a plain host activity and a
 * settings Intent, which the tests pass to each entry point. assertStopsOnHiddenString follows the
 * thrown failure down to its root cause and checks its message. Where a container is passed in,
 * the test also checks it still has no children, so the failure came before anything was added.
 */
package com.quarira.transkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarira.transkey.pattern.TransKeyPatternActivity;
import com.quarira.transkey.pattern.TransKeyPatternActivity2;
import com.quarira.transkey.pattern.TransKeyPatternManager;
import com.quarira.transkey.pattern.TransKeyPatternManager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The keypads and pattern locks stay behind the licence check, which nothing passes: the list of trusted callers
 * is hidden, so the check stops there, and the front-ends stop on their own hidden strings before a keypad or a
 * pattern view comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class TransKeyLicenceTest {

	private Activity activity;
	/**
	 * The settings Intent carries keypad type 4 and a 16-byte secure key. Each test hands it to
	 * the entry point under test.
	 */
	private Intent settings;

	@Before
	public void setUp() {
		// setup() runs the activity through create, start and resume, so it is a live context for
		// building views.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		settings = new Intent()
				.putExtra("mTK_keypadType", 4)
				.putExtra("mTK_secureKey", "0123456789abcdef".getBytes());
	}

	// a class whose static texts are hidden fails to load; loaded again, it names that first failure
	private static void assertStopsOnHiddenString(ThrowingRunnable start) {
		// The check catches Throwable, not Exception, because a class whose static initialiser
		// fails throws an Error.
		Throwable failure = assertThrows(Throwable.class, start);
		// Wrapping errors carry the meaningful message on their innermost cause, so the loop walks
		// to the end of the chain.
		while (failure.getCause() != null) {
			failure = failure.getCause();
		}
		// failure.toString() is the assertion message, so a different root failure shows its type
		// and text in the report.
		assertTrue(failure.toString(), failure.getMessage().contains("string is hidden"));
	}

	@Test
	public void licenceCheckPassesNoCallerAndNoFeature() {
		// Both licence checks get the same host and licence text, and both must stop on a hidden
		// string.
		assertStopsOnHiddenString(() -> TransKeyUtils.checkLicense(activity, "licence"));
		assertStopsOnHiddenString(() -> TransKeyUtils.checkPatternViewLicense(activity, "licence"));
	}

	@Test
	public void inlineAndWebKeypadsDoNotStart() {
		// The loop runs the same check on TransKeyCtrl and then TransKeyWebCtrl. web is fixed for
		// each pass, so the lambda can capture it.
		for (boolean web : new boolean[] {false, true}) {
			// Each pass gets a fresh container, so the child count below counts only that pass's
			// attempt.
			FrameLayout container = new FrameLayout(activity);
			assertStopsOnHiddenString(() -> {
				if (web) {
					TransKeyWebCtrl ctrl = new TransKeyWebCtrl(activity);
					ctrl.init(settings, container, new RelativeLayout(activity));
					ctrl.showKeypad(4);
				} else {
					TransKeyCtrl ctrl = new TransKeyCtrl(activity);
					ctrl.init(settings, container, new RelativeLayout(activity));
					ctrl.showKeypad(4);
				}
			});
			// Zero children shows the controller failed before putting a keypad view into the
			// container.
			assertEquals(0, container.getChildCount());
		}
	}

	@Test
	public void dialogAndPopOverKeypadsDoNotStart() {
		assertStopsOnHiddenString(() -> {
			TransKeyDialog dialog = new TransKeyDialog(activity);
			dialog.init(settings);
			dialog.showKeypad(4, 300);
		});
		assertStopsOnHiddenString(() -> {
			TransKeyPopOver popOver = new TransKeyPopOver(activity);
			popOver.init(settings, new EditText(activity), new HorizontalScrollView(activity),
					new LinearLayout(activity), new ImageButton(activity));
			popOver.showKeypad(4, 300, new TextView(activity), 0, 0, false);
		});
	}

	@Test
	public void patternManagersAddNoPatternView() {
		// As with the keypads, each manager gets its own fresh parent, which must stay empty after
		// the failure.
		for (boolean second : new boolean[] {false, true}) {
			FrameLayout parent = new FrameLayout(activity);
			RelativeLayout.LayoutParams size = new RelativeLayout.LayoutParams(300, 300);
			assertStopsOnHiddenString(() -> {
				if (second) {
					new TransKeyPatternManager2(activity, settings, parent).addPatternCtrlView(size);
				} else {
					new TransKeyPatternManager(activity, settings, parent).addPatternCtrlView(size);
				}
			});
			assertEquals(0, parent.getChildCount());
		}
	}

	@Test
	public void patternActivityHasNoLayoutToStartWith() {
		// its layout's name is hidden: the name decodes to nothing, and no layout has that name
		assertThrows(Resources.NotFoundException.class, () -> Robolectric
				.buildActivity(TransKeyPatternActivity.class, new Intent(settings).setClass(activity, TransKeyPatternActivity.class))
				.setup());
	}

	@Test
	public void patternActivity2DoesNotStart() {
		// Unlike TransKeyPatternActivity, which fails on the layout lookup, this activity stops on
		// a hidden string while being set up.
		assertStopsOnHiddenString(() -> Robolectric
				.buildActivity(TransKeyPatternActivity2.class, new Intent(settings).setClass(activity, TransKeyPatternActivity2.class))
				.setup());
	}
}
