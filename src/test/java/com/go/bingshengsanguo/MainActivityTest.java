/*
 * Robolectric tests that build a resumed MainActivity and drive its lifecycle, quit dialog, shop
 * purchases, more-games page and music query. The effects are checked through log lines tagged
 * GameInterface and Unity, through toasts and through the latest alert dialog. The static billing
 * flags are reset before each test.
 */
package com.go.bingshengsanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import cn.emagsoftware.gamebilling.api.GameInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// These static flags outlive a single test, so a paid purchase in one test would otherwise
		// leak into the next.
		GameInterface.paid = false;
		GameInterface.musicEnabled = true;
		// setup() runs create, start and resume, which is what lets the first test find the
		// initializeApp log line.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private static boolean logged(String tag, String message) {
		// The message must match exactly, so a change in argument formatting breaks these checks.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
	}

	@Test
	public void startShowsLabelIconThemeAndInitializesBilling() {
		assertEquals("兵圣三国", activity.getTitle().toString());
		assertEquals(R.drawable.app_icon, activity.getApplicationInfo().icon);
		assertEquals(R.style.AppTheme, activity.getApplicationInfo().theme);
		assertTrue(logged("GameInterface", "initializeApp"));
	}

	@Test
	public void pauseNoticesUnity() {
		controller.pause();
		assertTrue(logged("Unity", "BattleUI.ReceivePauseFromAndroid(none)"));
	}

	@Test
	public void quitFinishesOnOkOnly() {
		activity.quitGame();
		// Cancel is pressed first, then OK on a fresh dialog, to show that only the positive
		// button finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs any work the click posted before finishing is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());
		activity.quitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void paidItemEightIsRepeatableToastsAndReportsOne() {
		GameInterface.paid = true;
		activity.buyShopItem(8);
		ShadowLooper.idleMainLooper();
		// Shop item 8 is expected to bill under code 007 as repeatable, and item 7 under 006 as
		// one-time.
		assertTrue(logged("GameInterface", "doBilling 007 repeat true"));
		// The success toast text is looked up by shop item number (8), not by billing code.
		assertEquals(activity.feeOKInfos[8], ShadowToast.getTextOfLatestToast());
		assertTrue(logged("Unity", "Shop.PurchaseResult(1)"));
	}

	@Test
	public void unpaidItemSevenIsOneTimeAndReportsZeroWithoutToast() {
		activity.buyShopItem(7);
		ShadowLooper.idleMainLooper();
		assertTrue(logged("GameInterface", "doBilling 006 repeat false"));
		// On the failure path no toast is shown, yet Unity still receives a result of 0.
		assertNull(ShadowToast.getLatestToast());
		assertTrue(logged("Unity", "Shop.PurchaseResult(0)"));
	}

	@Test
	public void moreGamesShowsItsPage() {
		activity.showMoreGame();
		ShadowLooper.idleMainLooper();
		// Only the number of toasts is checked, not their text.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void musicSettingFollowsBilling() {
		activity.getMusicEnable();
		assertTrue(logged("Unity", "MenuUI.SetMusicEnable(1)"));
		// The flag is read on every call, so flipping it makes the second query report 0.
		GameInterface.musicEnabled = false;
		activity.getMusicEnable();
		assertTrue(logged("Unity", "MenuUI.SetMusicEnable(0)"));
	}
}
