/*
 * Robolectric tests that run the quiz activity main by clicking its wrapped views, moving the main
 * looper's clock with idle, and checking its labels, buttons, dialogs, music player and sound
 * pool. start() builds the activity and runs queued tasks until its first layout is done, so every
 * test begins on the intro. A message box blocks inside the click that opens it and runs looper
 * messages itself until answered, so a test queues its answer with answerNextBox before that
 * click. The helpers answer, assertRound and playToGameOver step through rounds on top of this.
 */
package com.talretra.retroquizz.com;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private ActivityController<main> controller;
	private main app;

	@Before
	public void start() {
		// Every data source reports 60000 ms and no preparation delay, so prepare() in
		// MediaPlayerWrapper.Load succeeds for any file.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE"); // as a device
		controller = Robolectric.buildActivity(main.class).setup();
		app = controller.get();
		// Tasks run one at a time and stop as soon as the flag is set, so tasks queued after the
		// first layout stay queued for the test.
		while (!main.afterFirstLayout)
			shadowOf(getMainLooper()).runOneTask();
		ShadowView.setUseRealViewAnimations(true); // else Robolectric's animation frames move the clock on
	}

	@Test
	public void launchShowsTheIntroWithItsMusic() {
		assertTrue(shown(app._intropnl));
		assertFalse(shown(app._gamepnl));
		assertEquals("V1.17", app._versionlabel.getText());
		View ad = app._adview1.getObject();
		assertTrue(ad.isShown());
		assertEquals(app._intropnl.getObject(), ad.getParent());
		assertEquals(320, ad.getLayoutParams().width);
		assertMusicPlaying();
	}

	@Test
	public void startShowsAGameWithAPictureAndFourNames() {
		click(app._startbtn);
		assertFalse(shown(app._intropnl));
		assertTrue(shown(app._gamepnl));
		// labels() joins score, questions left, good, wrong, time and the win label, so here the
		// score is 0, 50 questions remain and the clock reads 0:0.
		assertEquals("SCORE: 0 50 0 0 0:0 FIND GAME NAME", labels());
		String picture = (String) app._flgpiclist.Get(main._nom1);
		assertEquals(app._picname.Get(main._nom1), app._flgalbl.getText());
		Bitmap shown = ((BitmapDrawable) ((ImageView) app._flaga.getObject()).getDrawable()).getBitmap();
		// The shown picture must equal the asset as copied into the cache folder and decoded
		// again.
		assertTrue(shown.sameAs(BitmapFactory.decodeFile(cached(picture))));
		assertRound();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player()).getState());
		// The clock writes minutes:seconds without zero padding.
		idle(1000);
		assertEquals("0:1", app._timelbl.getText());
	}

	@Test
	public void aRightAnswerScoresAndLeadsToTheNextRound() {
		click(app._startbtn);
		String name = app._flgalbl.getText();
		answer(true);
		assertEquals("SCORE: 10 50 1 0 0:0 GOOD", labels());
		assertTrue(shadowOf(pool()).wasPathPlayed(cached("klore.wav")));
		assertButtonsEnabled(false);
		int color = app._winlbl.getObject().getCurrentTextColor();
		for (int tick = 1; tick <= 10; tick++) {
			idle(100);
			// The assignment inside the call compares the old color with the new one and keeps the
			// new one, so each of the ten 100 ms ticks must change the color.
			assertNotEquals(color, color = app._winlbl.getObject().getCurrentTextColor());
		}
		// After 1000 ms the round has not moved on; the next 100 ms brings question 49.
		assertEquals("50", app._questionlbl.getText());
		idle(100);
		assertEquals("49", app._questionlbl.getText());
		assertNotEquals(name, app._flgalbl.getText());
		assertRound();
	}

	@Test
	public void aWrongAnswerCountsAndLeadsToTheNextRound() {
		click(app._startbtn);
		answer(false);
		assertEquals("SCORE: 0 50 0 1 0:0 WRONG", labels());
		assertTrue(shadowOf(pool()).wasPathPlayed(cached("klore2.wav")));
		assertFalse(shadowOf(pool()).wasPathPlayed(cached("klore.wav")));
		assertButtonsEnabled(false);
		// 1100 ms is past the 1000 ms of the win label's blinking, so the next round is set.
		idle(1100);
		assertEquals("49", app._questionlbl.getText());
		assertRound();
	}

	@Test
	public void theGameClockCountsMinutesAndSeconds() {
		click(app._startbtn);
		idle(65000);
		// 65 seconds give 1 minute and 5 seconds.
		assertEquals("1:5", app._timelbl.getText());
	}

	/** Plays whole games: no picture shows twice in a game, every round has four different names with
	 * the right one, and the 50th answer ends in the game over box. */
	@Test
	public void aGameEndsInGameOverThatRestartsOrStops() {
		click(app._startbtn);
		// Even questions from 50 down to 2 are right (25) and odd ones wrong (24), and the last is
		// right: 26 good, 24 wrong, and 260 is 26 times 10 points.
		playToGameOver(AlertDialog.BUTTON_POSITIVE);
		AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(box).getMessage().toString().startsWith("GAME OVER : Score 260  Wrong 24 Good 26 Time "));
		assertEquals("SCORE: 0 50 0 0", labels().substring(0, 15));
		assertTrue(app._tpic.getSize() <= 2); // the last game's pictures may show again
		assertRound();
		// Answer 0 cancels the box, which leaves the game stopped at question 0.
		playToGameOver(0);
		assertEquals("0", app._questionlbl.getText());
		assertButtonsEnabled(false);
	}

	@Test
	public void backReturnsToTheIntroWithItsMusic() {
		click(app._startbtn);
		click(app._backbtn);
		assertFalse(shown(app._gamepnl));
		assertTrue(shown(app._intropnl));
		assertMusicPlaying();
	}

	@Test
	public void infoShowsTheTitleAndVersion() {
		// Queued first because the click shows the box and waits; the posted click runs inside
		// that wait and closes the box.
		answerNextBox(AlertDialog.BUTTON_POSITIVE);
		click(app._infobtn);
		AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Example Studio 2011", shadowOf(box).getTitle());
		assertEquals("8 Bit Retro Quizz V1.17", shadowOf(box).getMessage());
		assertFalse(box.isShowing());
	}

	@Test
	public void quitAsksAndFinishesOnYes() {
		MediaPlayer player = player();
		answerNextBox(AlertDialog.BUTTON_NEGATIVE);
		click(app._xitbtn);
		// The quit button's box offers "No" while the back key's box offers "Cancel".
		assertEquals("No", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		assertFalse(app.isFinishing());
		assertTrue(player.isPlaying());
		answerNextBox(AlertDialog.BUTTON_POSITIVE);
		click(app._xitbtn);
		assertTrue(app.isFinishing());
		// END is the player's state after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		controller.pause();
	}

	@Test
	public void theBackKeyAsksAndQuitsOrStays() {
		MediaPlayer player = player();
		answerNextBox(AlertDialog.BUTTON_NEGATIVE);
		// true means the activity took the back key itself.
		assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("Cancel", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		assertFalse(app.isFinishing());
		answerNextBox(AlertDialog.BUTTON_POSITIVE);
		app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(app.isFinishing());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void pauseStopsMusicClockAndBoxAndResumeRestarts() {
		// Posted so the pause runs while the info box is open and waiting; the box must then be
		// gone and the music stopped.
		new Handler(getMainLooper()).post(() -> controller.pause());
		click(app._infobtn);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(player().isPlaying());
		String time = app._timelbl.getText();
		controller.resume();
		idle(2000);
		assertTrue(player().isPlaying());
		assertEquals(time, app._timelbl.getText()); // no game clock on the intro
		click(app._startbtn);
		controller.pause();
		idle(3000);
		// While paused the game clock does not move over 3 seconds.
		assertEquals("0:0", app._timelbl.getText());
		controller.resume();
		idle(2000);
		assertEquals("0:2", app._timelbl.getText());
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player()).getState()); // no intro music
	}

	private void playToGameOver(int button) {
		Set<String> pictures = new HashSet<String>();
		for (int question = 50; question > 1; question--) {
			assertTrue(pictures.add(app._flgalbl.getText()));
			assertRound();
			// Even question numbers get the right name, odd ones a wrong one.
			answer(question % 2 == 0);
			idle(1100);
		}
		assertTrue(pictures.add(app._flgalbl.getText()));
		answer(true);
		idle(1000);
		// Moves the clock without running tasks, so the game over box cannot open before its
		// answer is posted; else the box would wait on a queue with no answer.
		ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		answerNextBox(button);
		// Runs the due timer task, which opens the game over box; its message loop then runs the
		// posted answer.
		shadowOf(getMainLooper()).idle();
	}

	private static void answerNextBox(int button) {
		// Posted because the box does not exist yet; it runs inside the box's own message loop
		// once the box is shown.
		new Handler(getMainLooper()).post(() -> {
			AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
			// Cancelling closes the box with neither button pressed.
			if (button == 0)
				box.cancel();
			else
				box.getButton(button).performClick();
		});
	}

	private void answer(boolean right) {
		for (ButtonWrapper b : buttons())
			if (b.getText().equals(app._flgalbl.getText()) == right) {
				click(b);
				return;
			}
	}

	/** A round is ready: four enabled buttons with four different names, the right one among them. */
	private void assertRound() {
		Set<String> names = new HashSet<String>();
		for (ButtonWrapper b : buttons())
			names.add(b.getText());
		// Four names only if no button repeats another.
		assertEquals(4, names.size());
		assertTrue(names.contains(app._flgalbl.getText()));
		assertButtonsEnabled(true);
		assertEquals("FIND GAME NAME", app._winlbl.getText());
	}

	private void assertButtonsEnabled(boolean enabled) {
		for (ButtonWrapper b : buttons())
			assertEquals(enabled, b.getObject().isEnabled());
	}

	private void assertMusicPlaying() {
		MediaPlayer player = player();
		// The music must come from the asset copied into the cache folder.
		assertEquals(DataSource.toDataSource(cached("Jmitch.mp3")), shadowOf(player).getDataSource());
		assertTrue(player.isLooping());
		assertTrue(player.isPlaying());
	}

	private ButtonWrapper[] buttons() {
		return new ButtonWrapper[] {app._noma, app._nomb, app._nomc, app._nomd};
	}

	private String labels() {
		return app._scorelbl.getText() + " " + app._questionlbl.getText() + " " + app._goodlbl.getText() + " "
				+ app._wronglbl.getText() + " " + app._timelbl.getText() + " " + app._winlbl.getText();
	}

	private String cached(String file) {
		return new File(app.getApplicationContext().getCacheDir(), file).getPath();
	}

	private static MediaPlayer player() {
		// Reads the private field of the wrapper held in main's static _mp.
		return ReflectionHelpers.getField(main._mp, "player");
	}

	private SoundPool pool() {
		return ReflectionHelpers.getField(app._sp, "pool");
	}

	private static boolean shown(ViewWrapper<? extends ViewGroup> panel) {
		// isShown is true only when the panel and every ancestor are visible and attached to the
		// window.
		return panel.getObject().isShown();
	}

	private static void click(ViewWrapper<?> view) {
		view.getObject().performClick();
	}

	private static void idle(long millis) {
		// idleFor moves the looper clock by millis and runs each task that falls due.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
